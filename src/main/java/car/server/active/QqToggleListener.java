/*
 * Toggles QQ binding on WyMyAccount. Turning it off needs no checks and stores qq_on as "0".
 * Turning it on reuses stored credentials when they pass the check, and otherwise starts ApiClient
 * authorization with the account's handler.
 */
package car.server.active;

import android.view.View;

import car.server.R;
import car.server.model.index.PrefsStore;

import com.share.sdk.api.ApiClient;

// 操作QQ绑定
class QqToggleListener implements View.OnClickListener {
	
	QqToggleListener(WyMyAccount account) {
		this.account = account;
	}
	
	final WyMyAccount account;
	
	@Override
	public void onClick(View v) {
		if (account.qqBound) {
			account.qqBound = false;
			account.qqButton.setBackgroundResource(R.drawable.topbanner_wnoselect);
			PrefsStore.getInstance().put("qq_on", "0");
		} else {
			String accessToken = PrefsStore.getInstance().getString("telent_accessToken");
			String accessExpire = PrefsStore.getInstance().getString("telent_expires_in");
			// Binds only when open id, token and an unexpired expiry time (ms) are all stored, and
			// otherwise QQ authorization starts.
			if (PrefsStore.getInstance().getString("telent_open_id") != null 
					&& accessToken != null 
					&& accessExpire != null 
					&& (System.currentTimeMillis() <= Long.parseLong(accessExpire))) {
				account.qqBound = true;
				account.qqButton.setBackgroundResource(R.drawable.topbanner_wselect);
				PrefsStore.getInstance().put("qq_on", "1");
			} else {
				// On this path qqBound stays false and qq_on is not written by this listener.
				ApiClient.getInstance().authorize(account, account.handler);
			}
		}
	}
	
}
