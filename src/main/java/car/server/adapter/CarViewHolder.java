/*
 * Caches the child views of one car row so that CarListAdapter can rebind recycled rows without
 * calling findViewById again.
 */
package car.server.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import car.server.util.imageutil.RecyclingImageView;

class CarViewHolder {
    final CarListAdapter adapter;
    
    CarViewHolder(CarListAdapter adapter) {
        this.adapter = adapter;
    }
    
    ImageView avatarView;
    RecyclingImageView photoView;
    TextView nameView;
    /**
     * Bound to textview_car_time, and it shows the tweet's creation time rather than a price.
     */
    TextView priceView;
    TextView subtitleView;
    TextView locationView;
    TextView countView;
    TextView viewCountView;
    Button timerButton;
}
