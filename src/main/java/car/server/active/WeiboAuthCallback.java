/*
 * Handles the Weibo OAuth result for WyLogin. A valid session is saved in PrefsStore, then sent as
 * a login through requestSender with a lazily created SinaLoginRequest reporting to the login's
 * handler. Errors and exceptions close the loading dialog and toast the message.
 */
package car.server.active;

import android.os.Bundle;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.WeiboAuthListener;
import com.weibo.sdk.android.WeiboDialogError;
import com.weibo.sdk.android.WeiboException;

import car.server.model.index.PrefsStore;
import car.server.request.HttpRequest;
import car.server.request.SinaLoginRequest;
import car.server.util.LogUtil;
import car.server.util.ToastUtil;
import car.server.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

// 微博登录回调
class WeiboAuthCallback implements WeiboAuthListener {
	
	WeiboAuthCallback(WyLogin login) {
		this.login = login;
	}
	
	final WyLogin login;

	@Override
	public void onCancel() {
		
	}

	@Override
	public void onComplete(Bundle values) {
		String token = values.getString("access_token");  
		String expires_in = values.getString("expires_in");  
		String uid = values.getString("uid");  
		Oauth2AccessToken accessToken = new Oauth2AccessToken(token, expires_in);  
		// An invalid session ends here silently, with no toast, no stored token and no request.
		if (accessToken.isSessionValid()) {  
			
			// The formatted date is used only in the log line below.
			String date = new java.text.SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new java.util.Date(accessToken.getExpiresTime()));  
			String str = "expires_in: " + String.valueOf(accessToken.getExpiresTime()) + "\r\n" + "有效期：" +  
			date;  
			LogUtil.error("认证成功:", str);
			
			PrefsStore.getInstance().put("sina_accessToken", accessToken.getToken());
			// getExpiresTime goes under sina_expires_in, which WeiboToggleListener compares with
			// currentTimeMillis, so it must stay in milliseconds. The raw bundle value goes under
			// sina_expores instead.
			PrefsStore.getInstance().put("sina_expires_in", String.valueOf(accessToken.getExpiresTime()));
			PrefsStore.getInstance().put("sina_expores", expires_in);
			
			LoadingDialog.showLoading();
			if (login.requestSender == null) {
				login.requestSender = new HttpRequest();
			}
			
			if (login.loginRequest == null) {
				login.loginRequest = new SinaLoginRequest();
				login.loginRequest.handler = login.handler;
			}
			
			login.requestSender.listener = login.loginRequest;
			Map<String, String> map = new HashMap<String, String>();
			// Concatenation turns a missing uid into the text "null" rather than failing.
			map.put("sid", "" + uid);
			map.put("token", accessToken.getToken());
			map.put("expire", String.valueOf(accessToken.getExpiresTime()));
			
			login.requestSender.startWith(map);
		}  
	}

	@Override
	public void onError(WeiboDialogError arg0) {
		LoadingDialog.dismissLoading();
		
		ToastUtil.show("Auth error : " + arg0.getMessage());
	}

	@Override
	public void onWeiboException(WeiboException arg0) {
		LoadingDialog.dismissLoading();
		
		ToastUtil.show("Auth error : " + arg0.getMessage());
	}
	
}
