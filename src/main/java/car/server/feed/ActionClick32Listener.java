/*
 * Opens page 32 when a user id is stored. Without one, it sends the user to page 14 with no
 * bundle, unlike the sibling listeners that add redirect id 46, so nothing asks to return here.
 */
package car.server.feed;

import android.view.View;

import car.server.ActivityNavigator;
import car.server.model.index.PrefsStore;
import car.server.util.ScreenUtil;

class ActionClick32Listener implements View.OnClickListener {
    final ProfileFragment owner;

    ActionClick32Listener(ProfileFragment fragment) {
        owner = fragment;
    }

    public final void onClick(View v) {
    	String userId = PrefsStore.getInstance().getString("aiche_userId");
        if(ScreenUtil.isEmpty(userId)) {
        /* 需要登录 */
            ActivityNavigator.getInstance().startPageKeepCurrent(14, null);
        }else {
            ActivityNavigator.getInstance().startPageKeepCurrent(32, null);
        }
    }
}
