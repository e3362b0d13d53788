/*
 * Caches the title, subtitle, image, date, status, favorite button, comment and share views of one
 * list row, with a link to the ListingAdapter that owns it; FavoriteClickListener changes the
 * favorite button's background through it.
 */
package car.server.adapter;

import android.widget.Button;
import android.widget.TextView;

import car.server.util.imageutil.RecyclingImageView;

class ActionViewHolder
{
	final ListingAdapter owner;
	
	TextView titleView;
	TextView subtitleView;
	RecyclingImageView imageView;
	TextView dateView;
	TextView statusView;
	Button favoriteButton;
	TextView commentView;
	TextView shareView;
	
	ActionViewHolder(ListingAdapter owner)
	{
		this.owner = owner;
	}
}
