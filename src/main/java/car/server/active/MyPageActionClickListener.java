/*
 * Handles a tap on the user page action. With no current user id it opens page 14, passing
 * redirectId 42 and keeping the current page. Otherwise it shows the photo pick dialog.
 */
package car.server.active;

import android.os.Bundle;
import android.view.View;

import car.server.ActivityNavigator;
import car.server.util.ScreenUtil;

class MyPageActionClickListener implements View.OnClickListener {
    final WyMyPage page;

    MyPageActionClickListener(WyMyPage userCenter) {
        page = userCenter;
    }

    @Override
    public void onClick(View view) {
        if (ScreenUtil.isEmpty(this.page.currentUserId)) {
            Bundle bundle = new Bundle();
            bundle.putInt("redirectId", 42);
            ActivityNavigator.getInstance().startPageKeepCurrent(14, bundle);
            return;
        }
        page.showPhotoPickDialog();
    }
}
