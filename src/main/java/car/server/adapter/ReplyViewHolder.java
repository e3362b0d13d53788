/*
 * Caches the five views of a ReplyAdapter row, including the toggle used for audio playback.
 */
package car.server.adapter;

import android.widget.TextView;

import car.server.util.imageutil.RecyclingImageView;

class ReplyViewHolder {
	
	final ReplyAdapter adapter;

	RecyclingImageView photo;
	TextView title;
	TextView text;
	TextView time;
	/**
	 * ToggleClickListener changes this view's background to show whether audio is playing.
	 */
	TextView toggle;
	
	ReplyViewHolder(final ReplyAdapter adapter){
		this.adapter = adapter;
	}
}
