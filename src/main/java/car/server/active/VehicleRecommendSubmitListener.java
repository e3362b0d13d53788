/*
 * Click handler on WyVehicleRecommend that returns to the previous page through
 * ActivityNavigator.goBack, passing a null bundle instead of result data.
 */
package car.server.active;

import android.os.Bundle;
import android.view.View;

import car.server.ActivityNavigator;

class VehicleRecommendSubmitListener implements View.OnClickListener {
    final WyVehicleRecommend vehicleRecommend;

    VehicleRecommendSubmitListener(WyVehicleRecommend vehicleRecommend) {
        this.vehicleRecommend = vehicleRecommend;
    }

    public void onClick(View view) {
        ActivityNavigator.getInstance().goBack((Bundle)null);
    }
}
