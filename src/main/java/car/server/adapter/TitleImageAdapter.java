/*
 * Binds UsageRecord items to gallery rows that show a name and a logo image. Child views are
 * cached in a TitleImageViewHolder tag when a row is first inflated. A single ImageRequest serves
 * all rows: each bind points it at the row's logo and view with setTarget and then calls load, so
 * the two calls must stay in that order.
 */
package car.server.adapter;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import car.server.R;
import car.server.image.cache.ImageRequest;
import car.server.model.UsageRecord;

import java.util.List;

public class TitleImageAdapter extends BaseAdapter {

    private LayoutInflater inflater = null;
    private List items = null;
    private ImageRequest imageLoader = null;

    public TitleImageAdapter(List items, LayoutInflater inflater,
            Handler handler, ImageRequest imageLoader) {
        this.items = items;
        this.inflater = inflater;
        this.imageLoader = imageLoader;
    }

    /**
     * Replacing the list and notifying makes the list view call getCount and getView again for the
     * visible rows.
     */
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

    /**
     * {@inheritDoc}
     * 
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // 为何要缓存———在View显示之前，也就是布局框架加载之前，要先获得布局框架中每个组件的引用。用它来给组件的显示内容绑定数据。

        // Android之所以要运用这样一种机制，是因为如果每个组件每次显示都要通过 findViewById()方法来获得组件的引用，当数据量较
        // 大的时候，反复寻址会比较耗时，也浪费了资源。

        TitleImageViewHolder holder;
        if (convertView == null) {
            convertView = inflater
                    .inflate(R.layout.layout_gallery_title_item, null);
            holder = new TitleImageViewHolder(this);
            holder.photoView = (ImageView) convertView
                    .findViewById(R.id.imageview_list_photo);

            holder.titleView = (TextView) convertView
                    .findViewById(R.id.textview_title);

            convertView.setTag(holder);
        } else {
            holder = (TitleImageViewHolder) convertView.getTag();
        }

        // The cast requires the list to hold only UsageRecord objects. A null entry leaves the
        // row's views as they were.
        UsageRecord usageBean = (UsageRecord) items.get(position);
        if (usageBean != null) {
            holder.titleView.setText(usageBean.name);
            // A null or empty logo skips loading, and the photo view is left unchanged.
            if (usageBean.logo == null || usageBean.logo.equals("")) {
                // do nothing
            } else {
                imageLoader.setTarget(usageBean.logo, holder.photoView);
                imageLoader.load();
            }
        }

        return convertView;
    }

}
