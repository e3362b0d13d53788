/*
 * Routes taps on the home page list. When a car is already selected, row 0 opens a single-choice
 * dialog of every car in the session's address book. Otherwise row 0 opens the province and city
 * picker, and row 1 opens it in any case.
 */
package car.server.active;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import car.server.UserSession;
import car.server.model.CarInfo;

class CarSelectItemClickListener implements AdapterView.OnItemClickListener {
    final WyAmerceHomePage page;

    CarSelectItemClickListener(WyAmerceHomePage page) {
        this.page = page;
    }

    public void onItemClick(AdapterView adapter, View child, int position, long id) {
        if(position == 0 && this.page.carInfo != null) {
            // The dialog is rebuilt when none exists or page.resumed is set. Clearing resumed
            // afterwards makes later taps reuse the same dialog, which is kept in
            // page.loadingDialog.
            if(this.page.loadingDialog == null || this.page.resumed) {
                AlertDialog.Builder builder = new AlertDialog.Builder(page);
                builder.setTitle("车辆选择");
                String carInfos[] = new String[UserSession.getInstance().userProfile.addressBook.carInfos.size()];
                for(int i = 0; i < carInfos.length; i++) {
                    carInfos[i] = ((CarInfo) UserSession.getInstance().userProfile.addressBook.carInfos.get(i)).getDisplayName();
                }

                CarSelectDialogClickListener groupClickListener = new CarSelectDialogClickListener(this);
                // Choice 0 is always preselected, not the car currently in page.carInfo.
                builder.setSingleChoiceItems(carInfos, 0, groupClickListener);
                builder.setPositiveButton("确定", groupClickListener);

                page.loadingDialog = builder.create();
                page.resumed = false;
            }

            page.loadingDialog.show();
        } else {
            if(position == 0 && page.carInfo == null) {
                // The city list is loaded only until cityDialog exists; after that, the same
                // dialog is shown again.
                if(page.cityDialog == null) {
                    (new CityLoadTask(page)).execute(new String[0]);
                } else if(!page.cityDialog.isShowing()) {
                    page.cityDialog.show();
                }
            } else if(position == 1) {
                // Per AreaTextAdapter.getCount, row 1 exists only while a car is selected.
                if(page.cityDialog == null) {
                    (new CityLoadTask(page)).execute(new String[0]);
                } else if(!page.cityDialog.isShowing()) {
                    page.cityDialog.show();
                }
            }

        }
    }
}
