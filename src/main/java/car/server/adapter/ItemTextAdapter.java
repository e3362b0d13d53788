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

/**
 * Shows one text line per ShopRecord. The handler and request arguments are not kept.
 */
public class ItemTextAdapter extends BaseAdapter {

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
			viewHolder = (ItemTextViewHolder)convertView.getTag();
		}
		ShopRecord item = (ShopRecord)items.get(position);
		if(item != null){
			// Without an address, code is prefixed to name unless name already contains it. For
			// example, code "A1" with name "A1 Shop" shows "A1 Shop", while name "Shop" shows
			// "A1Shop".
			if(ScreenUtil.isEmpty(item.address)){
				if(!ScreenUtil.isEmpty(item.name) && item.name.contains(item.code)){
					viewHolder.text.setText(item.name);
				}else{
					viewHolder.text.setText(item.code + item.name);
				}
			}else{
				// With an address, phone + email replaces address + phone + email when phone
				// already contains the address.
				if(!ScreenUtil.isEmpty(item.phone) && item.phone.contains(item.address)){
					viewHolder.text.setText(item.phone + item.email);
				}else{
					viewHolder.text.setText(item.address + item.phone + item.email);
				}
			}
		}
		return convertView;
	}
}
