/*
 * Click handler on WyActiveActivity that goes back through ActivityNavigator.goBack, passing a
 * null bundle instead of result data.
 */
package car.server.active;

import android.os.Bundle;
import android.view.View;

import car.server.ActivityNavigator;

class VehicleSubmitClickListener implements View.OnClickListener {
    final WyActiveActivity activity;

    VehicleSubmitClickListener(WyActiveActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        ActivityNavigator.getInstance().goBack((Bundle)null);
    }
}
