/*
 * Caches the row's TextView for ItemTextAdapter so recycled rows skip the view lookup.
 */
package car.server.adapter;

import android.widget.TextView;

class ItemTextViewHolder {

	final ItemTextAdapter adapter;
	
	TextView text;
	
	ItemTextViewHolder(final ItemTextAdapter adapter){
		this.adapter = adapter;
	}
}
