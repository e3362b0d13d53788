/*
 * Confirms a new car. It reads the CarInfo from the form layout and rejects it with a toast when
 * the user's address book already holds it. Otherwise it returns the car to the previous page
 * under the key WyCarInfoData.
 */
package car.server.active;

import android.os.Bundle;
import android.view.View;

import car.server.ActivityNavigator;
import car.server.UserSession;
import car.server.model.CarInfo;
import car.server.model.UserOrderInfo;
import car.server.util.ToastUtil;

class AddCarInfoConfirmListener implements View.OnClickListener {
    final WyAddNewCarInfo info;

    AddCarInfoConfirmListener(WyAddNewCarInfo info) {
        this.info = info;
    }

    public void onClick(View view) {
        if(info.carDetailLayout == null)
            return;

        CarInfo carInfo = info.carDetailLayout.getCarInfo();
        UserOrderInfo userProfile = UserSession.getInstance().userProfile;
        // Without a profile or address book the duplicate check is skipped, and the car is still
        // returned.
        if(userProfile != null && userProfile.addressBook != null && carInfo != null) {
            boolean exists = userProfile.addressBook.containsCarInfo(carInfo);
            if(exists) {
                ToastUtil.show("您已经添加过该车辆了，请再次确认车牌号输入是否正确哦？如有疑问请拨打客服电话");
                return;
            }
        }

        if(carInfo != null) {
            Bundle b = new Bundle();
            b.putSerializable("WyCarInfoData", carInfo);
            ActivityNavigator.getInstance().goBack(b);
        }

    }
}
