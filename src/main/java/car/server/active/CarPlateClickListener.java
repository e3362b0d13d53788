package car.server.active;

import android.view.View;

import car.server.request.GetChePaiListTask;
import car.server.request.HttpRequest;
import car.server.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

// 车牌号被点击
class CarPlateClickListener implements View.OnClickListener {
	
	CarPlateClickListener(WyMyAccount account) {
		this.account = account;
	}
	
	final WyMyAccount account;
	
	@Override
	public void onClick(View v) {
		// Only an empty plate number fetches the plates, so a set plate makes the click do nothing.
		// chepai must not be null.
		if (account.userInfo.chepai.equals("")) {
			if (account.uploader == null) {
				account.uploader = new HttpRequest();
			}
			
			if (account.userCarTask == null) {
				account.userCarTask = new GetChePaiListTask();
				account.userCarTask.handler = account.handler;
			}
			
			account.uploader.listener = account.userCarTask;
			
			Map<String, String> map = new HashMap<String, String>();
			
			// The plates (get_chepai) are what page 23 lists.
			map.put("type", "0");
			
			account.uploader.startWith(map);
			LoadingDialog.showLoading();
		}
	}
	
}
