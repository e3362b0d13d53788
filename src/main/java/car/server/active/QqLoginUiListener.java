/*
 * Receives a JSON response for WyLogin; the JSON override hands it to handleResponse. That method
 * either schedules a re-authorization or fills in a missing avatar and name and sends them with
 * the user id through UpdateUserRequest. The overrides that receive exceptions or other objects do
 * nothing.
 */
package car.server.active;

import car.server.request.HttpRequest;
import car.server.request.UpdateUserRequest;
import car.server.util.ScreenUtil;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.HashMap;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

class QqLoginUiListener implements com.tencent.tauth.b{
	final WyLogin login;
	
	/**
	 * Java runs the field initializers below before this body, so scope and retryOnExpire always
	 * end up holding the arguments, never "all" or false.
	 */
	public QqLoginUiListener(final WyLogin login,String targetScope,boolean doRelogin) {
		this.login=login;
		this.scope=targetScope;
		this.retryOnExpire=doRelogin;
	}
	String scope = "all";
	private Boolean retryOnExpire = false;

	@Override
	public void a(JSONObject obj, Object tag) {
		handleResponse(obj, tag);
	}

	protected void handleResponse(JSONObject obj, Object tag) {
		try {
			// A missing ret throws JSONException, which is printed, and the call ends without a
			// request.
			int ret = obj.getInt("ret");
			// Code 100030 schedules QqLoginRetryRunnable on the UI thread, but only when
			// retryOnExpire is true; any code other than 100030 and 0 is ignored.
			if (ret == 100030) {
				if (retryOnExpire) {
					Runnable r = new QqLoginRetryRunnable(this);
					login.runOnUiThread(r);
				}
			} else if (ret == 0) {
				
				if(login.userInfo!=null){
					// 已登陆
					if (ScreenUtil.isEmpty(login.userInfo.avatar)) {
						login.userInfo.avatar = obj.optString("figureurl_qq_2");
					}
					if (ScreenUtil.isEmpty(login.userInfo.uname)) {
						login.userInfo.uname = obj
								.optString("nickname");
					}
				}
				
				// Created on first use and kept on the page; the handler is bound only once.
				if (login.requestSender == null) {
					login.requestSender = new HttpRequest();
				}

				if (login.cloudLoginRequest == null) {
					login.cloudLoginRequest = new UpdateUserRequest();
					login.cloudLoginRequest.handler = login.handler;
				}

				login.requestSender.listener = login.cloudLoginRequest;
				// The three values come from login.userInfo after the fill-in above, so the server
				// gets the response's name and avatar only where the user had none.
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("avatar", login.userInfo.avatar);
				params.put("uname", login.userInfo.uname);
				params.put("userId", "" + login.userInfo.userId);
				login.requestSender.startWith(params);
				
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Errors reported to this listener are dropped: no retry, message or request follows.
	 */
	@Override
	public void a(SocketTimeoutException e, Object arg1) {
		
	}

	@Override
	public void a(ConnectTimeoutException arg0, Object arg1) {
		
		
	}

	@Override
	public void a(MalformedURLException arg0, Object arg1) {
		
		
	}

	@Override
	public void a(IOException arg0, Object arg1) {
		
		
	}

	@Override
	public void a(JSONException arg0, Object arg1) {
		
		
	}

	@Override
	public void a(Exception arg0, Object arg1) {
		
		
	}

	@Override
	public void a(com.tencent.open.f info, Object tag) {
		
		
	}

	@Override
	public void a(com.tencent.open.c arg0, Object arg1) {
		
		
	}

	

}
