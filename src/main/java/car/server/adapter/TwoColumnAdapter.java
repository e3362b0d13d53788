/*
 * Shows tweets as rows of two square cells, each with a picture and the author's avatar, name,
 * level text and badge. The row count is derived from the tweet count in the constructor and in
 * setData. getView binds row n's left cell to tweet 2n and, unless the last row is short, its
 * right cell to 2n+1. bindItem sizes the cell, loads both images through the ImageLoader and
 * attaches a TweetClickListener to the picture, while a short last row blanks its right cell
 * instead.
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
import car.server.model.ShopRecord;
import car.server.model.OrderListDO;
import car.server.model.Tweet;
import car.server.util.ScreenUtil;
import car.server.util.TextFormatUtil;
import car.server.util.imageutil.ImageLoader;
import car.server.util.imageutil.RecyclingImageView;

/**
 * Shows posts two per row; row n holds posts 2n and 2n+1.
 */
public class TwoColumnAdapter extends BaseAdapter {
	/**
	 * Equals the tweet count divided by two, rounded up, so zero tweets give zero rows.
	 */
	private int rowCount = 0;
	private LayoutInflater inflater = null;
	private OrderListDO data = null;
	private ImageLoader imageLoader;
	private int cellSize;
	
	public TwoColumnAdapter(Context context, OrderListDO data,
			LayoutInflater inflater, ImageLoader imageLoader) {
		this.inflater = inflater;
		this.data = data;

		// Rows round up: 5 posts give 3 rows, the last with one cell.
		int count = this.data.tweets.size();
		if (count % 2 == 0) {
			this.rowCount = count / 2;
		} else {
			this.rowCount = count / 2 + 1;
		}

		this.imageLoader = imageLoader;

		int screenWidth = ScreenUtil.getScreenWidth(context);
		// The width minus ScreenUtil.dp(21) is halved with integer division; for example, a width
		// of 1080 and a dp(21) result of 63 give cells of 508.
		this.cellSize = (screenWidth - ScreenUtil.dp(21)) / 2;
	}

	/**
	 * Fills the left or right cell of a row with the tweet at position, which must be a valid
	 * index into tweets.
	 */
	private void bindItem(boolean isRight, TwoColumnViewHolder holder,
			int position) {

		RelativeLayout container = null;
		RecyclingImageView image = null;
		TextView title = null;
		TextView level = null;
		RecyclingImageView photo = null;
		ImageView badge = null;
		
		if (isRight) {
			container = holder.rightContainer;
			image = holder.rightImage;
			photo = holder.rightPhoto;
			title = holder.rightTitle;
			badge = holder.rightBadge;
			level = holder.rightLevel;
		} else {
			container = holder.leftContainer;
			image = holder.leftImage;
			photo = holder.leftPhoto;
			title = holder.leftTitle;
			badge = holder.leftBadge;
			level = holder.leftLevel;
		}

		// The cell size is applied on every bind, not only on inflation; the cast requires
		// RelativeLayout.LayoutParams on the container.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) container.getLayoutParams();

		params.width = cellSize;
		params.height = cellSize;
		container.setLayoutParams(params);
		
		// The picture gets a fixed light background color on each bind.
		image.setBackgroundColor(Color.parseColor("#f4eeeb"));
		
		Tweet item = (Tweet) this.data.tweets.get(position);

		// A null tweet skips all binding, so a recycled cell keeps the previous tweet's content
		// and listener.
		if (item != null) {
			// With no userInfo the name is blank; the avatar, badge and picture checks below also
			// test userInfo.
			title.setText(item.userInfo != null ? item.userInfo.uname : "");

			level.setText("");
			if (item.userInfo != null && item.userInfo.cars != null) {
				int length = item.userInfo.cars.size();
				// Only the first item of type 2 is shown, as "name/Lv<level>"; with none, the
				// level text is left empty.
				for (int i = 0; i < length; i++) {
					if (((ShopRecord) item.userInfo.cars.get(i)).level == 2) {
						level.setText(((ShopRecord) item.userInfo.cars.get(i)).name + "/Lv" + item.userInfo.lv);
						break;
					}
				}
			}
			
			// Avatars get the "!80x80" suffix and go into the small photo view; a missing userInfo
			// or an empty avatar clears it.
			if (item.userInfo != null && !item.userInfo.avatar.equals("")) {
				imageLoader.loadImage(TextFormatUtil.appendSuffix(item.userInfo.avatar, "!80x80"), photo);
			} else {
				photo.setImageDrawable(null);
			}

			if (item.userInfo != null && item.userInfo.isAuth == 1) {
				badge.setBackgroundResource(R.drawable.two_task_out);
			} else {
				badge.setBackgroundResource(R.drawable.two_task_in);
			}
			
			// The picture loads with a "!300x300" suffix only when userInfo exists and the image
			// URL is not empty; otherwise the reused view is cleared.
			if (item.userInfo != null && !item.image.equals("")) {
				imageLoader.loadImage(TextFormatUtil.appendSuffix(item.image, "!300x300"), image);
			} else {
				image.setImageDrawable(null);
			}

			// The picture is made visible and clickable again because a short last row hides its
			// right picture and turns its clicks off.
			image.setOnClickListener(new TweetClickListener(this, item));
			image.setVisibility(View.VISIBLE);
			image.setClickable(true);
		}
	}

	/**
	 * Replaces the data, recomputes rowCount with the constructor's rule, then notifies the list.
	 */
	public void setData(OrderListDO data) {
		this.data = data;

		int count = this.data.tweets.size();
		if (count % 2 == 0) {
			this.rowCount = count / 2;
		} else {
			this.rowCount = count / 2 + 1;
		}

		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return rowCount;
	}

	@Override
	public Object getItem(int position) {
		// Always returns null; getView reads tweets directly.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TwoColumnViewHolder holder;

		// Views are looked up once per inflated row and kept in the holder tag; sizing happens
		// later, in bindItem.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listitem_twocolumn, null);

			holder = new TwoColumnViewHolder(this);

			holder.leftContainer = (RelativeLayout) convertView.findViewById(R.id.fashion_item_layout_out);
			holder.leftImage = (RecyclingImageView) convertView.findViewById(R.id.fashion_item_layout);
			holder.leftPhoto = (RecyclingImageView) convertView.findViewById(R.id.left_photo);
			holder.leftTitle = (TextView) convertView.findViewById(R.id.profile_username);
			holder.leftLevel = (TextView) convertView.findViewById(R.id.profile_vehicle_name);
			holder.leftBadge = (ImageView) convertView.findViewById(R.id.fashion_male_female);
			holder.rightContainer = (RelativeLayout) convertView.findViewById(R.id.fashion_item_layout1_out);
			holder.rightImage = (RecyclingImageView) convertView.findViewById(R.id.fashion_item_layout1);
			holder.rightPhoto = (RecyclingImageView) convertView.findViewById(R.id.right_photo);
			holder.rightTitle = (TextView) convertView.findViewById(R.id.profile_username1);
			holder.rightLevel = (TextView) convertView.findViewById(R.id.profile_vehicle_name1);
			holder.rightBadge = (ImageView) convertView.findViewById(R.id.fashion_male_female1);

			convertView.setTag(holder);
		} else {
			holder = (TwoColumnViewHolder) convertView.getTag();
		}

		bindItem(false, holder, position * 2); //bind left column

		// Only an odd tweet count leaves the last row's right cell empty; for example, with 5
		// tweets row 2 binds tweet 4 on the left and blanks the right.
		if (data.tweets.size() % 2 != 0 && position == (rowCount - 1)) {
			// The empty cell keeps its space but shows only the light background, and its picture
			// stops taking clicks.
			holder.rightContainer.setBackgroundColor(Color.parseColor("#f4eeeb"));
			holder.rightImage.setVisibility(View.INVISIBLE);
			holder.rightImage.setClickable(false);
			// nor the texts and avatar a recycled row left in it
			holder.rightTitle.setText("");
			holder.rightLevel.setText("");
			holder.rightPhoto.setImageDrawable(null);
			// Resource 0 removes the badge's background drawable.
			holder.rightBadge.setBackgroundResource(0);
		} else {
			bindItem(true, holder, position * 2 + 1); // bind right column
		}
		
		return convertView;
	}
}
