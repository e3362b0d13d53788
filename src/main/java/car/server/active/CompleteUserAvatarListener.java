/*
 * On click, requests the current user's car models. It creates the screen's shared HttpRequest and
 * a GetCarModelTask reporting to the message handler on first use, then posts the user's id and
 * shows the loading dialog.
 */
package car.server.active;

import android.view.View;

import car.server.request.GetCarModelTask;
import car.server.request.HttpRequest;
import car.server.view.LoadingDialog;

import java.util.HashMap;

class CompleteUserAvatarListener implements View.OnClickListener {
    CompleteUserAvatarListener(WyCompleteUser user) {
        super();
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        if (user.requestHelper == null) {
            user.requestHelper = new HttpRequest();
        }
        if (user.carsRequest == null) {
            user.carsRequest = new GetCarModelTask();
            user.carsRequest.handler = user.messageHandler;
        }
        user.requestHelper.listener = user.carsRequest;
        final HashMap data = new HashMap();
        // userInfo must be set before this click; its userId is sent as text.
        data.put("userId", "" + user.userInfo.userId);
        user.requestHelper.startWith(data);
        LoadingDialog.showLoading();
    }

    final WyCompleteUser user;
}
