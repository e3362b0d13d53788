/*
 * Lists the services of the owning screen's orderGroup and reads owner's fields on every call
 * instead of copying them, so changing owner.orderGroup changes what the adapter reports.
 */
package car.server.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import car.server.R;
import car.server.model.CustomerService;

/**
 * 客服列表适配器：每行一个客服（名称和电话），点击由 AmerceKFItemClickListener 打开客服页
 */
class CustomerServiceAdapter extends BaseAdapter {
	final WyAmerceKFOrderList owner;

	CustomerServiceAdapter(WyAmerceKFOrderList owner) {
		this.owner = owner;
	}

	@Override
	public int getCount() {
		// 没有客服信息时不显示任何行
		return owner.orderGroup == null ? 0 : owner.orderGroup.services.size();
	}

	@Override
	public Object getItem(int position) {
		// Assumes orderGroup is set; the list asks only for positions below getCount, which is 0
		// when orderGroup is null.
		return owner.orderGroup.services.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Rows are inflated once and then reused; inflating without a parent means the root's
			// layout size attributes are not applied.
			convertView = owner.inflater.inflate(R.layout.wy_amerce_filter_item, null);
		}
		// The icon and the text are both set on every call, because a reused row still shows the
		// previous service.
		CustomerService service = (CustomerService) getItem(position);
		((ImageView) convertView.findViewById(R.id.textview_one)).setImageResource(R.drawable.icon_phone);
		((TextView) convertView.findViewById(R.id.textview_two)).setText(service.name + "  " + service.telephone);
		return convertView;
	}
}
