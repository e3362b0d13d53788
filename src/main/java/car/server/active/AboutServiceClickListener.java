/*
 * Click handler for the about page that asks the shared ActivityNavigator to start page 38 through
 * startPageKeepCurrent, passing no extras bundle.
 */
package car.server.active;

import android.view.View;

import car.server.ActivityNavigator;

class AboutServiceClickListener implements View.OnClickListener {
    final WyAboutNew aboutPage;

    AboutServiceClickListener(WyAboutNew aboutPage) {
        this.aboutPage = aboutPage;
    }

    public void onClick(View view) {
        ActivityNavigator.getInstance().startPageKeepCurrent(38, null);
    }
}
