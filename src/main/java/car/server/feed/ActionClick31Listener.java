/*
 * Opens page 31 when a user id is stored. Without one, it sends the user to page 14 with redirect
 * id 46 so they can come back afterwards.
 */
package car.server.feed;

import android.os.Bundle;
import android.view.View;

import car.server.ActivityNavigator;
import car.server.model.index.PrefsStore;
import car.server.util.ScreenUtil;

class ActionClick31Listener implements View.OnClickListener {
    final ProfileFragment owner;

    ActionClick31Listener(ProfileFragment fragment) {
        owner = fragment;
    }

    public final void onClick(View v) {
        String userId = PrefsStore.getInstance().getString("aiche_userId");
        // The id is read from PrefsStore on every click, so a login done since the listener was
        // built takes effect at once.
        if(ScreenUtil.isEmpty(userId)) {
            Bundle bundle = new Bundle();
            // 跳转到登录页面再跳转回来
            bundle.putInt("redirectId", 46);
        /* 需要登录 */
            ActivityNavigator.getInstance().startPageKeepCurrent(14, bundle);
        }else {
            ActivityNavigator.getInstance().startPageKeepCurrent(31, null);
        }
    }
}
