/*
 * Fills single-label rows from StatisticsRecord names and reuses inflated rows through a
 * LabelViewHolder kept in each row's tag.
 */
package car.server.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import car.server.R;
import car.server.model.StatisticsRecord;

import java.util.List;

/**
 * Shows each StatisticsRecord's name in one TextView. The list is held by reference, so outside
 * changes show after a refresh.
 */
public class LabelAdapter extends BaseAdapter {

	private List items = null;
	
	private LayoutInflater inflater = null;
	
	public LabelAdapter(final List items, final LayoutInflater inflater){
		this.items = items;
		this.inflater = inflater;
	}
	
	@Override
	public int getCount() {
		// The row count is the live size of the held list, so it must be non-null.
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
		LabelViewHolder viewHolder = null;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.list_item_label, null);
			
			viewHolder = new LabelViewHolder(this);
			// The lookup runs once per inflated row; after that the holder from the tag supplies
			// the label.
			viewHolder.label = (TextView)convertView.findViewById(R.id.label);
			
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (LabelViewHolder)convertView.getTag();
		}
		StatisticsRecord item = (StatisticsRecord)items.get(position);
		// A null entry skips binding, so a recycled row keeps the label it showed before.
		if(item != null){
			viewHolder.label.setText(item.name);
		}
		return convertView;
	}
}
