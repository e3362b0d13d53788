/*
 * Caches the image, name, address, distance and call button views of one shop row for
 * ShopListAdapter to rebind on reuse.
 */
package car.server.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import car.server.util.imageutil.RecyclingImageView;

class ShopViewHolder {
	final ShopListAdapter owner;
	
	RecyclingImageView shopImage;
	TextView nameView;
	TextView addressView;
	TextView distanceView;
	ImageView callButton;
	
	ShopViewHolder(ShopListAdapter owner){
		this.owner = owner;
	}
}
