/*
 * Fills a list with nearby shops, one row per shop showing its avatar, name, address, distance and
 * a call button. Row views are reused through ShopViewHolder tags, and images go through the
 * ImageLoader passed in. Each bind attaches a new DialClickListener, which reads the activity
 * field to start the dialer.
 */
package car.server.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import car.server.R;
import car.server.model.NearbyShopDO;
import car.server.util.imageutil.ImageLoader;
import car.server.util.imageutil.RecyclingImageView;

import java.util.ArrayList;

public class ShopListAdapter extends BaseAdapter{

	private LayoutInflater inflater;
	private ArrayList items;
	private ImageLoader imageLoader;
	/**
	 * Package-private so DialClickListener can start the dialer and pass the activity to its
	 * tagged call.
	 */
	Activity activity;
	
	public ShopListAdapter (ArrayList items, Activity activity, ImageLoader imageLoader){
		this.items = items;
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
		this.imageLoader = imageLoader;
		// Sets the passed-in loader's loading image to the platform white color resource.
		this.imageLoader.setLoadingImage(android.R.color.white);
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ShopViewHolder holder;
		
		if(convertView == null){
			holder = new ShopViewHolder(this);
			convertView = inflater.inflate(R.layout.listitem_shop, null);
			
			holder.shopImage = (RecyclingImageView)convertView.findViewById(R.id.shopImage);
			holder.nameView = (TextView)convertView.findViewById(R.id.shopName);
			holder.addressView = (TextView)convertView.findViewById(R.id.shopAddress);
			holder.distanceView = (TextView)convertView.findViewById(R.id.shopDistance);
			holder.callButton = (ImageView)convertView.findViewById(R.id.callButton);
			
			convertView.setTag(holder);
		}else{
			holder = (ShopViewHolder)convertView.getTag();
		}
		
		NearbyShopDO item = (NearbyShopDO)this.items.get(position);
		
		// A null element skips binding, leaving the recycled row's previous shop in place.
		if(null != item){
			imageLoader.loadImage(item.avatar, holder.shopImage);
			holder.nameView.setText(item.name);
			holder.addressView.setText(item.address);
			// The distance is divided by 100, rounded, then divided by 10, keeping one decimal:
			// 1234 becomes 12.34, then 12, then "1.2KM", and 1250 rounds up to "1.3KM".
			holder.distanceView.setText(Math.round(item.distance / 100.0) / 10.0 + "KM");
			// A new listener on each bind ties the button to the shop now shown in the reused row.
			holder.callButton.setOnClickListener(new DialClickListener(this, item));
		}
		
		return convertView;
	}

}
