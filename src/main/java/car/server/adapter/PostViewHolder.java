/*
 * Holds two parallel view sets for PostAdapter rows: the first serves the single full-width cell
 * and the first cell of each pair, and the second serves the other cell of a pair.
 */
package car.server.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import car.server.util.imageutil.RecyclingImageView;

class PostViewHolder {
	
	final PostAdapter adapter;

	RelativeLayout container;
	RecyclingImageView photo;
	RecyclingImageView avatar;
	TextView title;
	TextView subtitle;
	ImageView icon;
	
	/**
	 * Fields from here on make up the second view set, which getView blanks when a row has no
	 * second item.
	 */
	RelativeLayout wideContainer;
	RecyclingImageView widePhoto;
	RecyclingImageView wideAvatar;
	TextView wideTitle;
	TextView wideSubtitle;
	ImageView wideIcon;
	
	
	PostViewHolder(final PostAdapter adapter){
		this.adapter = adapter;
	}
}
