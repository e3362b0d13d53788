/*
 * Caches the six child views of a vehicle row so that VehicleListAdapter can rebind recycled rows
 * without calling findViewById.
 */
package car.server.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class VehicleViewHolder {

    final VehicleListAdapter adapter;
    
    VehicleViewHolder (VehicleListAdapter adapter) {
        this.adapter = adapter;
    }
    
    ImageView iconView;
    ImageView backgroundView;
    TextView titleView;
    TextView subtitleView;
    TextView timeView;
    ImageView dividerView;
}
