/*
 * Handles result messages for the order detail screen. A message is used only when its what equals
 * the hash code of detail.orderModel, so results meant for other requests are passed over. On
 * success an ArrayList payload is appended to the order list view, which is then refreshed; on
 * failure a ResultError's errorDesc is shown as a toast.
 */
package car.server.active;

import android.os.Handler;
import android.os.Message;

import car.server.request.ResultError;
import car.server.util.LogUtil;
import car.server.util.ToastUtil;
import car.server.view.LoadingDialog;

import java.util.ArrayList;

class MyOrderDetailHandler implements Handler.Callback {

	final WyAmerceMyOrderDetail detail;

	MyOrderDetailHandler(WyAmerceMyOrderDetail detail) {
		super();
		this.detail = detail;
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (msg.what == detail.orderModel.hashCode()) {
			// 10001: request succeeded, 10002 / 10003: request failed
			if (msg.arg1 == 10001) {
				LogUtil.error("WyAmerceOrderList",
						"msg.arg1 == RequestBuild.Request_Success");
				// A success message whose obj is not an ArrayList changes nothing, but the loading
				// dialog is still dismissed below.
				if (msg.obj instanceof ArrayList) {
					ArrayList orderList = (ArrayList) msg.obj;
					detail.orderListView.orders.addAll(orderList);
					detail.orderListView.updateSubmitButton();
					detail.orderListView.adapter
							.notifyDataSetChanged();
				}
			} else if (msg.arg1 == 10002
					|| msg.arg1 == 10003) {
				if (msg.obj instanceof ResultError) {
					ToastUtil.show(((ResultError) msg.obj).errorDesc);
				}
			}
		}
		// Runs for every message, matched or not, so any open loading dialog closes even for
		// results tagged with another hash code.
		LoadingDialog.dismissLoading();
		// Returning false lets the Handler's own handleMessage run after this callback.
		return false;
	}
}
