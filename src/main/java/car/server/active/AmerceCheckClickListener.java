/*
 * Click handler on WyAmerceHomePage that opens page 3 through ActivityNavigator.startPage, passing
 * the page's current pageType in the extras under the key check.
 */
package car.server.active;

import android.os.Bundle;
import android.view.View;

import car.server.ActivityNavigator;

class AmerceCheckClickListener implements View.OnClickListener {
    final WyAmerceHomePage page;

    AmerceCheckClickListener(WyAmerceHomePage page) {
        this.page = page;
    }

    public void onClick(View view) {
        Bundle b = new Bundle();
        b.putInt("check", page.pageType);
        ActivityNavigator.getInstance().startPage(3, b);
    }
}
