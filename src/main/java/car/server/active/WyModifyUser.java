/*
 * Edits the signed-in user's nickname and sex against a JSON profile kept in PrefsStore under
 * "return_userInfo". onCreate parses that profile to prefill the name field and the two radio
 * buttons, and hands this activity to the back, save and gender listeners. When a reply whose what
 * equals updateUserTask's hashCode reaches handleMessage with arg1 10001, the stored profile is
 * rewritten with the current name and sex and the page navigates back. Any other arg1 for that
 * task shows a failure toast.
 */
package car.server.active;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import car.server.R;
import car.server.ActivityNavigator;
import car.server.model.ShopRecord;
import car.server.model.index.PrefsStore;
import car.server.request.HttpRequest;
import car.server.request.UpdateUserRequest;
import car.server.util.ToastUtil;
import car.server.view.LoadingDialog;

import com.share.core.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WyModifyUser extends WyActivity implements Handler.Callback {
	UpdateUserRequest updateUserTask = null;
	HttpRequest uploadTask = null;
	
	Handler handler = null;
	
	EditText nameEdit = null;
	RadioGroup sexGroup = null;
	
	RadioButton maleButton = null;
	RadioButton femaleButton = null;
	
	int selectedSex = 0;
	
	@Override
	public int getPageId() {
		return 31;
	}
	
	@Override
	protected void finalize() throws Throwable {
		super.finalize();
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Every message, matched or not, first closes the loading indicator.
		LoadingDialog.dismissLoading();
		
		// Replies are told apart by the identity hash of the request object, so nothing matches
		// while updateUserTask is still null.
		if(updateUserTask != null && msg.what == updateUserTask.hashCode()) {
			if(msg.arg1 == 10001) {
				PrefsStore prefs = PrefsStore.getInstance();
				// The profile is read again here rather than kept from onCreate, so fields other
				// than name and sex keep whatever the store holds when the reply arrives.
				String userInfoStr = prefs.getString("return_userInfo");
				UserInfo userInfo = null;
				
				try {
					if(userInfoStr != null && !userInfoStr.equals("")) {
						JSONObject jobj = new JSONObject(userInfoStr);
						
						userInfo = new UserInfo();
						
						userInfo.uname = jobj.optString("name");
						userInfo.avatar = jobj.optString("avatar");
						userInfo.sex = jobj.optInt("sex");
						userInfo.email = jobj.optString("email");
						
						// Only series and brand are copied for each car, so any other keys in a
						// stored car entry are not written back.
						JSONArray jsonArray = jobj.optJSONArray("cars");
						
						if(jsonArray != null && jsonArray.length() > 0) {
							int carLength = jsonArray.length();
							
							List carRecords = new ArrayList();
							
							for (int i = 0; i < carLength; i++) {
								ShopRecord model = new ShopRecord();
								
								model.series = jsonArray.optJSONObject(i).optString("series");
								model.brand = jsonArray.optJSONObject(i).optString("brand");
								
								carRecords.add(model);
							}
							
							userInfo.cars = carRecords;
						}
						
						// The nickname comes from the edit field with surrounding spaces trimmed;
						// e.g. "  Tom " is stored as "Tom".
						userInfo.uname = nameEdit.getText().toString().trim();
					}
					
					// userInfo stays null when the stored string is null or empty; then nothing is
					// written, but the page still goes back.
					if(userInfo != null) {
						// 更新用户Session并返回
						JSONObject jobj = new JSONObject();
						
						jobj.put("name", userInfo.uname);
						jobj.put("avatar", userInfo.avatar);
						// Sex follows the male radio button: checked gives 1, anything else gives
						// 0, matching the 1-is-male reading in onCreate.
						jobj.put("sex", maleButton.isChecked()?1:0);		
						jobj.put("email", userInfo.email);
						
						if(userInfo.cars != null && userInfo.cars.size() > 0) {
							int recordLength = userInfo.cars.size();
							
							JSONArray jarr = new JSONArray();
							
							for (int i = 0; i < recordLength; i++) {
								JSONObject jobje = new JSONObject();
								
								jobje.put("series", ((ShopRecord)userInfo.cars.get(i)).series);
								jobje.put("brand", ((ShopRecord)userInfo.cars.get(i)).brand);
								
								jarr.put(jobje);
							}
							
							jobj.put("cars", jarr);
						}
						
						prefs.put("return_userInfo", jobj);
					}
				} catch (JSONException e) {
					// A malformed stored profile is only logged, and navigation back still
					// happens.
					e.printStackTrace();
				}
				
				// 跳转
				ActivityNavigator.getInstance().goBack(null);
			} else {
				ToastUtil.show("更新失败");
			}
		}
		
		// Returning false lets the Handler run its own handleMessage after this callback.
		return false;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.modify_userinfo);
		
		handler = new Handler(this);
		
		ImageButton backButton = (ImageButton) findViewById(R.id.back_button);
		backButton.setOnClickListener(new ModifyUserBackListener(this));
		
		nameEdit = (EditText) findViewById(R.id.nickname_edit);
		sexGroup = (RadioGroup) findViewById(R.id.gender_group);
		Button saveButton = (Button) findViewById(R.id.modify_save_button);
		maleButton = (RadioButton) findViewById(R.id.modify_gender_male);
		femaleButton = (RadioButton) findViewById(R.id.modify_gender_female);
		
		PrefsStore prefs = PrefsStore.getInstance();
		String userInfoStr = prefs.getString("return_userInfo");
		
		if(userInfoStr != null && !userInfoStr.equals("")) {
			try {
				JSONObject jobj = new JSONObject(userInfoStr);
				
				String DefaultNickName = jobj.optString("name");
				int sex = jobj.optInt("sex");
				
				nameEdit.setText(DefaultNickName);
				
				if(sex == 1) {		// 1 表示男, 其他表示女
					maleButton.setChecked(true);
					femaleButton.setChecked(false);
				} else {
					maleButton.setChecked(false);
					femaleButton.setChecked(true);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		nameEdit.setSelection(nameEdit.getText().length());		// 显示默认的昵称光标放置于右侧
		
		saveButton.setOnClickListener(new SaveUserInfoListener(this));
		sexGroup.setOnCheckedChangeListener(new GenderChangeListener(this));
	}
	
	@Override
	protected void onDestroy() {
		// Closes the loading indicator so none stays shown after this page is destroyed.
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
