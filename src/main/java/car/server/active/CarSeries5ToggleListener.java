/*
 * Each click flips thumb6 of WyVehicleRecommend between VISIBLE and INVISIBLE;
 * CarSeriesSubmitListener counts a visible thumb6 as choosing vehicles entry 5 and sends that
 * entry's id.
 */
package car.server.active;

import android.view.View;

class CarSeries5ToggleListener implements View.OnClickListener {
    final WyVehicleRecommend vehicleRecommend;

    CarSeries5ToggleListener(WyVehicleRecommend vehicleRecommend) {
        this.vehicleRecommend = vehicleRecommend;
    }

    public void onClick(View view) {
        if(this.vehicleRecommend.thumb6.getVisibility() == View.VISIBLE) {
            this.vehicleRecommend.thumb6.setVisibility(View.INVISIBLE);
        } else {
            this.vehicleRecommend.thumb6.setVisibility(View.VISIBLE);
        }

    }
}
