/*
 * Opens page 19 for the tapped user, passing targetId in the bundle.
 */
package car.server.active;

import android.os.Bundle;
import android.view.View;

import car.server.ActivityNavigator;

class LikerAvatarClickListener implements View.OnClickListener {
	
	final LikerAdapter adapter;
	final String targetId;
	LikerAvatarClickListener(final LikerAdapter adapter,final String targetId){
		this.adapter=adapter;
		this.targetId=targetId;
	}

	@Override
	public void onClick(View v) {
		//去除多级栈
		ActivityNavigator.getInstance().removePage(ActivityNavigator.getInstance().findPage(19));
		Bundle params = new Bundle();
		params.putString("targetId", targetId);
		ActivityNavigator.getInstance().startPageKeepCurrent(19, params);
	}

}
