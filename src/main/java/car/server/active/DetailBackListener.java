/*
 * Returns to the previous page from the detail screen, with no result Bundle.
 */
package car.server.active;

import android.os.Bundle;
import android.view.View;

import car.server.ActivityNavigator;

class DetailBackListener implements View.OnClickListener {
    DetailBackListener(WyDetail detail) {
        super();
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        ActivityNavigator.getInstance().goBack((Bundle) null);
    }


    final WyDetail detail;
}
