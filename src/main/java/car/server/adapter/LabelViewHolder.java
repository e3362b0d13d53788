/*
 * Caches the label TextView for LabelAdapter rows.
 */
package car.server.adapter;

import android.widget.TextView;

class LabelViewHolder {

	final LabelAdapter adapter;
	
	TextView label;
	
	LabelViewHolder(final LabelAdapter adapter){
		this.adapter = adapter;
	}
}
