package car.server.active;

import android.view.View;
import android.widget.AdapterView;

import car.server.util.IntentUtil;

class KfServiceItemClickListener implements AdapterView.OnItemClickListener {
    final WyAmerceKFService service;

    KfServiceItemClickListener(WyAmerceKFService service) {
        this.service = service;
    }

    /**
     * Row 0 sends a text and row 1 dials serviceInfo.telephone. The flag gains "_msg" or "_tele", so
     * "e" becomes "e_msg". Other rows keep the bare sKey.
     */
    public void onItemClick(AdapterView adapter, View child, int position, long id) {
        String flag = this.service.serviceInfo.sKey;
        if(position == 0) {
            flag = flag + "_msg";
            IntentUtil.sendSms((String)null, this.service.serviceInfo.telephone);
        } else if(position == 1) {
            flag = flag + "_tele";
            IntentUtil.dial(this.service.serviceInfo.telephone);
        }

        com.c.a.a.b(this.service, flag, flag);
    }
}
