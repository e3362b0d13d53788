/*
 * A login tap only asks the activity to request the friend list.
 */
package car.server.active;

import android.view.View;

class SinaWBLoginListener implements View.OnClickListener{
	final WySinaWBActivty activity;
	
	SinaWBLoginListener(WySinaWBActivty activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.requestFriends();
	}
}
