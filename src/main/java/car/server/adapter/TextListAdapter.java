/*
 * Shows a list of traffic records as single text rows, each holding a record's name. setItems
 * replaces the list and calls notifyDataSetChanged so the view redraws, and getView reuses rows
 * through a TextViewHolder tag.
 */
package car.server.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import car.server.R;
import car.server.model.TrafficRecord;

import java.util.List;

public class TextListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List items;

	public TextListAdapter(List items, LayoutInflater inflater) {
		this.items = items;
		this.inflater = inflater;
	}

	public void setItems(List items){
		this.items = items;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Always returns null; getView reads the list directly instead.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextViewHolder holder;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listitem_text, null);

			holder = new TextViewHolder(this);
			holder.labelView = (TextView) convertView
					.findViewById(R.id.label_view);

			convertView.setTag(holder);
		} else {
			holder = (TextViewHolder) convertView.getTag();
		}

		// Elements are cast to TrafficRecord; a null element leaves the recycled row's old text.
		TrafficRecord item = (TrafficRecord) this.items.get(position);

		if (item != null) {
			holder.labelView.setText(item.name);
		}

		return convertView;
	}
}
