/*
 * Opens page 19 for a logged-in user. With no stored user id, it routes to page 14 with redirect
 * id 46.
 */
package car.server.feed;

import android.os.Bundle;
import android.view.View;

import car.server.ActivityNavigator;
import car.server.model.index.PrefsStore;
import car.server.util.ScreenUtil;

class ChatTargetClickListener implements View.OnClickListener {
    final ProfileFragment owner;

    ChatTargetClickListener(ProfileFragment fragment) {
        owner = fragment;
    }

    public final void onClick(View v) {
        String userId = PrefsStore.getInstance().getString("aiche_userId");
        if(ScreenUtil.isEmpty(userId)) {
            Bundle bundle = new Bundle();
            // 跳转到登录页面再跳转回来
            bundle.putInt("redirectId", 46);
        /* 需要登录 */
            ActivityNavigator.getInstance().startPageKeepCurrent(14, bundle);
        }else {
            Bundle bundle = new Bundle();
            // targetId is the stored id read again from PrefsStore, the same value checked above.
            // Page 19 therefore opens with the user's own id as its target.
            bundle.putString("targetId", PrefsStore.getInstance().getString("aiche_userId"));
            ActivityNavigator.getInstance().startPageKeepCurrent(19, bundle);
        }
    }
}
