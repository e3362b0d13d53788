/*
 * Each click flips thumb4 of WyVehicleRecommend between VISIBLE and INVISIBLE;
 * CarSeriesSubmitListener counts a visible thumb4 as choosing vehicles entry 3 and sends that
 * entry's id.
 */
package car.server.active;

import android.view.View;

class CarSeries3ToggleListener implements View.OnClickListener {
    final WyVehicleRecommend vehicleRecommend;

    CarSeries3ToggleListener(WyVehicleRecommend vehicleRecommend) {
        this.vehicleRecommend = vehicleRecommend;
    }

    public void onClick(View view) {
        if(this.vehicleRecommend.thumb4.getVisibility() == View.VISIBLE) {
            this.vehicleRecommend.thumb4.setVisibility(View.INVISIBLE);
        } else {
            this.vehicleRecommend.thumb4.setVisibility(View.VISIBLE);
        }

    }
}
