/*
 * Handles the reply to descTask: every message closes the loading dialog, then a matching reply
 * either fills tvContent or shows an error toast.
 */
package car.server.active;

import android.os.Handler;
import android.os.Message;

import car.server.request.ResultError;
import car.server.util.ScreenUtil;
import car.server.util.ToastUtil;
import car.server.view.LoadingDialog;

class ShopDesHandler extends Handler {
	final WyShopDesActivity activity;

	ShopDesHandler(WyShopDesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		LoadingDialog.dismissLoading();
		// Replies are matched by descTask.hashCode(); any other message is ignored once the dialog
		// is closed.
		if (activity.descTask != null && msg.what == activity.descTask.hashCode()) {
			if (msg.arg1 == 10001) {
				if (msg.obj != null) {
					String desc = (String) msg.obj;
					if (!ScreenUtil.isEmpty(desc)) {
						// Every slash is removed, so "a/b" shows "ab"; empty text leaves the view
						// unchanged.
						desc = desc.replace("/", "");
						activity.tvContent.setText(desc);
					}
				}
			}else{
				if(msg.arg1 == 10002 || msg.arg1== 10003){
					// A ResultError supplies its own message, anything else gets a fixed
					// network-failure toast; arg1 values other than these three do nothing.
					if(msg.obj != null && msg.obj instanceof ResultError){
						ResultError error = (ResultError)msg.obj;
						ToastUtil.show(error.errorDesc);
					}else{
						ToastUtil.show("获取信息失败，请检查网络");
					}
				}
			}
		}
	}
}
