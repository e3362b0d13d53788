/*
 * Handles results posted back for WyActiveActivity's activityRequest. It dismisses the loading
 * dialog first on every message, then fills the header and footer views from an ActivityInfo or
 * shows an error toast.
 */
package car.server.active;

import android.os.Handler;
import android.os.Message;

import car.server.model.ActivityInfo;
import car.server.request.ResultError;
import car.server.util.ToastUtil;
import car.server.view.LoadingDialog;

class ActiveMessageHandler extends Handler {
    final WyActiveActivity activity;

    ActiveMessageHandler(WyActiveActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        LoadingDialog.dismissLoading();
        // Messages are matched by the request's hashCode in what. Any other message, or any
        // message that arrives while activityRequest is null, only dismisses the dialog.
        if(this.activity.activityRequest != null && msg.what == this.activity.activityRequest.hashCode()) {
            if(msg.arg1 == 10001) {
                if(msg.obj != null) {
                    ActivityInfo activity = (ActivityInfo)msg.obj;
                    this.activity.headerView.setText(activity.title);
                    // Carriage returns become newlines, so a description "a\rb" shows on two
                    // lines.
                    String desc = activity.description.replace("\r", "\n");
                    this.activity.footerView.setText(desc);
                }
            } else if(msg.arg1 == 10002 || msg.arg1 == 10003) {
                if(msg.obj != null && msg.obj instanceof ResultError) {
                    ToastUtil.show(((ResultError)msg.obj).errorDesc);
                } else {
                    ToastUtil.show("获取信息失败，请检查网络");
                }
            }

        }
    }
}
