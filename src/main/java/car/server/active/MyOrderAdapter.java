/*
 * Turns the orders in a WyMyOrderView's orderPage into list rows. It adds one footer row while the
 * page is empty or holds fewer orders than totalNum. getCount stores its result in count, and
 * getView uses that count to find the footer position. When getView reaches the footer it calls
 * loadMore, unless loading is already true or hasMore is false. Other rows are inflated from
 * me_order_item when there is no recycled row or the recycled row is the footer, then filled by
 * bindOrderToView.
 */
package car.server.active;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import car.server.CarApplication;
import car.server.R;
import car.server.model.PayOrder;
import car.server.util.LogUtil;

class MyOrderAdapter extends BaseAdapter {

	final WyMyOrderView orderView;

	int count = 0;
	public MyOrderAdapter(WyMyOrderView activity) {
		orderView = activity;
		inflater = (LayoutInflater) orderView
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void bindOrderToView(int pos, View itemView) { // 给view赋值
		// A position outside the loaded orders, such as the footer index, or a null row is only
		// logged, and the row is left unfilled.
		if (pos < 0 || pos >= orderView.orderPage.items.size() || itemView == null) {
			LogUtil.debug(getClass().getName(), "SetOrderDataToView pos:"
					+ pos + "size:" + orderView.orderPage.items.size());
			return;
		}
		PayOrder dataOrder = (PayOrder) orderView.orderPage.items.get(pos);

		TextView textNumber = (TextView) itemView
				.findViewById(R.id.order_number);
		TextView textMoney = (TextView) itemView
				.findViewById(R.id.order_money_label);
		TextView textTime = (TextView) itemView.findViewById(R.id.order_time);
		TextView text_order_status = (TextView) itemView
				.findViewById(R.id.order_status);

		textNumber.setText(dataOrder.getTimes() + "次不扣分罚单");
		// Total amount, charge and postage are combined inside the parentheses before the currency
		// sign is put in front.
		textMoney.setText("￥"
				+ (dataOrder.getTotalAmount() + dataOrder.getCharge() + dataOrder
						.getPostAmount()));
		textTime.setText(dataOrder.getCreateTime());

		// Only the unpaid status gets red text and a visible wrapper. Every other status,
		// including null, is shown in white, and its wrapper is hidden but still takes up layout
		// space.
		if (dataOrder.getOpStatus() != null
				&& dataOrder.getOpStatus().equals("未付款")) {
			text_order_status.setText(dataOrder.getOpStatus());
			itemView.findViewById(R.id.myorder_wrapper).setVisibility(
					View.VISIBLE);
			text_order_status.setTextColor(0xffff0000);
		} else {
			text_order_status.setTextColor(CarApplication.appContext
					.getResources().getColor(R.color.white));
			itemView.findViewById(R.id.myorder_wrapper).setVisibility(
					View.INVISIBLE);
			text_order_status.setText(dataOrder.getOpStatus());
		}
		LogUtil.debug("SetOrderDataToView", dataOrder.getOpStatus());
		LogUtil.debug("SetOrderDataToView", dataOrder.getId());
	}

	@Override
	public int getCount() {
		// count is recomputed on every call and kept for getView, and a null orderPage gives no
		// rows. For example, 20 loaded of totalNum 35 gives 21 rows, 35 of 35 gives 35, and 0 of 0
		// gives 1, the footer alone.
		count = 0;
		if (orderView.orderPage != null) {
			count = orderView.orderPage.items.size();
			// one extra row for the loading footer while more orders remain
			if (count == 0 || count != orderView.orderPage.totalNum) {
				count++;
				LogUtil.debug("getCount", "size:" + orderView.orderPage.items.size()
						+ " totalcount:" + orderView.orderPage.totalNum);
			}
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	LayoutInflater inflater = null;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

        LogUtil.debug("getview", position + "");

		View v = convertView;
		// Relies on the count cached by the last getCount call. The last row is the footer only
		// while no orders are loaded or fewer than totalNum are.
		if (position == count - 1
				&& (orderView.orderPage.items.size() == 0 || orderView.orderPage.items
						.size() < orderView.orderPage.totalNum)) {
			v = orderView.footerView;
			if (!orderView.loading && orderView.hasMore)
				orderView.loadMore();
		} else {
			// The footer view is never reused as an order row. A recycled footer has its loading
			// stopped, and a fresh item row is inflated in its place.
			if (v == null || v == orderView.footerView) {

				if (v == orderView.footerView)
					orderView.footerView.stopLoading();
				v = inflater.inflate(R.layout.me_order_item, null);
			}

			if (v != orderView.footerView) {
				bindOrderToView(position, v);
			}
		}
		return v;
	}

}
