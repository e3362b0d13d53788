/*
 * Binds a list of ShopRecord entries to one-line rows, building the label from brand and series
 * or, when a brand name is present, from name, seriesName and modelName. Each inflated row keeps
 * an ItemTextViewHolder as its tag, so findViewById runs only when a row is first created.
 * setItems swaps the held list and triggers a redraw.
 */
package car.server.adapter;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import car.server.R;
import car.server.image.cache.ImageRequest;
import car.server.model.ShopRecord;
import car.server.util.ScreenUtil;

import java.util.List;

public class ItemTextAdapter extends BaseAdapter {

	/**
	 * Held by reference and read on every getCount and getView, so it must be non-null and each
	 * entry must be a ShopRecord.
	 */
	private List items = null;
	
	private LayoutInflater inflater = null;
	
	public ItemTextAdapter(final List items, final LayoutInflater inflater, final
			Handler handler, final ImageRequest request){
		this.items = items;
		this.inflater = inflater;
	}
	
	public void setItems(final List items){
		this.items = items;
		notifyDataSetChanged();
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
		ItemTextViewHolder viewHolder = null;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.list_item_post, null);
			
			viewHolder = new ItemTextViewHolder(this);
			viewHolder.text = (TextView)convertView.findViewById(R.id.uid);
			
			convertView.setTag(viewHolder);
		}else{
			// A recycled row already carries its holder in its tag, so the TextView lookup is
			// skipped.
			viewHolder = (ItemTextViewHolder)convertView.getTag();
		}
		ShopRecord item = (ShopRecord)items.get(position);
		if(item != null){
			// Without a brand name (name), brand is prefixed to series unless series already
			// contains it. For example, brand "奥迪" with series "奥迪A4L" shows "奥迪A4L".
			if(ScreenUtil.isEmpty(item.name)){
				// When series is non-empty, brand must be non-null, because String.contains throws
				// on a null argument.
				if(!ScreenUtil.isEmpty(item.series) && item.series.contains(item.brand)){
					viewHolder.text.setText(item.series);
				}else{
					viewHolder.text.setText(item.brand + item.series);
				}
			}else{
				// With a brand name, seriesName + modelName replaces name + seriesName + modelName
				// when seriesName already contains the brand name.
				if(!ScreenUtil.isEmpty(item.seriesName) && item.seriesName.contains(item.name)){
					viewHolder.text.setText(item.seriesName + item.modelName);
				}else{
					viewHolder.text.setText(item.name + item.seriesName + item.modelName);
				}
			}
		}
		return convertView;
	}
}
