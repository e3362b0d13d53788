/*
 * Receives the Weibo sign-in result: it puts the uid and access token into WySinaWBActivty's
 * static fields and, when the token's session is valid, shows the token and its expiry, saves it
 * with TokenStore and requests friends. Errors only close the loading dialog; cancel does nothing.
 */
package car.server.active;

import android.os.Bundle;

import car.server.util.LogUtil;
import car.server.util.ToastUtil;
import car.server.view.LoadingDialog;

import com.share.sina.auth.TokenStore;
import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.WeiboAuthListener;
import com.weibo.sdk.android.WeiboDialogError;
import com.weibo.sdk.android.WeiboException;

import java.text.SimpleDateFormat;
import java.util.Date;

class SinaWBAuthCallback implements WeiboAuthListener{
	
	final WySinaWBActivty activity;
	
	SinaWBAuthCallback(WySinaWBActivty activity){
		this.activity = activity;
	}
	
	@Override
	public void onCancel() {
	}

	@Override
	public void onComplete(Bundle values) {
		String token = values.getString("access_token");
		String expires_in = values.getString("expires_in");
		// uid must parse as a long, otherwise Long.parseLong throws before the token is built.
		WySinaWBActivty.cursor = Long.parseLong(values.getString("uid"));
		LogUtil.error("onComplete", "token received--" + "expores = " + expires_in);
		WySinaWBActivty.accessToken = new Oauth2AccessToken(token, expires_in);
		// An invalid session keeps the stored fields but shows, saves and requests nothing.
		if (WySinaWBActivty.accessToken.isSessionValid()) {
			// The expiry time in milliseconds is formatted in the default time zone with the
			// pattern yyyy/MM/dd HH:mm:ss.
			String date = (new SimpleDateFormat("yyyy/MM/dd HH:mm:ss"))
					.format(new Date(WySinaWBActivty.accessToken
							.getExpiresTime()));
			ToastUtil.show("认证成功: \r\n access_token: " + token
					+ "\r\n" + "expires_in: " + expires_in
					+ "\r\n有效期：" + date);
			TokenStore.save(activity,
					WySinaWBActivty.accessToken);
	
			LogUtil.error("用户id", String.valueOf(WySinaWBActivty.cursor));
			// signed in: the mutual friends load now
			activity.requestFriends();
		}
	}

	@Override
	public void onError(WeiboDialogError e) {
		LoadingDialog.dismissLoading();
	}

	@Override
	public void onWeiboException(WeiboException e) {
		LoadingDialog.dismissLoading();
	}	
}
