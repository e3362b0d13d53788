/*
 * On an avatar tap, looks up page 19 and removes it, then starts page 19 again with the author's
 * userId passed as the String extra "targetId".
 */
package car.server.adapter;

import android.os.Bundle;
import android.view.View;

import car.server.ActivityNavigator;
import car.server.model.Tweet;

class ReplyTargetClickListener implements View.OnClickListener{

	final ReplyAdapter adapter;
	final Tweet reply;
	
	ReplyTargetClickListener(final ReplyAdapter adapter, final Tweet reply) {
		this.adapter = adapter;
		this.reply = reply;
	}

	@Override
	public void onClick(View v) {
		ActivityNavigator.getInstance().removePage(ActivityNavigator.getInstance().findPage(19));
		Bundle bundle = new Bundle();
		// reply.userInfo must be non-null here, just as getView needs it to load the avatar.
		bundle.putString("targetId", String.valueOf(reply.userInfo.userId));
		ActivityNavigator.getInstance().startPageKeepCurrent(19, bundle);
	}
}
