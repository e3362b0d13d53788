/*
 * Handles a tap on the avatar. With no stored user id, it routes to page 14 with redirect id 46.
 * Otherwise it shows a dialog listing the fragment's pickItems and passes the choice to
 * AvatarPickItemListener, which reaches the fragment through this listener.
 */
package car.server.feed;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import car.server.ActivityNavigator;
import car.server.model.index.PrefsStore;
import car.server.util.ScreenUtil;

class AvatarPickClickListener implements View.OnClickListener {
    final ProfileFragment owner;

    AvatarPickClickListener(ProfileFragment fragment) {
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
    		// getActivity() must be non-null here, so the fragment has to be attached when the
    		// click arrives.
    		new AlertDialog.Builder(owner.getActivity())
            .setTitle("选择照片")
            .setItems(owner.pickItems, new AvatarPickItemListener(this))
            .create()
            .show();
        }
    }
}
