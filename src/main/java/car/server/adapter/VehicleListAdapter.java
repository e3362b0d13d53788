/*
 * Renders QueryOptions entries as vehicle list rows with a title, subtitle, friendly time, status
 * icon, type-dependent background and divider. View lookups are cached in a VehicleViewHolder tag.
 * On each bind the background view is reset first. Then typeId picks either a fixed background
 * drawable or a remote icon loaded through ImageLoader over a mask or fallback drawable. The
 * divider compares this row's areaId with the next row's to mark where a run of rows from one area
 * ends.
 */
package car.server.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import car.server.R;
import car.server.model.QueryOptions;
import car.server.util.ScreenUtil;
import car.server.util.TextFormatUtil;
import car.server.util.DateUtil;
import car.server.util.imageutil.ImageLoader;

import java.util.List;

public class VehicleListAdapter extends BaseAdapter {

    private LayoutInflater inflater = null;
    private List items = null;
    private ImageLoader imageLoader = null;

    public VehicleListAdapter(List items, LayoutInflater inflater,
            ImageLoader imageLoader) {
        this.items = items;
        this.inflater = inflater;
        this.imageLoader = imageLoader;
        // Sets the placeholder that the shared loader shows while any row's image is still
        // loading.
        this.imageLoader.setLoadingImage(R.drawable.avatar_96);
    }

    public void setItems(List items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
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
        // 缓存优化，减少模板inflate
        VehicleViewHolder holder;
        if (convertView == null) {
            convertView = inflater
                    .inflate(R.layout.layout_vehicle_list_item, null, false);
            holder = new VehicleViewHolder(this);

            holder.iconView = (ImageView) convertView
                    .findViewById(R.id.imageview_vehicle_icon);
            holder.backgroundView = (ImageView) convertView
                    .findViewById(R.id.imageview_vehicle_background);
            holder.titleView = (TextView) convertView
                    .findViewById(R.id.textview_vehicle_title);
            holder.subtitleView = (TextView) convertView
                    .findViewById(R.id.textview_vehicle_subtitle);
            holder.timeView = (TextView) convertView
                    .findViewById(R.id.textview_vehicle_time);
            holder.dividerView = (ImageView) convertView
                    .findViewById(R.id.imageview_vehicle_divider);

            convertView.setTag(holder);

        } else {
            holder = (VehicleViewHolder) convertView.getTag();
        }

        QueryOptions option = (QueryOptions) items.get(position);
        // Both resets run before the switch because a recycled row may still carry an earlier
        // row's loaded image or background. Without them, types that only set a background would
        // still show the earlier image.
        holder.backgroundView.setBackgroundResource(R.drawable.avatar_96);
        holder.backgroundView.setImageDrawable(null);

        if (option != null) {

            holder.titleView.setText(option.title);
            // special case sub title
            if (option.subtitle.indexOf("*") >= 0 && option.typeId != 11) {
                holder.subtitleView.setText(TextFormatUtil.highlightStars(
                        option.subtitle, option.fields));
            } else {
                holder.subtitleView.setText(option.subtitle);
            }
            // DateUtil.friendlyTime formats the created value for display.
            holder.timeView.setText(DateUtil.friendlyTime(option.created));
            // Raises the icon above its sibling views so the background image does not cover it.
            holder.iconView.bringToFront();
            // areaId 1 takes precedence over the enabled flag. Otherwise a disabled option gets
            // the unchecked logo and an enabled one gets the checked logo.
            if (option.areaId == 1) {
                holder.iconView.setImageResource(R.drawable.ortype);
            } else if (!option.enabled) {
                holder.iconView
                        .setImageResource(R.drawable.uncheck_vehicle_logo);
            } else {
                holder.iconView.setImageResource(R.drawable.check_vehicle_logo);
            }

            // 根据option.page设置背景图片
            switch (option.typeId) {
            case 1:
                holder.backgroundView.setBackgroundResource(R.drawable.snow);
                break;
            case 2:
                holder.backgroundView.setBackgroundResource(R.drawable.pic7);
                break;
            case 3:
                // Types 3, 4 and 9 load the icon as the view's image with the "!80x80" suffix and
                // set a mask or overlay drawable as the background drawn behind it.
                imageLoader
                        .loadImage(TextFormatUtil.appendSuffix(option.icon, "!80x80"),
                                holder.backgroundView);
                holder.backgroundView
                        .setBackgroundResource(R.drawable.check_mask);
                break;
            case 4:
                imageLoader
                        .loadImage(TextFormatUtil.appendSuffix(option.icon, "!80x80"),
                                holder.backgroundView);
                holder.backgroundView.setBackgroundResource(R.drawable.video);
                break;
            case 5:
            case 6:
            case 7:
            case 8:
            case 12: 
            case 18:
            case 19:
                // These types fall back to the poster background when the icon is empty.
                if (!ScreenUtil.isEmpty(option.icon)) {
                    imageLoader.loadImage(
                            TextFormatUtil.appendSuffix(option.icon, "!80x80"),
                            holder.backgroundView);
                } else {
                    holder.backgroundView
                            .setBackgroundResource(R.drawable.poster);
                }
                break;
            case 9:
                imageLoader
                        .loadImage(TextFormatUtil.appendSuffix(option.icon, "!80x80"),
                                holder.backgroundView);
                holder.backgroundView
                        .setBackgroundResource(R.drawable.ic_vehicle_mask);
                break;
            case 10:// 二手车
                holder.backgroundView
                        .setBackgroundResource(R.drawable.secondhand_car);
                break;
            case 13://抵用券
                holder.backgroundView
                    .setBackgroundResource(R.drawable.coupons_background);
                break;
            case 14://购物车
                holder.backgroundView
                    .setBackgroundResource(R.drawable.shopping_cart_background);
                break;
            case 15://订单
                holder.backgroundView
                    .setBackgroundResource(R.drawable.order_background);
                break;
            case 16://分享
                holder.backgroundView
                    .setBackgroundResource(R.drawable.share_background);
                break;
            case 17://积分
                holder.backgroundView
                    .setBackgroundResource(R.drawable.score_background);
                break;
            // Any typeId not listed, including 11, uses the poster background.
            default:
                holder.backgroundView.setBackgroundResource(R.drawable.poster);
                break;
            }

            // Only rows that have a following item choose a divider. For example, areaIds 2, 2, 3
            // give the first row a thin line and the second a thick line, and the last row's
            // divider is not set here.
            if (getCount() > (position + 1)) {
                int nextType = ((QueryOptions) (items.get(position + 1))).areaId;
                int nowType = ((QueryOptions) (items.get(position))).areaId;

                if (nextType != nowType) {
                    holder.dividerView
                            .setBackgroundResource(R.drawable.thick_line);
                } else {
                    holder.dividerView.setBackgroundResource(R.drawable.line);
                }
            }
        }
        return convertView;
    }

}
