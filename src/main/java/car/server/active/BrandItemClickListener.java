/*
 * When a brand row is tapped, requests that brand's car models. It creates the screen's shared
 * HttpRequest and a CarModelRequest wired to the message handler on first use. It stores the brand
 * name in AuthConstants, then starts the request and shows the loading dialog.
 */
package car.server.active;

import android.view.View;
import android.widget.AdapterView;

import car.server.AuthConstants;
import car.server.model.UsageRecord;
import car.server.request.CarModelRequest;
import car.server.request.HttpRequest;
import car.server.view.LoadingDialog;

import java.util.HashMap;

class BrandItemClickListener implements AdapterView.OnItemClickListener {
    BrandItemClickListener(WyBrandSelect select) {
        this.select = select;
    }


    @Override
    public void onItemClick(AdapterView arg0, View arg1, int arg2, long arg3) {
        if (select.request == null) {
            select.request = new HttpRequest();
        }
        if (select.seriesRequest == null) {
            select.seriesRequest = new CarModelRequest();
            select.seriesRequest.handler = select.messageHandler;
        }
        select.request.listener = select.seriesRequest;
        final HashMap data = new HashMap();
        data.put("brandId", String.valueOf(((UsageRecord) select.brands.get(arg2)).brandId));
        data.put("size", String.valueOf(100000));
        AuthConstants.brandName = ((UsageRecord) select.brands.get(arg2)).name;
        if (AuthConstants.brandName != null && !AuthConstants.brandName.equals("")) {
            // Only for a non-null, non-empty name: drops its first character and trims the rest,
            // so "A Audi" becomes "Audi".
            AuthConstants.brandName = AuthConstants.brandName.substring(1,
                    AuthConstants.brandName.length()).trim();
        }
        select.request.startWith(data);
        LoadingDialog.showLoading();
    }

    final WyBrandSelect select;
}
