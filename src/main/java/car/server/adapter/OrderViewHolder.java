/*
 * Caches the three TextViews of an OrderAdapter row.
 */
package car.server.adapter;

import android.widget.TextView;

class OrderViewHolder {
	
	final OrderAdapter adapter;

	TextView title;
	TextView info;
	TextView amount;
	
	OrderViewHolder(final OrderAdapter adapter){
		this.adapter = adapter;
	}
}
