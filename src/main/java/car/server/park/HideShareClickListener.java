/*
 * Hides the share view on click; INVISIBLE keeps its layout space, unlike GONE.
 */
package car.server.park;

import android.view.View;

class HideShareClickListener implements View.OnClickListener {
	final WyParkShareView shareView;
	
	HideShareClickListener(WyParkShareView shareView) {
		this.shareView = shareView;
	}
	
	@Override
	public void onClick(View v) {
		shareView.setVisibility(View.INVISIBLE);
	}
}
