package car.server.active;

import android.view.View;

import car.server.request.HttpRequest;
import car.server.request.PicAuthBuild;
import car.server.view.LoadingDialog;

import java.util.HashMap;

class PlateSelectSubmitClickListener implements View.OnClickListener {
    final WyPlateSelect select;

    PlateSelectSubmitClickListener(WyPlateSelect selec) {
        select = selec;
    }

    @Override
    public void onClick(View view) {
        // Nothing is sent while no plates are listed.
        if (select.carPlates == null || select.carPlates.size() <= 0) {
            return;
        }
        // The request and its PicAuthBuild listener are created once and reused, and the listener
        // reports to handler.
        if (select.httpRequest == null) {
            select.httpRequest = new HttpRequest();
        }
        if (select.picAuthTask == null) {
            select.picAuthTask = new PicAuthBuild();
            select.picAuthTask.handler = select.handler;
        }
        select.httpRequest.listener = select.picAuthTask;
        HashMap<String, String> params = new HashMap<String, String>();
        // Sends type 3 with the plate code chosen by the radio buttons, held in selectedPlate.
        params.put("type", "3");
        params.put("card_code", select.selectedPlate);
        select.httpRequest.startWith(params);
        LoadingDialog.showLoading();
    }

}
