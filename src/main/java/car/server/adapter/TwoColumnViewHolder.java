/*
 * Caches the container, picture, avatar, name, badge and level views of the left and right cells
 * of one row, so TwoColumnAdapter can rebind a reused row without looking them up again.
 */
package car.server.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import car.server.util.imageutil.RecyclingImageView;

class TwoColumnViewHolder
{
	final TwoColumnAdapter owner;
	
	RelativeLayout leftContainer;
	RecyclingImageView leftImage;
	RecyclingImageView leftPhoto;
	TextView leftTitle;
	ImageView leftBadge;
	TextView leftLevel;

	RelativeLayout rightContainer;
	RecyclingImageView rightImage;
	RecyclingImageView rightPhoto;
	TextView rightTitle;
	ImageView rightBadge;
	TextView rightLevel;

	TwoColumnViewHolder(TwoColumnAdapter owner) {
		this.owner = owner;
	}
}
