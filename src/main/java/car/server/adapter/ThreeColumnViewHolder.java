/*
 * Caches the container, avatar image, name, badge and level views of the left, middle and right
 * cells of one row, so ThreeColumnAdapter can size them once and rebind on reuse; bindColumn
 * chooses a set by Column.
 */
package car.server.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import car.server.util.imageutil.RecyclingImageView;

class ThreeColumnViewHolder
{
	final ThreeColumnAdapter owner;
	
	RelativeLayout leftContainer;
	RecyclingImageView leftImage;
	TextView leftTitle;
	ImageView leftBadge;
	TextView leftLevel;

	RelativeLayout middleContainer;
	RecyclingImageView middleImage;
	TextView middleTitle;
	ImageView middleBadge;
	TextView middleLevel;
	
	RelativeLayout rightContainer;
	RecyclingImageView rightImage;
	TextView rightTitle;
	ImageView rightBadge;
	TextView rightLevel;
	
	ThreeColumnViewHolder(ThreeColumnAdapter owner)
	{
		this.owner = owner;
	}
}
