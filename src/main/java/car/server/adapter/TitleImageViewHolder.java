/*
 * Keeps a gallery row's photo and title views so that TitleImageAdapter can reuse them on recycled
 * rows.
 */
package car.server.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class TitleImageViewHolder {

    final TitleImageAdapter adapter;

    TitleImageViewHolder(TitleImageAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Filled once per inflated row by TitleImageAdapter and read back from the row's tag on reuse.
     */
    ImageView photoView;
    TextView titleView;
}
