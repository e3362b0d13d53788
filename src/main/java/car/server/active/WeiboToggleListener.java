/*
 * Toggles Weibo binding on WyMyAccount. Turning it off stores weibo_on as "0". Turning it on needs
 * a stored sina_accessToken and an unexpired sina_expires_in, and otherwise starts SinaShareAuth
 * authorization with the account's handler.
 */
package car.server.active;

import android.view.View;

import car.server.R;
import car.server.model.index.PrefsStore;

import com.share.sdk.auth.SinaShareAuth;

// 操作微博绑定
class WeiboToggleListener implements View.OnClickListener {
	
	WeiboToggleListener(WyMyAccount account) {
		this.account = account;
	}
	
	final WyMyAccount account;
	
	@Override
	public void onClick(View v) {
		// 切换微博绑定状态
		if (account.weiboBound) {
			account.weiboBound = false;
			account.weiboButton.setBackgroundResource(R.drawable.topbanner_wnoselect);
			PrefsStore.getInstance().put("weibo_on", "0");
		} else {
			String weiboToken = PrefsStore.getInstance().getString("sina_accessToken");
			String accessExpire = PrefsStore.getInstance().getString("sina_expires_in");
			
			if (weiboToken != null && accessExpire != null 
					&& (System.currentTimeMillis() <= Long.parseLong(accessExpire))) {
				account.weiboBound = true;
				account.weiboButton.setBackgroundResource(R.drawable.topbanner_wselect);
				PrefsStore.getInstance().put("weibo_on", "1");
			} else {
				SinaShareAuth.getInstance().authorize(account, account.handler);
			}
		}
	}
	
}
