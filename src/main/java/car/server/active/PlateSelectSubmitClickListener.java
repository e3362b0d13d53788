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
        if (select.plates == null || select.plates.size() <= 0) {
            return;
        }
        // The request and its PicAuthBuild listener are created once and reused, and the listener
        // reports to authHandler.
        if (select.request == null) {
            select.request = new HttpRequest();
        }
        if (select.picAuthRequest == null) {
            select.picAuthRequest = new PicAuthBuild();
            select.picAuthRequest.handler = select.authHandler;
        }
        select.request.listener = select.picAuthRequest;
        HashMap<String, String> params = new HashMap<String, String>();
        // Sends type 3 with the plate code chosen by the radio buttons, held in cardCode.
        params.put("type", "3");
        params.put("card_code", select.cardCode);
        select.request.startWith(params);
        LoadingDialog.showLoading();
    }

}
