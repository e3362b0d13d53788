/*
 * Supplies a fixed set of thirteen filter choices. Each row shows a preview drawable and a filter
 * name, taken from two parallel arrays indexed by position. getCount is driven by imageResIds, so
 * filterNames must have at least as many entries. A recycled row is reused, but its views are
 * looked up again on each bind.
 */
package car.server.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import car.server.R;

public class FilterAdapter extends BaseAdapter {

    /**
     * Every entry is R.drawable.photo1. Index i pairs with filterNames[i]; for example, index 1
     * pairs with "黑白".
     */
    int[] imageResIds = new int[] { R.drawable.photo1, R.drawable.photo1,
            R.drawable.photo1, R.drawable.photo1, R.drawable.photo1,
            R.drawable.photo1, R.drawable.photo1, R.drawable.photo1,
            R.drawable.photo1, R.drawable.photo1, R.drawable.photo1,
            R.drawable.photo1, R.drawable.photo1 };

    String[] filterNames = new String[] { "原画", "黑白", "浮雕", "光照", "锐化", "模糊",
            "油画", "霓虹灯", "像素", "反色", "电视", "版画", "怀旧" };

    Context context;

    public FilterAdapter(Context context) {
        this.context = context;
    }

    public int getCount() {
        return imageResIds.length;
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.layout_filter_item, null);
        }
        ImageView imageView = (ImageView) convertView
                .findViewById(R.id.imageview_filter_image);
        imageView.setBackgroundResource(imageResIds[position]);
        TextView textView = (TextView)convertView.findViewById(R.id.textview_filter_name);
        textView.setText(filterNames[position]);
        
        return convertView;

    }
}
