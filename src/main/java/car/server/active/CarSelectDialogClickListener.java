/*
 * Handles the car-choice dialog from CarSelectItemClickListener: a list tap puts that address-book
 * car into page.carInfo and refreshes the list.
 */
package car.server.active;

import android.content.DialogInterface;

import car.server.UserSession;
import car.server.model.CarInfo;

class CarSelectDialogClickListener implements DialogInterface.OnClickListener {
    final CarSelectItemClickListener owner;

    CarSelectDialogClickListener(CarSelectItemClickListener owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which) {
        // The positive button passes a negative which, so it only dismisses.
        if(which >= 0 && which < UserSession.getInstance().userProfile.addressBook.carInfos.size()) {
            owner.page.carInfo = (CarInfo)UserSession.getInstance().userProfile.addressBook.carInfos.get(which);
            owner.page.adapter.notifyDataSetChanged();
        }

        owner.page.loadingDialog.dismiss();
    }
}
