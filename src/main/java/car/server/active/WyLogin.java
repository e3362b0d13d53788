/*
 * Login screen with three routes: Weibo authorization, QQ authorization through ApiClient, and an
 * email and password login sent through a shared HttpRequest. Server replies arrive as Messages on
 * the Handler made in onCreate. handleMessage tells them apart by comparing msg.what with each
 * request object's hashCode, so a request must exist and hold that handler before its reply comes.
 * On a matching success, the user profile is flattened to JSON and saved in PrefsStore with its
 * non-zero ids, and then the page either goes back or opens page 15. The QQ route has two steps:
 * message 1000003 posts the stored tokens to the server, and that reply then triggers
 * fetchSimpleUserInfo.
 */
package car.server.active;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.share.sdk.api.ApiClient;
import com.share.core.model.UserInfo;
import com.weibo.sdk.android.Weibo;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.net.RequestListener;

import car.server.R;
import car.server.ActivityNavigator;
import car.server.model.ShopRecord;
import car.server.model.index.PrefsStore;
import car.server.request.HttpRequest;
import car.server.request.LoginBuild;
import car.server.request.QqLoginRequest;
import car.server.request.ResultError;
import car.server.request.SinaLoginRequest;
import car.server.request.UpdateUserRequest;
import car.server.util.JPushUtil;
import car.server.util.LogUtil;
import car.server.util.ToastUtil;
import car.server.view.LoadingDialog;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WyLogin extends WyActivity implements Handler.Callback, View.OnClickListener, RequestListener {
	/**
	 * Created once in onCreate; the Sina button starts authorization on it with wbl as the
	 * callback.
	 */
	private Weibo mWeibo = null;
	private WeiboAuthCallback wbl = null;
	/**
	 * Matched by hashCode in handleMessage; on its reply the user already held in userInfo is
	 * stored, not msg.obj.
	 */
	UpdateUserRequest cloudLoginRequest = null;
	/**
	 * Taken from the "redirectId" intent extra, 0 when absent, and forwarded in the args bundle of
	 * every login branch.
	 */
	private int redirectPanelId = 0;
	/**
	 * Bound to this activity's handleMessage and handed to each request object and to loginWithQq,
	 * so their replies come back here.
	 */
	Handler handler = null;
	/**
	 * Set from msg.obj by the Sina, email and QQ replies; the cloud reply reuses whatever was
	 * stored last.
	 */
	public UserInfo userInfo = null; 
	/**
	 * Shared by the email and QQ logins; each route reassigns listener right before startWith, so
	 * the listener must be set before each call.
	 */
	HttpRequest requestSender = null;
	SinaLoginRequest loginRequest = null;
	QqLoginRequest qqAuthRequest = null;
	LoginBuild emailLoginRequest = null;
	EditText emailText = null;
	EditText passwText = null;
	@Override
	public int getPageId() {
		return 14;
	}
	
	/**
	 * Sends a GET for user/get_simple_userinfo; the reply goes to a QqLoginUiListener tagged
	 * "get_simple_userinfo", not to handleMessage.
	 */
	public void fetchSimpleUserInfo() {
		ApiClient.getInstance().request("user/get_simple_userinfo",null,"GET",new QqLoginUiListener(this,"get_simple_userinfo",false),null);		
	}
	
	@Override
	protected void finalize() throws Throwable {
		super.finalize();
	}

	@Override
	public boolean handleMessage(Message msg) {
		LoadingDialog.dismissLoading();
		// The null check keeps a request that was never created from matching; msg.what must equal
		// that object's hashCode.
		if (loginRequest != null && msg.what == loginRequest.hashCode()) {
			// Only arg1 10001 is acted on here; any other value leaves the page as it is, with the
			// dialog already dismissed.
			if (msg.arg1 == 10001) {
				userInfo = (UserInfo)msg.obj;
				Bundle args = new Bundle();
				args.putSerializable("login_userInfo",userInfo);
				args.putInt("redirectPanelId",redirectPanelId);
				// With one or more cars the profile is saved and the page goes back; with a null
				// or empty car list nothing is saved and page 15 opens with the user and
				// redirectPanelId.
				if (userInfo.cars != null && userInfo.cars.size() > 0) {
					if (userInfo != null) {
						// Flattens name, avatar, sex and email, plus a cars array where each entry
						// has series from the record's name and brand from its code; two cars give
						// "cars":[{series,brand},{series,brand}].
						JSONObject json = new JSONObject();
						int n;
						try {
							json.put("name", userInfo.uname);
							json.put("avatar", userInfo.avatar);
							json.put("sex", userInfo.sex);
							json.put("email", userInfo.email);
							if (userInfo.cars != null && userInfo.cars.size() > 0) {
								n = userInfo.cars.size();
								JSONArray array = new JSONArray();
								for (int i = 0; i < n; i++) {
									JSONObject obj = new JSONObject();
									obj.put("series", ((ShopRecord) userInfo.cars.get(i)).name);
									obj.put("brand", ((ShopRecord) userInfo.cars.get(i)).code);
									// The series of a car with level 2 goes to
									// user_car_model_self. If several cars match, the last one in
									// the list wins.
									if (((ShopRecord) userInfo.cars.get(i)).level == 2) {
										LogUtil.error("登录的车型","---" + ((ShopRecord) userInfo.cars.get(i)).name);
										PrefsStore.getInstance().put("user_car_model_self", ((ShopRecord) userInfo.cars.get(i)).name);
									}
									array.put(obj);
								}
								json.put("cars", array);
							}	
						} catch (JSONException e) {
							e.printStackTrace();
						}	
						// Ids are written as strings only when non-zero, so a value stored earlier
						// is kept when the new id is 0.
						PrefsStore.getInstance().put("return_userInfo", json);
						if(userInfo.userId != 0) {
							PrefsStore.getInstance().put("aiche_userId", String.valueOf(userInfo.userId));
						}
						if(userInfo.sina != 0) {
							PrefsStore.getInstance().put("sina_userId", String.valueOf(userInfo.sina));
						}
						if (userInfo.qq != 0) {
							PrefsStore.getInstance().put("qq_userId", String.valueOf(userInfo.qq));
						}
					}
					// The push tag is the numeric user id as text, set even when that id is 0.
					JPushUtil.setTags(String.valueOf(userInfo.userId));	
					ActivityNavigator.getInstance().goBack(null);
				} else {
					ActivityNavigator.getInstance().startPageKeepCurrent(15,args);
				}
			}
		} else if (emailLoginRequest != null && msg.what == emailLoginRequest.hashCode()) {
			if (msg.arg1 == 10001) {
				// A success with a null obj does nothing beyond the dismissed dialog.
				if (msg.obj != null) {
					userInfo = (UserInfo)msg.obj;
					LogUtil.error("handlemessage userid",String.valueOf(userInfo.userId));
					Bundle args = new Bundle();
					args.putSerializable("login_userInfo",userInfo);
					args.putInt("redirectPanelId",redirectPanelId);
					if (userInfo != null) {
						JSONObject json = new JSONObject();
						int n;
						try {
							json.put("name", userInfo.uname);
							json.put("avatar", userInfo.avatar);
							json.put("sex", userInfo.sex);
							json.put("email", userInfo.email);
							if (userInfo.cars != null && userInfo.cars.size() > 0) {
								n = userInfo.cars.size();
								JSONArray array = new JSONArray();
								for (int i = 0; i < n; i++) {
									JSONObject obj = new JSONObject();
									obj.put("series", ((ShopRecord) userInfo.cars.get(i)).name);
									obj.put("brand", ((ShopRecord) userInfo.cars.get(i)).code);
									if (((ShopRecord) userInfo.cars.get(i)).level == 2) {
										PrefsStore.getInstance().put("user_car_model_self", ((ShopRecord) userInfo.cars.get(i)).name);
									}
									array.put(obj);
								}
								json.put("cars", array);

							}  	
						} catch (JSONException e) {
							e.printStackTrace();
						}	
						PrefsStore.getInstance().put("return_userInfo", json);
						if(userInfo.userId != 0) {
							PrefsStore.getInstance().put("aiche_userId", String.valueOf(userInfo.userId));
						}
						if(userInfo.sina != 0) {
							PrefsStore.getInstance().put("sina_userId", String.valueOf(userInfo.sina));
						}
						if (userInfo.qq != 0) {
							PrefsStore.getInstance().put("qq_userId", String.valueOf(userInfo.qq));
						}
					}
					JPushUtil.setTags(String.valueOf(userInfo.userId));
					ActivityNavigator.getInstance().goBack(null);
				}
			} else {
				// Only a ResultError payload produces a toast; any other failure is silent.
				if (msg.obj != null && msg.obj instanceof ResultError) {
					ToastUtil.show(((ResultError)msg.obj).errorDesc);
				} 
			}
		} else if (qqAuthRequest != null && msg.what == qqAuthRequest.hashCode()) {
			if (msg.arg1 == 10001) {
				if(msg.obj != null) {
					userInfo = (UserInfo)msg.obj;
					JPushUtil.setTags(String.valueOf(userInfo.userId));
					fetchSimpleUserInfo();
				}
			} else {
				if (msg.obj != null && msg.obj instanceof ResultError) {
					ToastUtil.show(((ResultError)msg.obj).errorDesc);
				}
			}
		} else if (cloudLoginRequest != null && msg.what == cloudLoginRequest.hashCode()) {
			if (msg.arg1 == 10001) {
				Bundle args = new Bundle();
				args.putSerializable("login_userInfo",userInfo);
				args.putInt("redirectPanelId",redirectPanelId);
				if (userInfo.cars != null && userInfo.cars.size() > 0) {
					if (userInfo != null) {
						JSONObject json = new JSONObject();
						int n;
						try {
							json.put("name", userInfo.uname);
							json.put("avatar", userInfo.avatar);
							json.put("sex", userInfo.sex);
							json.put("email", userInfo.email);
							if (userInfo.cars != null && userInfo.cars.size() > 0) {
								n = userInfo.cars.size();
								JSONArray array = new JSONArray();
								for (int i = 0; i < n; i++) {
									JSONObject obj = new JSONObject();
									obj.put("series", ((ShopRecord) userInfo.cars.get(i)).name);
									obj.put("brand", ((ShopRecord) userInfo.cars.get(i)).code);
									if (((ShopRecord) userInfo.cars.get(i)).level == 2) {
										LogUtil.error("登录的车型","---" + ((ShopRecord) userInfo.cars.get(i)).name);
										PrefsStore.getInstance().put("user_car_model_self", ((ShopRecord) userInfo.cars.get(i)).name);
									}
									array.put(obj);
								}
								json.put("cars", array);
							}  
						} catch (JSONException e) {
							e.printStackTrace();
						}	
						PrefsStore.getInstance().put("return_userInfo", json);
						if(userInfo.userId != 0) {
							PrefsStore.getInstance().put("aiche_userId", String.valueOf(userInfo.userId));
						}
						if(userInfo.sina != 0) {
							PrefsStore.getInstance().put("sina_userId", String.valueOf(userInfo.sina));
						}
						if (userInfo.qq != 0) {
							PrefsStore.getInstance().put("qq_userId", String.valueOf(userInfo.qq));
						}
					}	

					ActivityNavigator.getInstance().goBack(null);
				} else {
					ActivityNavigator.getInstance().startPageKeepCurrent(15,args);
				}
			}
		} else if (msg.what == 1000003) {
			ToastUtil.show("授权成功");
			if (requestSender == null) {
				requestSender = new HttpRequest();
			}
			// Created once and then reused, so its hashCode stays the same and later replies still
			// match its branch.
			if (qqAuthRequest == null) {
				qqAuthRequest = new QqLoginRequest();  
				qqAuthRequest.handler = handler;
			}
			requestSender.listener = qqAuthRequest;
			HashMap<String,String> params = new HashMap<String,String>();
			params.put("openid", PrefsStore.getInstance().getString("telent_open_id"));
			params.put("token", PrefsStore.getInstance().getString("telent_accessToken"));
			params.put("expire", PrefsStore.getInstance().getString("telent_expires_in"));
			requestSender.startWith(params);
			// qq_on is set to "1" as soon as the request is sent, before any reply.
			PrefsStore.getInstance().put("qq_on", "1");
		} else if (msg.what == 1000004) {
			LoadingDialog.dismissLoading();
			ToastUtil.show("授权失败");
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.login_sina_btn) { 					//新浪微博登陆
			// Without mWeibo the Sina button does nothing.
			if (mWeibo != null) {
				mWeibo.authorize(WyLogin.this, wbl);
			}
		} else if (v.getId() == R.id.login_qq_btn) {				//qq 登陆
			ApiClient.getLoginInstance().loginWithQq(this, handler);
		} else if (v.getId() == R.id.telent_login_btn) {
			if (emailText.getText().toString().trim().equals("")) {
				ToastUtil.show("请输入用户名");
			} else if (passwText.getText().toString().trim().equals("")) {
				ToastUtil.show("请输入密码");
			} else {
				if (requestSender == null) {
					requestSender = new HttpRequest();
				}
				if (emailLoginRequest == null) {
					emailLoginRequest = new LoginBuild();
					emailLoginRequest.handler = handler;
				}
				requestSender.listener = emailLoginRequest;
				HashMap<String,String> params = new HashMap<String,String>();
				params.put("email", emailText.getText().toString().trim());
				params.put("password", passwText.getText().toString().trim());
				requestSender.startWith(params);
				// The dialog is shown after the request starts; any message reaching handleMessage
				// closes it.
				LoadingDialog.showLoading();
			}
		}
	}

	@Override
	public void onComplete(String bundle) {
		LogUtil.error("微博分享成功", "微博分享成功");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		if (this.getIntent().getExtras() != null) {
			redirectPanelId = this.getIntent().getExtras().getInt("redirectId");
		}
		wbl = new WeiboAuthCallback(this);
		if (mWeibo == null) {
			mWeibo = Weibo.getInstance("YOUR_WEIBO_APP_KEY", "http://carapp.example/sina/callback");
		}
		handler = new Handler(this);
		Button sinaBtn = (Button)this.findViewById(R.id.login_sina_btn);
		Button qqBtn = (Button)this.findViewById(R.id.login_qq_btn);
		sinaBtn.setOnClickListener(this);
		qqBtn.setOnClickListener(this);
		Button telentLoginBtn = (Button)this.findViewById(R.id.telent_login_btn);
		telentLoginBtn.setOnClickListener(this);
		emailText = (EditText)this.findViewById(R.id.email_text);
		passwText = (EditText)this.findViewById(R.id.passw_text);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		LoadingDialog.dismissLoading();
	}

	@Override
	public void onError(WeiboException e) {
		LogUtil.error("微博分享失败", "微博分享失败");
	}

	@Override
	public void onIOException(IOException e) {
		LogUtil.error("微博分享失败", "微博分享失败");
	}

	@Override
	protected void onPause() {
		LoadingDialog.dismissLoading();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
