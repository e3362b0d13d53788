/*
 * Holds the three text views of a price row so that PriceListAdapter can rebind recycled rows
 * without calling findViewById.
 */
package car.server.adapter;

import android.widget.TextView;

class PriceViewHolder {
    final PriceListAdapter adapter;

    PriceViewHolder(PriceListAdapter adapter) {
        this.adapter = adapter;
    }
    
    TextView titleView;
    TextView salesView;
    TextView priceView;
}
