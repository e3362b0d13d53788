/*
 * Validates the profile form, then sends it as an UpdateUserRequest through the screen's shared
 * HttpRequest while the loading dialog shows. All values go as text: the nickname, and sex as "1"
 * when the male button is checked and "0" otherwise. The user id is added only when userInfo is
 * present.
 */
package car.server.active;

import android.view.View;

import car.server.request.HttpRequest;
import car.server.request.UpdateUserRequest;
import car.server.util.TextFormatUtil;
import car.server.util.ToastUtil;
import car.server.view.LoadingDialog;

import java.util.HashMap;

class CompleteUserSubmitListener implements View.OnClickListener {
    CompleteUserSubmitListener(WyCompleteUser user) {
        super();
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        // Validation turns on the email and address pair. If either is blank, nickname and car
        // model must both be filled in. If both are filled in, only the email format is checked.
        // For example, a blank email with a nickname and a model given passes straight to the
        // request.
        if (user.email.getText().toString().trim().equals("")
                || user.address.getText().toString().trim().equals("")) {
            if (user.userName.getText().toString().equals("")) {
                ToastUtil.show("请输入昵称");
                return;
            } else if (user.car_edit.getText().toString().trim().equals("")) {
                ToastUtil.show("请选择车型");
                return;
            }
        } else if (!TextFormatUtil.
                isEmail(user.email.getText().toString().trim())) {
            ToastUtil.show("您的邮箱格式不正确");
            return;
        }
        if (user.requestHelper == null) {
            user.requestHelper = new HttpRequest();
        }
        if (user.userRequest == null) {
            user.userRequest = new UpdateUserRequest();
            user.userRequest.handler = user.messageHandler;
        }
        user.requestHelper.listener = user.userRequest;
        final HashMap data = new HashMap();
        if (user.userInfo != null) {
            data.put("userId", "" + user.userInfo.userId);
        }
        data.put("uname", user.userName.getText().toString());
        if (user.maleButton.isChecked()) {
            data.put("sex", "1");
        } else {
            data.put("sex", "0");
        }
        // Email and the address value, sent as password, are included only when non-empty.
        if (!user.email.getText().toString().equals("")) {
            data.put("email", user.email.getText().toString());
        }
        if (!user.address.getText().toString().equals("")) {
            data.put("password", user.address.getText().toString());
        }
        user.requestHelper.startWith(data);

        LoadingDialog.showLoading();
    }

    final WyCompleteUser user;
}
