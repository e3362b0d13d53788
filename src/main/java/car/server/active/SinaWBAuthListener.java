/*
 * Starts Weibo authorization on tap, with friendCallback receiving the result.
 */
package car.server.active;

import android.view.View;

class SinaWBAuthListener implements View.OnClickListener{
	
	final WySinaWBActivty activity;
	
	SinaWBAuthListener(WySinaWBActivty activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if(activity.weibo != null){
			// requestCode is set just before authorize; with no weibo object the tap does nothing.
			activity.requestCode = 123;
			activity.weibo.authorize(activity, activity.friendCallback);
		}
	}
}
