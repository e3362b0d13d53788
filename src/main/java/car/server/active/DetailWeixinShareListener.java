/*
 * Handles the WeChat button in the share dialog. It closes the dialog, creates wxApi once and
 * passes the app id on every click. If wxApi.a() returns false, it shows a toast; otherwise it
 * sends a request whose a field is "text".
 */
package car.server.active;

import android.view.View;

import car.server.util.ToastUtil;

/**
 * 微信分享按钮
 */
class DetailWeixinShareListener implements View.OnClickListener {
    DetailWeixinShareListener(WyDetail detail) {
        super();
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        detail.dialog.dismiss();
        if (detail.wxApi == null) {
            detail.wxApi = com.tencent.mm.sdk.a.e.a(detail, "YOUR_WECHAT_APP_ID");
        }

        // 将应用的appId注册到微信
        detail.wxApi.a("YOUR_WECHAT_APP_ID");

        //检查是否安装微信
        if (!detail.wxApi.a()) {
            ToastUtil.show("您还没安装微信，安装后才能分享");
        } else {
            com.tencent.mm.sdk.a.d req = new com.tencent.mm.sdk.a.d();
            req.a = "text";
            detail.wxApi.a(req);
        }
    }

    final WyDetail detail;
}
