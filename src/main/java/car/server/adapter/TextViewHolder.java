/*
 * Caches the label view of one TextListAdapter row for reuse.
 */
package car.server.adapter;

import android.widget.TextView;

class TextViewHolder
{
	final TextListAdapter owner;
	
	TextView labelView;
	
	TextViewHolder(TextListAdapter owner)
	{
		this.owner = owner;
	}
}
