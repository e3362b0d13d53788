/*
 * Lays out VehicleQuery posts in a grid: the first item fills a full-width row, and each later row
 * holds two square cells. The constructor and setData both turn the item count into a row count.
 * getView maps a row to item indexes and calls bindItem once for each cell. bindItem picks between
 * the plain view set and the view set whose names begin with "wide", sizes the container from the
 * screen width, and fills in the user name, subtitle, avatar, badge and photo. A row with only one
 * item left blanks its second cell.
 */
package car.server.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import car.server.R;
import car.server.model.ResultList;
import car.server.model.ShopRecord;
import car.server.model.VehicleQuery;
import car.server.util.ScreenUtil;
import car.server.util.TextFormatUtil;
import car.server.util.imageutil.ImageLoader;
import car.server.util.imageutil.RecyclingImageView;

public class PostAdapter extends BaseAdapter {

	/**
	 * Number of rows, not items; getCount returns this value.
	 */
	private int itemCount = 0;
	private LayoutInflater inflater = null;
	
	private ResultList data = null;
	
	/**
	 * 图片加载器
	 */
	private ImageLoader imageLoader;
	
	/**
	 * 屏幕宽度
	 */
	private int screenWidth;
	
	public PostAdapter(Context context, ResultList data, LayoutInflater inflater, 
			ImageLoader imageLoader){
		this.inflater = inflater;
		this.data = data;
		// Rows are 1 for the first item plus half of the rest, rounded up. For example, 6 items
		// give count 5, 5/2+1 = 3, then 4 rows; 1 item gives 1 row; 0 items give 0.
		int count = this.data.items.size() - 1;
		if(count == 0){
			this.itemCount = 1;
		}else if(count > 0){
			if(count % 2 == 0){
				this.itemCount = count / 2;
			}else{
				this.itemCount = count / 2 + 1;
			}
			this.itemCount++;
		}else{
			this.itemCount = 0;
		}
		
		this.imageLoader = imageLoader;
		
		this.screenWidth = ScreenUtil.getScreenWidth(context);
	}
	
	/**
	 * When isLeft is true the view set whose names begin with "wide" is filled, and otherwise the
	 * plain set; position is an item index, not a row.
	 */
	private void bindItem(boolean isLeft, PostViewHolder viewHolder, int position){
		RelativeLayout container = null;
		RecyclingImageView photo = null;
		RecyclingImageView avatar = null;
		ImageView icon = null;
		TextView title = null;
		TextView subtitle = null;
		if(isLeft){
			container = viewHolder.wideContainer;
			photo = viewHolder.widePhoto;
			avatar = viewHolder.wideAvatar;
			icon = viewHolder.wideIcon;
			title = viewHolder.wideTitle;
			subtitle = viewHolder.wideSubtitle;
		}else{
			container = viewHolder.container;
			photo = viewHolder.photo;
			avatar = viewHolder.avatar;
			icon = viewHolder.icon;
			title = viewHolder.title;
			subtitle = viewHolder.subtitle;
		}
		container.setVisibility(View.VISIBLE);
		RelativeLayout.LayoutParams params = null;
		if(position == 0){
			params = (RelativeLayout.LayoutParams)container.getLayoutParams();
			// For item 0 the cell spans the screen less 8dp on each side, for example 1080 - 2·16
			// = 1048 px wide and 524 px plus dp(4) tall if dp(8) is 16.
			params.width = screenWidth - (ScreenUtil.dp(8) << 1);
			params.height = params.width / 2 + ScreenUtil.dp(4);
			
			// Row 0 has a single cell, so the second cell is hidden.
			viewHolder.wideContainer.setVisibility(View.GONE);
		}else{
			
			params = (RelativeLayout.LayoutParams)container.getLayoutParams();
			// Two cells and 21dp of margin share the width, so each square is half of what is
			// left.
			params.width = (screenWidth - ScreenUtil.dp(21)) / 2;
			params.height = (screenWidth - ScreenUtil.dp(21)) / 2;
			
			// A recycled row 0 may have hidden this cell, so it is shown again for every later
			// row.
			viewHolder.wideContainer.setVisibility(View.VISIBLE);
		}
		container.setLayoutParams(params);
		// The placeholder colour shows until the loader fills the photo, and it is also the colour
		// of the blanked cell.
		photo.setBackgroundColor(Color.parseColor("#f4eeeb"));
		// Items must be VehicleQuery with non-null userInfo, avatar and image.
		VehicleQuery item = (VehicleQuery)data.items.get(position);
					
		title.setText(item.userInfo.uname);
		subtitle.setText("");
		if(item.userInfo.cars != null){
			// This local itemCount counts the user's cars and hides the row-count field inside
			// this block.
			int itemCount = item.userInfo.cars.size();
			
			// The first ShopRecord of level 2 supplies the subtitle as name + "/Lv" + userInfo
			// level.
			for(int i = 0; i < itemCount; i++){
				// Each car entry must be a ShopRecord, or the cast throws.
				if(((ShopRecord)item.userInfo.cars.get(i)).level == 2){
					subtitle.setText(((ShopRecord)item.userInfo.cars.get(i)).name + "/Lv" + item.userInfo.lv);
					break;
				}
			}
				
		}
		// An empty avatar clears the drawable so a recycled cell does not keep the previous user's
		// picture.
		if(!item.userInfo.avatar.equals("")){
			imageLoader.loadImage(TextFormatUtil.appendSuffix(item.userInfo.avatar, "!80x80"), avatar);
		}else{
			avatar.setImageDrawable(null);
		}
		// isAuth 1 shows the member badge; any other value shows the master badge.
		if(item.userInfo.isAuth == 1){
			icon.setBackgroundResource(R.drawable.icon_avatar_member);
		}else{
			icon.setBackgroundResource(R.drawable.icon_avatar_master);
		}

		container.setBackgroundColor(Color.WHITE);

		if(!item.image.equals("")){
			// The full-width first item asks for the "!300x600" suffix; the square cells ask for
			// "!300x300".
			if(position == 0){
				imageLoader.loadImage(TextFormatUtil.appendSuffix(item.image, "!300x600"), photo);
			}else
				imageLoader.loadImage(TextFormatUtil.appendSuffix(item.image, "!300x300"), photo);
		}else{
			photo.setImageDrawable(null);
			photo.setBackgroundColor(Color.parseColor("#f4eeeb"));
		}
		// Each bind attaches a new listener that holds this item, replacing the one from the row's
		// earlier item.
		photo.setOnClickListener(new PostClickListener(this, item));

		// Undoes the hiding and unclickable state that the blank-cell branch of getView may have
		// left on a recycled row.
		photo.setVisibility(View.VISIBLE);
		photo.setClickable(true);
	}
	
	public void setData(ResultList data){
		this.data = data;
		// Uses the same row formula as the constructor; the two must stay in step with getView's
		// index mapping.
		int count = this.data.items.size() - 1;
		if(count == 0){
			this.itemCount = 1;
		}else if(count > 0){
			if(count % 2 == 0){
				this.itemCount = count / 2;
			}else{
				this.itemCount = count / 2 + 1;
			}
			this.itemCount++;
		}else{
			this.itemCount = 0;
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// getView relies on this row count matching the index mapping, or it reads past the item
		// list.
		return this.itemCount;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PostViewHolder viewHolder = null;
		if(convertView == null){
			// Both view sets are looked up once per inflated row and then reused through the tag.
			viewHolder = new PostViewHolder(this);
			convertView = inflater.inflate(R.layout.list_item_listing, null);
			viewHolder.container = (RelativeLayout)convertView.findViewById(R.id.container);
			viewHolder.photo = (RecyclingImageView)convertView.findViewById(R.id.image);
			viewHolder.avatar = (RecyclingImageView)convertView.findViewById(R.id.imageLogo);
			viewHolder.title = (TextView)convertView.findViewById(R.id.title);
			viewHolder.subtitle = (TextView)convertView.findViewById(R.id.subtitle);
			viewHolder.icon = (ImageView)convertView.findViewById(R.id.icon);
			
			viewHolder.wideContainer = (RelativeLayout)convertView.findViewById(R.id.containerWide);
			viewHolder.widePhoto = (RecyclingImageView)convertView.findViewById(R.id.imageWide);
			viewHolder.wideAvatar = (RecyclingImageView)convertView.findViewById(R.id.imageLogoWide);
			viewHolder.wideTitle = (TextView)convertView.findViewById(R.id.titleWide);
			viewHolder.wideSubtitle = (TextView)convertView.findViewById(R.id.subtitleWide);
			viewHolder.wideIcon = (ImageView)convertView.findViewById(R.id.iconWide);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (PostViewHolder)convertView.getTag();
		}
		if(position == 0){
			bindItem(false, viewHolder, position);
		}else{
			// Row r holds items 2r-1 and 2r; for example, row 2 holds items 3 and 4.
			bindItem(false, viewHolder, 2 * position - 1);
			
			// odd number of items after the first: the last row has no right-hand item
			if((data.items.size() - 1) % 2 != 0 && position == itemCount - 1){
				viewHolder.wideContainer.setBackgroundColor(Color.parseColor("#f4eeeb"));
				viewHolder.widePhoto.setVisibility(View.INVISIBLE);
				viewHolder.widePhoto.setClickable(false);
				// nor the texts and avatar a recycled row left in it
				viewHolder.wideTitle.setText("");
				viewHolder.wideSubtitle.setText("");
				viewHolder.wideAvatar.setImageDrawable(null);
				viewHolder.wideIcon.setBackgroundResource(0);
			}else{
				// The second cell takes the even item of the pair.
				bindItem(true, viewHolder, position * 2);
			}
		}
		
		return convertView;
	}
}
