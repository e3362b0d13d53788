/*
 * Each click flips thumb8 of WyVehicleRecommend between VISIBLE and INVISIBLE;
 * CarSeriesSubmitListener counts a visible thumb8 as choosing vehicles entry 7 and sends that
 * entry's id.
 */
package car.server.active;

import android.view.View;

class CarSeries7ToggleListener implements View.OnClickListener {
    final WyVehicleRecommend vehicleRecommend;

    CarSeries7ToggleListener(WyVehicleRecommend vehicleRecommend) {
        this.vehicleRecommend = vehicleRecommend;
    }

    public void onClick(View view) {
        if(this.vehicleRecommend.thumb8.getVisibility() == View.VISIBLE) {
            this.vehicleRecommend.thumb8.setVisibility(View.INVISIBLE);
        } else {
            this.vehicleRecommend.thumb8.setVisibility(View.VISIBLE);
        }

    }
}
