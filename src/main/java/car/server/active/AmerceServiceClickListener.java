/*
 * Click handler on WyAmerceHomePage that starts page 10 through
 * ActivityNavigator.startPageKeepCurrent, passing no extras bundle.
 */
package car.server.active;

import android.view.View;

import car.server.ActivityNavigator;

class AmerceServiceClickListener implements View.OnClickListener {
    final WyAmerceHomePage page;

    AmerceServiceClickListener(WyAmerceHomePage page) {
        this.page = page;
    }

    public void onClick(View view) {
        ActivityNavigator.getInstance().startPageKeepCurrent(10, null);
    }
}
