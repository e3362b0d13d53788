/*
 * A tap goes back one page through ActivityNavigator, passing a null bundle to goBack.
 */
package car.server.active;

import android.os.Bundle;
import android.view.View;

import car.server.ActivityNavigator;

class MyPageOpenClickListener implements View.OnClickListener {
    final WyMyPage page;

    MyPageOpenClickListener(WyMyPage userCenter) {
        page = userCenter;
    }

    @Override
    public void onClick(View view) {
        ActivityNavigator.getInstance().goBack((Bundle) null);
    }
}
