/*
 * Shows orders as rows with a title, an info line and a date, in two kinds: product orders with
 * total and deposit and a coloured payment state, and violation orders with only a total. Rows
 * reuse an OrderViewHolder from the view tag. setItems replaces the list and refreshes.
 */
package car.server.adapter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import car.server.R;
import car.server.model.OrderDO;
import car.server.util.DateUtil;

import java.util.List;

public class OrderAdapter extends BaseAdapter {

	private List items;
	
	private LayoutInflater inflater;
	
	public OrderAdapter(final List items, final LayoutInflater inflater){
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
		// Unlike the other adapters here, this returns the actual entry at the position.
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderViewHolder viewHolder = null;
		if(convertView == null){
			viewHolder = new OrderViewHolder(this);
			convertView = inflater.inflate(R.layout.list_item_order, null);
			viewHolder.title = (TextView)convertView.findViewById(R.id.name);
			viewHolder.info = (TextView)convertView.findViewById(R.id.info);
			viewHolder.amount = (TextView)convertView.findViewById(R.id.amount);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (OrderViewHolder)convertView.getTag();
		}
		// Each entry must be an OrderDO, or the cast throws.
		OrderDO order = (OrderDO)items.get(position);
		if(order != null){
			// Product orders show the product title and its 预定金 (prepay) amount.
			if(order.product != null){
				viewHolder.title.setText(order.product.title);
				// Only statuses 1 (red, 未支付) and 2 (blue, 已支付) set the info text. &nbsp; keeps the
				// gaps that HTML would collapse from plain spaces.
				if(order.status == 1){
					// For totalPrice 100 and prepay 20 this reads "总计: ￥100" followed by the
					// deposit "预定金: ￥20" and "未支付", with the deposit part in red.
					viewHolder.info.setText(Html.fromHtml("总计: ￥" + 
							order.totalPrice + "<font color=\"#EB1515\">&nbsp;&nbsp;&nbsp;&nbsp;预定金: ￥" + 
							order.product.prepay + "  &nbsp;&nbsp;&nbsp;&nbsp;未支付</font>"));
				}else if(order.status == 2){
					viewHolder.info.setText(Html.fromHtml("总计: ￥" + 
							order.totalPrice + "<font color=\"#7493F8\">&nbsp;&nbsp;&nbsp;&nbsp;预定金: ￥" + 
							order.product.prepay + "  &nbsp;&nbsp;&nbsp;&nbsp;已支付</font>"));
				}
				
				// The view named amount holds the formatted creation time, not a price.
				viewHolder.amount.setText(DateUtil.formatChineseDateTime(order.created));
			}else if(order.violations != null && order.violations.size() > 0){
				viewHolder.title.setText(order.title);
				viewHolder.info.setText(Html.fromHtml("总额：￥" + order.totalPrice));
				viewHolder.amount.setText(DateUtil.formatChineseDateTime(order.created));
			}
		}
		return convertView;
	}
}
