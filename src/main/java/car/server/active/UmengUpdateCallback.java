package car.server.active;

import car.server.util.ToastUtil;

/**
 * Maps the status given to a() to a reaction. Status 0 passes the host and response to
 * com.umeng.a.b.a, 1 toasts "already the latest version", 3 toasts a network failure, and any
 * other value is ignored.
 */
class UmengUpdateCallback implements com.umeng.a.d {
    final WyAboutNew host;

    UmengUpdateCallback(WyAboutNew host) {
        this.host = host;
    }

    public void a(int status, com.umeng.a.e response) {
        switch(status) {
            case 0:
                com.umeng.a.b.a(this.host, response);
                break;
            case 1:
                ToastUtil.show("已经是最新版本了!");
                break;
            case 3:
                ToastUtil.show("网络连接失败, 请重试");
        }

    }
}
