/*
 * Caches the icon, title, subtitle, three rating bars and comment view of one rating row, so
 * RatingListAdapter.getView can rebind a recycled row without calling findViewById again.
 */
package car.server.adapter;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

class RatingViewHolder
{
	final RatingListAdapter owner;
	
	ImageView icon;
	
	TextView titleView;
	TextView subtitleView;
	RatingBar primaryRating;
	RatingBar secondaryRating;
	RatingBar tertiaryRating;
	TextView commentView;
	
	RatingViewHolder(RatingListAdapter owner)
	{
		this.owner = owner;
	}
}
