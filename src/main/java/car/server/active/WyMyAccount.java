/*
 * Shows an account page built from an AccountInfo passed in the launching intent: third-party
 * binding switches, certification status, chepai, and a picture-submission flow. Picked or
 * captured images go through onActivityResult to BitmapUtils and an ImageUploadTask. A message
 * with what 111223 then triggers a PicAuthBuild request through the reused HttpRequest, and that
 * request's reply either opens another page or shows the error. Replies to request objects are
 * matched by comparing msg.what with the object's hashCode, while fixed what values report binding
 * results. Binding state is persisted as "1" under weibo_on and qq_on in PrefsStore.
 */
package car.server.active;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import car.server.R;
import car.server.ActivityNavigator;
import car.server.image.cache.BitmapUtils;
import car.server.model.AccountInfo;
import car.server.model.index.PrefsStore;
import car.server.request.GetChePaiListTask;
import car.server.request.HttpRequest;
import car.server.request.PicAuthBuild;
import car.server.request.ResultError;
import car.server.util.LogUtil;
import car.server.util.ToastUtil;
import car.server.view.LoadingDialog;

import com.media.upload.ImageUploadTask;

import java.util.HashMap;

public class WyMyAccount extends WyActivity implements Handler.Callback {
	Context activityContext;
	
	HttpRequest uploader = null;
	Handler handler = null;
	
	/**
	 * Both start true, but onCreate replaces each one from the stored preferences.
	 */
	boolean weiboBound = true;    // 微博是否绑定
	boolean qqBound = true;       // qq是否绑定
	
	ImageButton weiboButton = null;
	ImageButton qqButton = null;
	
	AccountInfo userInfo = null;   
	
	private PicAuthBuild picAuthRequest = null;
	
	GetChePaiListTask userCarTask = null;			// 获取该用户的车牌列表
	
	/**
	 * Request 1 in onActivityResult uses this uri and is skipped while it is null.
	 */
	Uri cameraUri = null;
	
	@Override
	public int getPageId() {
		return 36;
	}
	
	@Override
	protected void finalize() throws Throwable {
		LogUtil.info("WyFeedBack", "Activity finalize");
		super.finalize();
	}

	@Override
	public boolean handleMessage(Message msg) {
		LoadingDialog.dismissLoading();
		
		// userCarTask and picAuthRequest replies are recognised by their hashCode, and a null task
		// skips its branch, so the fixed what values below are reached only when no task hash
		// matches.
		if(this.userCarTask != null && msg.what == userCarTask.hashCode()) {
			if(msg.arg1 == 10001 && msg.obj != null) {
				Bundle bundle = new Bundle();
				// The raw reply string is forwarded unparsed, under user_car_list, to the next
				// page.
				bundle.putString("user_car_list", (String)msg.obj);
				
				ActivityNavigator.getInstance().startPageKeepCurrent(23, bundle);
			}
		} else if(this.picAuthRequest != null && msg.what == picAuthRequest.hashCode()) {
			if(msg.arg1 == 10001) {
				ActivityNavigator.getInstance().startPageKeepCurrent(16, null);
			} else {
				// A failure toast appears only when obj is a ResultError; any other failure is
				// silent.
				if(msg.obj != null && msg.obj instanceof ResultError) {
					ToastUtil.show(((ResultError)msg.obj).errorDesc);
				}
			}
		} else if(msg.what == 111223) { 
			// The uploader and the PicAuthBuild are created once and reused, and the listener is
			// reattached for each picture so that every reply reaches this page's handler.
			if(uploader == null) {
				uploader = new HttpRequest();
			}
			
			if(picAuthRequest == null) {
				picAuthRequest = new PicAuthBuild();
				
				picAuthRequest.handler = handler;
			}
			
			uploader.listener = picAuthRequest;
			
			HashMap params = new HashMap();
			params.put("type", "1");
			// obj must be non-null here, because toString is called on it.
			params.put("pic_url", msg.obj.toString());
			
			uploader.startWith(params);
			
			LoadingDialog.showLoading();
		} else if(msg.what == 1000001) {	// 微博
			LoadingDialog.dismissLoading();
			ToastUtil.show("授权成功");
			
			// Success turns the switch on and records it, so onCreate shows it as on the next time
			// the page opens.
			weiboBound = true;
			weiboButton.setBackgroundResource(R.drawable.switch_on);
			
			PrefsStore.getInstance().put("weibo_on", "1");
		} else if(msg.what == 1000002) {
			LoadingDialog.dismissLoading();
			ToastUtil.show("授权失败");
		} else if(msg.what == 1000003) {		// QQ
			LoadingDialog.dismissLoading();
			ToastUtil.show("授权成功");
			
			qqBound = true;
			qqButton.setBackgroundResource(R.drawable.switch_on);
			
			PrefsStore.getInstance().put("qq_on", "1");
		} else if(msg.what == 1000004) {
			LoadingDialog.dismissLoading();
			ToastUtil.show("授权失败");
		}
		
		return false;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Requests 0 and 1 pass an image uri (the picked data or cameraUri) to
		// BitmapUtils.sendImagePath. Request 56 returns a file path under pathName, which is
		// uploaded with this page's handler.
		switch (requestCode) {
			case 0:
				if(data != null) {
					BitmapUtils.sendImagePath(this, data.getData(), true);
				}
				
				break;
			case 1:
				// Only the camera case checks RESULT_OK; the other cases act whenever data is
				// non-null, whatever the result code.
				if(resultCode == Activity.RESULT_OK && cameraUri != null) {
					BitmapUtils.sendImagePath(this, cameraUri, true);	
				}
				
				break;
			case 56:
				if(data != null) {
					ImageUploadTask uploadTask = new ImageUploadTask(data.getStringExtra("pathName"), handler, true);
					uploadTask.execute();
				}
				
				break;
			default:
				break;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myaccount);
		
		activityContext = this;
		handler = new Handler(this);
		
		ImageButton backButton = (ImageButton) findViewById(R.id.my_account_back_button);
		backButton.setOnClickListener(new AccountBackListener(this));
		
		Bundle bundle = getIntent().getExtras();
		
		if(bundle != null) {
			// userInfo must arrive in the extras, because the code below reads its fields without
			// a null check; sina, qq and chepai must also be non-null strings.
			userInfo = (AccountInfo)bundle.getSerializable("auth_userInfo");
		}
		
		// Either xingshizheng or key marks the user identified. The status text below follows
		// xingshizheng alone.
		if(userInfo.xingshizheng || userInfo.key) {
			PrefsStore.getInstance().put("isIdentified", "1");
		}
		
		TextView weiboText = (TextView) findViewById(R.id.my_weibo);
		TextView tencentText = (TextView) findViewById(R.id.my_qq);
		
		// An empty account name shows only the label; e.g. sina "abc" gives "新浪微博 (abc)".
		weiboText.setText("新浪微博 " + (userInfo.sina.equals("")?"":("(" + userInfo.sina + ")")));		// 微博认证状态
		tencentText.setText("腾讯空间 " + (userInfo.qq.equals("")?"":("(" + userInfo.qq + ")")));		// qq认证状态
		
		weiboButton = (ImageButton) findViewById(R.id.my_weibo_switch);		// 微博开关
		String isOn = PrefsStore.getInstance().getString("weibo_on");
		LogUtil.debug("oooooo", isOn);
		// Only the exact value "1" turns the switch on; null, empty or any other value leaves it
		// off.
		if(isOn == null || isOn.equals("")) {
			weiboButton.setBackgroundResource(R.drawable.switch_off);
			weiboBound = false;
		} else if(isOn.equals("1")) {
			weiboButton.setBackgroundResource(R.drawable.switch_on);
			weiboBound = true;
		} else {
			weiboButton.setBackgroundResource(R.drawable.switch_off);
			weiboBound = false;
		}
		weiboButton.setOnClickListener(new WeiboToggleListener(this));
		
		qqButton = (ImageButton) findViewById(R.id.my_qq_switch);			// qq开关
		String isOn2 = PrefsStore.getInstance().getString("qq_on");
		LogUtil.debug("qqqqqq", isOn2);
		if(isOn2 == null || isOn2.equals("")) {
			qqButton.setBackgroundResource(R.drawable.switch_off);
			qqBound = false;
		} else if(isOn2.equals("1")) {
			qqButton.setBackgroundResource(R.drawable.switch_on);
			qqBound = true;
		} else {
			qqButton.setBackgroundResource(R.drawable.switch_off);
			qqBound = false;
		}
		qqButton.setOnClickListener(new QqToggleListener(this));
		
		TextView statusText = (TextView) findViewById(R.id.my_certification);		// 实名认证状态
		
		if(userInfo.xingshizheng == false) {
			statusText.setText("未认证");
		} else {
			statusText.setText("已认证");
		}
		
		TextView carStatusText = (TextView) findViewById(R.id.my_carcode_status);	// 车牌认证状态
		TextView carCodeText = (TextView) findViewById(R.id.my_carcode);
		
		// An empty chepai marks the plate uncertified and leaves the plate text untouched.
		if(userInfo.chepai.equals("")) {
			carStatusText.setText("未认证");
		} else {
			carStatusText.setText("已认证");
			carCodeText.setText(userInfo.chepai);
		}
		
		// Choice labels for the certification dialog, album first and camera second.
		CharSequence[] items = new CharSequence[2];
		items[0] = "相册";
		items[1] = "拍照";
		
		RelativeLayout carCodeLayout = (RelativeLayout) findViewById(R.id.car_code_layout);
		carCodeLayout.setOnClickListener(new CarPlateClickListener(this));
		
		RelativeLayout certificationLayout = (RelativeLayout) findViewById(R.id.certification_layout);
		certificationLayout.setOnClickListener(new CarKeyDialogListener(this, items));
	}
	
	@Override
	protected void onDestroy() {
		LoadingDialog.dismissLoading();
		
		super.onDestroy();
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
