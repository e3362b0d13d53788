/*
 * Completes a user profile with name, sex, email, address and car, then submits it with
 * UpdateUserRequest. The reply arrives in handleMessage. On success it stores the profile as JSON
 * plus the non-zero ids in PrefsStore, sets push tags, removes page 14 and navigates based on
 * redirectPanelId. Tapping the car row leads through the brand pages, and onActivityResult puts
 * the chosen series name into car_edit, whose text is sent with the next submit.
 */
package car.server.active;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import car.server.ActivityNavigator;
import car.server.R;
import car.server.model.ShopRecord;
import car.server.model.index.PrefsStore;
import car.server.request.GetCarModelTask;
import car.server.request.HttpRequest;
import car.server.request.ResultError;
import car.server.request.UpdateUserRequest;
import car.server.util.JPushUtil;
import car.server.util.ToastUtil;
import car.server.view.LoadingDialog;
import com.share.core.model.UserInfo;

public class WyCompleteUser extends WyActivity implements Handler.Callback {

	UpdateUserRequest userRequest = null;
	HttpRequest requestHelper = null;
	Handler messageHandler = null;
	EditText email,address = null;
	UserInfo userInfo = null;
	EditText userName = null;
	RadioGroup group = null;
	RadioButton maleButton,femaleButton = null;
	/**
	 * Taken from the extras, and 0 when absent. It picks where navigation goes after a successful
	 * update.
	 */
	int redirectPanelId = 0;
	GetCarModelTask carsRequest = null;
	TextView car_edit = null;
	
	@Override
	public int getPageId() {
		// Page id reported to WyActivity.
		return 15;
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		LoadingDialog.dismissLoading();
		// Each click makes a new UpdateUserRequest, so only the reply to the latest submit matches
		// this hash.
		if (userRequest != null && msg.what == userRequest.hashCode()) 
		{
			int resultCode = msg.arg1;
			if(resultCode == 10001){
				// 存储返回的用户信息
				if (userInfo != null) {
					// The stored profile takes what the form sent.
					userInfo.uname = userName.getText().toString();
					// Uses the same encoding as the request: 1 for male, 0 otherwise.
					userInfo.sex = maleButton.isChecked() ? 1 : 0;
					userInfo.email = email.getText().toString();
					JSONObject user = new JSONObject();
					try {
						user.put("name", userInfo.uname);
						user.put("avatar", userInfo.avatar);
						user.put("sex", userInfo.sex);
						user.put("email", userInfo.email);

						// Each car becomes {"series": name, "brand": code}. The "cars" key is left
						// out when the list is empty.
						if (userInfo.cars != null && userInfo.cars.size() > 0) {
							int count = userInfo.cars.size();
							JSONArray cars = new JSONArray();
							for (int i = 0; i < count; i++) {
								JSONObject carObject = new JSONObject();
								carObject.put("series", ((ShopRecord)userInfo.cars.get(i)).name);
								carObject.put("brand", ((ShopRecord)userInfo.cars.get(i)).code);
								cars.put(carObject);
							}
							user.put("cars", cars);

						}

					} catch (JSONException e) {
						e.printStackTrace();
					}
					// The object is stored even if a put threw, keeping whatever fields were added
					// before the exception.
					PrefsStore.getInstance().put("return_userInfo", user);
					// A zero id is treated as absent and not written.
					if(userInfo.userId!=0){
						PrefsStore.getInstance().put("aiche_userId", String.valueOf(userInfo.userId));
					}
					if(userInfo.sina!=0){
						PrefsStore.getInstance().put("sina_userId", String.valueOf(userInfo.sina));	
					}
					if(userInfo.qq!=0){
						PrefsStore.getInstance().put("qq_userId", String.valueOf(userInfo.qq));	
					}
					//推送注册标签
					JPushUtil.setTags(String.valueOf(this.userInfo.userId));
				
					// Every branch removes page 14 first. 42 goes back, 46 shows page 42, and any
					// other value starts page 42 on a cleared stack.
					if(redirectPanelId == 42){
						
						ActivityNavigator ic = ActivityNavigator.getInstance();
						int index = ic.findPage(14);
						ic.removePage(index);
						ActivityNavigator.getInstance().goBack(null);
					}else if(redirectPanelId == 46){
						ActivityNavigator ic = ActivityNavigator.getInstance();
						int index = ic.findPage(14);
						ic.removePage(index);
						ActivityNavigator.getInstance().showPage(42, null);
					}else{
						ActivityNavigator ic = ActivityNavigator.getInstance();
						int index = ic.findPage(14);
						ic.removePage(index);
						ActivityNavigator.getInstance().startPageAndClearStack(42, null);
					}
				}
				
			}else{
				//弹出Toast提示框
				if(msg.obj!=null && msg.obj instanceof ResultError){
					// A failure without a ResultError shows nothing.
					ToastUtil.show(((ResultError)msg.obj).message);
				}
			}
		}//获取车型信息
		else if (carsRequest != null && msg.what == carsRequest.hashCode()){
			int resultCode = msg.arg1;
			if(resultCode == 10001){
				if (msg.obj != null)
				{
					Bundle extras = new Bundle();
					extras.putString("car_model_list", (String)msg.obj);
					// The brand page forwards this value to page 27 as "from_index".
					extras.putInt("from_index", 2);
					ActivityNavigator.getInstance().startPage(26, extras);
				}
			}else{
				//弹出Toast提示框
				ToastUtil.show("获取车型失败");
			}
		}
		return false;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		Bundle b = null;
		// Only request code 0 is handled. Its ShopRecord's series name is shown in car_edit.
		switch(requestCode) {
			case 0:
				if (data != null)
				{
					b = data.getExtras();
					ShopRecord list = (ShopRecord) b.getSerializable("add_car_list");
					if (list != null)
					{
						car_edit.setText(list.seriesName);
					}
			}
			break;
		}
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.complete_user);
		messageHandler = new Handler(this);
		Bundle extras = getIntent().getExtras();
		if (extras != null)
		{
			// Without extras, userInfo stays null. The form then starts empty, and "userId" is not
			// sent.
			userInfo = (UserInfo)extras.getSerializable("login_userInfo");
			redirectPanelId = extras.getInt("redirectPanelId");
		}
		
		car_edit = (TextView)findViewById(R.id.button_select_car);
		userName = (EditText) findViewById(R.id.register_username);
		group = (RadioGroup) findViewById(R.id.register_sex);	//判断用户性别
		email = (EditText) findViewById(R.id.register_mail);
		address = (EditText) findViewById(R.id.register_address);
		Button register = (Button) findViewById(R.id.register_submit);
		maleButton = (RadioButton)findViewById(R.id.radioMan);
		femaleButton = (RadioButton)findViewById(R.id.radioWoman);
		if (userInfo != null)
		{
			userName.setText(userInfo.uname);
			// Stored as soon as the page opens, before any submit.
			PrefsStore.getInstance().put("temp_userid", String.valueOf(userInfo.userId));
			
			// Any sex value other than 1 selects female.
			if (userInfo.sex == 1)
			{
				maleButton.setChecked(true);
				femaleButton.setChecked(false);
			}
			else
			{
				maleButton.setChecked(false);
				femaleButton.setChecked(true);
			}
			
		}
		register.setOnClickListener(new OnClickListener() {
	
			@Override
			public void onClick(View v) {
			int sex = 0;
			Map<String, Object> parameters = new HashMap<String, Object>();
			
			String nameValue = userName.getText().toString();
			String emailValue = email.getText().toString();
			String addressValue = address.getText().toString();
			
			// getText().toString() does not return null, so this rejects only an empty name. A
			// name of spaces passes.
			if (nameValue != null && nameValue.equals(""))
			{
				ToastUtil.show("名字不能为空" );
				return;
			}
	
			if(maleButton.isChecked()){
				sex = 1;
			}
			parameters.put("uname", userName.getText().toString());
			parameters.put("sex", sex);
			parameters.put("email", emailValue);
			parameters.put("password", ""+addressValue);
			if(userInfo!=null){
				// "userId" is sent only when userInfo was passed in.
				parameters.put("userId", userInfo.userId);
			}
			userRequest = new UpdateUserRequest();
			requestHelper = new HttpRequest();
			HashMap params = new HashMap();
			// The car text is whatever onActivityResult last put into car_edit, the chosen series
			// name.
			params.put("cars", car_edit.getText());
			userRequest.handler = messageHandler;
			userRequest.update(parameters,requestHelper,params);
			// Dismissed by the next message in handleMessage.
			LoadingDialog.showLoading();
			}
		});

		//选择品牌
		RelativeLayout carButton = (RelativeLayout) findViewById(R.id.select_car_view);
		// The brand list is fetched first, then page 26 opens with car_model_list and from_index 2.
		carButton.setOnClickListener(new CompleteUserAvatarListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		LoadingDialog.dismissLoading();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		LoadingDialog.dismissLoading();
		super.onDestroy();
	}

	
}
