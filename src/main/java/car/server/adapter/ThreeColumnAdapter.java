/*
 * Lays out coupon owners as a grid of rows, each with three square cells. The row count is derived
 * from the owner count in the constructor and again in setData. getView maps row n to owners 3n to
 * 3n+2, calls bindColumn for each filled cell and hides the unused cells of a short last row.
 * bindColumn picks the cell's views from the ThreeColumnViewHolder by Column, fills in the name,
 * level text, badge and avatar, and attaches a TargetClickListener. Cell size is computed once
 * from the screen width and applied only when a row view is first inflated.
 */
package car.server.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import car.server.R;
import car.server.model.CouponDO;
import car.server.model.CouponListDO;
import car.server.model.ShopRecord;
import car.server.util.ScreenUtil;
import car.server.util.TextFormatUtil;
import car.server.util.imageutil.ImageLoader;
import car.server.util.imageutil.RecyclingImageView;

/**
 * Shows owners three per row; row n holds owners 3n, 3n+1 and 3n+2.
 */
public class ThreeColumnAdapter extends BaseAdapter {
	/**
	 * Equals the owner count divided by three, rounded up, so zero owners give zero rows; it has
	 * to be recomputed whenever data changes, as setData does.
	 */
	private int rowCount = 0;
	private LayoutInflater inflater = null;
	/**
	 * Holds the owners list, whose size drives rowCount and every index bindColumn reads.
	 */
	private CouponListDO data = null;
	private ImageLoader imageLoader;
	/**
	 * Side of each square cell in the units ScreenUtil.getScreenWidth returns; it is fixed at
	 * construction, so later screen width changes are not picked up.
	 */
	private int cellSize;

	public ThreeColumnAdapter(Context context, CouponListDO data,
			LayoutInflater inflater, ImageLoader imageLoader) {
		super();
		this.inflater = inflater;
		this.data = data;

		// Rows round up: 7 owners give 3 rows, the last holding one.
		int count = this.data.owners.size();
		if (count % 3 == 0) {
			this.rowCount = count / 3;
		} else {
			this.rowCount = count / 3 + 1;
		}

		this.imageLoader = imageLoader;
		
		int screenWidth = ScreenUtil.getScreenWidth(context);
		// The width left after subtracting ScreenUtil.dp(27) is split in three with integer
		// division; for example, a width of 1080 and a dp(27) result of 81 give cells of 333.
		this.cellSize = (screenWidth - ScreenUtil.dp(27)) / 3;
	}

	/**
	 * Fills one cell of a row; any column other than MIDDLE or RIGHT, which here means LEFT, uses
	 * the left views.
	 */
	private void bindColumn(ThreeColumnViewHolder holder, Column column,
			int position) {
		RelativeLayout container = null;
		RecyclingImageView image = null;
		ImageView badge = null;
		TextView title = null;
		TextView level = null;
		
		if (column == Column.MIDDLE) {
			container = holder.middleContainer;
			image = holder.middleImage;
			badge = holder.middleBadge;
			title = holder.middleTitle;
			level = holder.middleLevel;
		} else if (column == Column.RIGHT) {
			container = holder.rightContainer;
			image = holder.rightImage;
			badge = holder.rightBadge;
			title = holder.rightTitle;
			level = holder.rightLevel;
		} else {
			container = holder.leftContainer;
			image = holder.leftImage;
			badge = holder.leftBadge;
			title = holder.leftTitle;
			level = holder.leftLevel;
		}

		// Position must be a valid index into owners; getView only passes indexes that exist.
		CouponDO item = (CouponDO) this.data.owners.get(position);
		title.setText(item.uname);

		// The level text is cleared first so a recycled cell does not keep the previous owner's
		// level when nothing matches.
		level.setText("");
		// A null cars list skips the search, leaving the level empty.
		if (item.cars != null) {
			int length = item.cars.size();
			// The first item of type 2 wins, shown as "Lv<level>/<name>", the reverse of the
			// two-column order; with none, the text is left empty.
			for (int i = 0; i < length; i++) {
				if (((ShopRecord) item.cars.get(i)).level == 2) {
					level.setText("Lv" + item.lv + "/" + ((ShopRecord) item.cars.get(i)).name);
					break;
				}
			}
		}

		// isAuth 1 gets two_task_out, every other value two_task_in.
		if (item.isAuth == 1) {
			badge.setBackgroundResource(R.drawable.two_task_out);
		} else {
			badge.setBackgroundResource(R.drawable.two_task_in);
		}

		// An empty avatar URL loads nothing and clears the image a reused cell had.
		if (!item.avatarUrl.equals("")) {
			// A "!80x80" suffix is appended to the URL through TextFormatUtil before loading.
			imageLoader.loadImage(TextFormatUtil.appendSuffix(item.avatarUrl, "!80x80"), image);
		} else {
			image.setImageDrawable(null);
		}

		// A new listener on each bind ties the cell to the owner now shown, since cells are reused
		// across rows.
		container.setOnClickListener(new TargetClickListener(this, item));
	}

	/**
	 * Replaces the data and recomputes rowCount with the constructor's round-up rule before
	 * notifying the list, so getCount and getView see the new size.
	 */
	public void setData(CouponListDO data) {
		this.data = data;

		int count = this.data.owners.size();
		if (count % 3 == 0) {
			this.rowCount = count / 3;
		} else {
			this.rowCount = count / 3 + 1;
		}

		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return rowCount;
	}

	@Override
	public Object getItem(int position) {
		// Always returns null; a row is not a single item, and getView reads owners directly.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ThreeColumnViewHolder holder;

		// Views are looked up and sized only on first inflation; a recycled row keeps the cell
		// size it was given then.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listitem_threecolumn, null);

			holder = new ThreeColumnViewHolder(this);

			holder.leftContainer = (RelativeLayout) convertView.findViewById(R.id.popular_item_layout_out);
			holder.leftImage = (RecyclingImageView) convertView.findViewById(R.id.popular_item_layout);
			holder.leftTitle = (TextView) convertView.findViewById(R.id.popular_profile_username);
			holder.leftBadge = (ImageView) convertView.findViewById(R.id.popular_male_female);
			holder.leftLevel = (TextView) convertView.findViewById(R.id.popular_profile_vehicle_name);
			holder.middleContainer = (RelativeLayout) convertView.findViewById(R.id.middle_container);
			holder.middleImage = (RecyclingImageView) convertView.findViewById(R.id.middle_image);
			holder.middleTitle = (TextView) convertView.findViewById(R.id.middle_name);
			holder.middleBadge = (ImageView) convertView.findViewById(R.id.middle_badge);
			holder.middleLevel = (TextView) convertView.findViewById(R.id.middle_level);
			holder.rightContainer = (RelativeLayout) convertView.findViewById(R.id.popular_item_layout2_out);
			holder.rightImage = (RecyclingImageView) convertView.findViewById(R.id.popular_item_layout2);
			holder.rightTitle = (TextView) convertView.findViewById(R.id.popular_profile_username2);
			holder.rightBadge = (ImageView) convertView.findViewById(R.id.popular_male_female2);
			holder.rightLevel = (TextView) convertView.findViewById(R.id.popular_profile_vehicle_name2);
			
			// Each container becomes a cellSize square; the casts require every container's layout
			// params to be RelativeLayout.LayoutParams.
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.leftContainer.getLayoutParams();
			params.width = cellSize;
			params.height = cellSize;
			holder.leftContainer.setLayoutParams(params);

			params = (RelativeLayout.LayoutParams) holder.middleContainer.getLayoutParams();
			params.width = cellSize;
			params.height = cellSize;
			holder.middleContainer.setLayoutParams(params);

			params = (RelativeLayout.LayoutParams) holder.rightContainer.getLayoutParams();
			params.width = cellSize;
			params.height = cellSize;
			holder.rightContainer.setLayoutParams(params);

			convertView.setTag(holder);
		} else {
			holder = (ThreeColumnViewHolder) convertView.getTag();
		}

		// Only the last row can be short, and the owner count mod 3 decides how many of its cells
		// are bound.
		if (position == (rowCount - 1)) {
			if (data.owners.size() % 3 == 1) {
				// For example, with 7 owners the last row is row 2 and binds owner 6 alone.
				bindColumn(holder, Column.LEFT, position * 3);
				
				holder.leftContainer.setVisibility(View.VISIBLE);
				// INVISIBLE rather than GONE keeps the empty cells' space, so the filled cells
				// stay in their columns.
				holder.middleContainer.setVisibility(View.INVISIBLE);
				holder.rightContainer.setVisibility(View.INVISIBLE);		
			} else if (data.owners.size() % 3 == 2) {
				bindColumn(holder, Column.LEFT, position * 3);
				bindColumn(holder, Column.MIDDLE, position * 3 + 1);
				
				holder.leftContainer.setVisibility(View.VISIBLE);
				holder.middleContainer.setVisibility(View.VISIBLE);
				holder.rightContainer.setVisibility(View.INVISIBLE);
			} else {
				bindColumn(holder, Column.LEFT, position * 3);
				bindColumn(holder, Column.MIDDLE, position * 3 + 1);
				bindColumn(holder, Column.RIGHT, position * 3 + 2);
				
				holder.leftContainer.setVisibility(View.VISIBLE);
				holder.middleContainer.setVisibility(View.VISIBLE);
				holder.rightContainer.setVisibility(View.VISIBLE);
			}
		} else {
			bindColumn(holder, Column.LEFT, position * 3);
			bindColumn(holder, Column.MIDDLE, position * 3 + 1);
			bindColumn(holder, Column.RIGHT, position * 3 + 2);
			
			// Visibility is set back to VISIBLE for full rows because a reused view may come from
			// a short last row that hid cells.
			holder.leftContainer.setVisibility(View.VISIBLE);
			holder.middleContainer.setVisibility(View.VISIBLE);
			holder.rightContainer.setVisibility(View.VISIBLE);
		}

		return convertView;
	}
}
