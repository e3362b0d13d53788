package car.server.active;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import car.server.R;
import car.server.UserSession;
import car.server.model.ShippingAddress;
import car.server.model.index.PrefsStore;
import car.server.util.ScreenUtil;

import org.json.JSONObject;

public class WyUserAdress extends WyActivity {

	CheckBox invoiceCheckBox = null;
	CheckBox defaultCheckBox = null;
	private Button areaButton = null;
	private ShippingAddress userAddress = null;

	@Override
	public int getPageId() {
		return 9;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// requestCode and resultCode are not checked, so any result carrying extras sets the area
		// text.
		if (null == data) {
			return;
		}
		Bundle extras = data.getExtras();
		if (extras == null)
			return;
		String str = extras.getString("area");
		areaButton.setText(str);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.wyuseraddress);
		
		Intent intent = getIntent();
		 
		((EditText) findViewById(R.id.user_address_phonenum)).setText(UserSession.getInstance().userProfile.telephone);
		invoiceCheckBox = (CheckBox)findViewById(R.id.user_invoice_switch);
		invoiceCheckBox.setOnCheckedChangeListener(new UserAdressCheckListener(this));
		defaultCheckBox = (CheckBox)findViewById(R.id.user_defaultaddr_switch);
		defaultCheckBox.setOnCheckedChangeListener( new UserAdressUncheckListener(this));
		
		// A stored address that fails to parse is printed, and the form keeps the phone number
		// already filled in.
		if( userAddress == null ){
			String savedaddress = PrefsStore.getInstance().getString("useraddress");
			if( !ScreenUtil.isEmpty(savedaddress) ){
				try{
					JSONObject jsonAddress = new JSONObject(savedaddress);
					userAddress = new ShippingAddress();
					userAddress.parseJson(jsonAddress);
					fillForm();
				}
				catch(Exception e){
					e.printStackTrace();
				}
		    }
		}
		
		((Button) findViewById(R.id.utilAction)).setOnClickListener(new AddressSaveClickListener(this));
		Button locationButton = (Button)findViewById(R.id.upper_title_location_btn);
		if( locationButton != null ){
			locationButton.setOnClickListener(new UtilActionClickListener(this));
		}
		Button invoiceSwitch = (Button)findViewById(R.id.user_invoice_switch_action);
		if( invoiceSwitch != null ){
			invoiceSwitch.setOnClickListener(new OptionCheckToggleListener(this));
		}
		Button defaultAddress = (Button)findViewById(R.id.user_defaultaddr_switch_action);
		if( defaultAddress != null ){
			defaultAddress.setOnClickListener( new CompanyCheckToggleListener(this));
		}
		areaButton = (Button)findViewById(R.id.user_address_select_area);
		areaButton.setOnClickListener(new ServiceCallClickListener(this));
		// When extras exist, the extra overrides the stored address even if the key is absent. In
		// that case userAddress becomes null and fillForm leaves the fields as they are.
		if( intent != null ){
			Bundle bd = intent.getExtras();
			if( bd != null ){
				userAddress = (ShippingAddress) bd.getSerializable("useraddress");
				fillForm();
			}
		}
	}
	
	/**
	 * 用收货地址信息填充表单...
	 */
	private void fillForm(){
		if( userAddress != null ){
			// The default checkbox is only ever checked here, never cleared. The company name is
			// only written for non-personal addresses that have one.
			if( userAddress.personal ){
				defaultCheckBox.setChecked(userAddress.personal);
			}
			EditText companyText = (EditText)findViewById(R.id.user_address_co_name);
			if( !userAddress.personal ){
				if( userAddress.companyName!=null && userAddress.companyName.length() > 0){
					companyText.setText(userAddress.companyName);
				}
			}
			// fillForm is first called from the preference branch before the areaButton field is
			// assigned, so it looks the button up itself.
			Button areaButton = (Button)findViewById(R.id.user_address_select_area);
			areaButton.setText(userAddress.provinceAndArea);
			((EditText)findViewById(R.id.user_address_street)).setText(userAddress.address);
			((EditText)findViewById(R.id.user_address_person_name)).setText(userAddress.contract);
			
			// An empty phone number falls back to the session profile's telephone, and an empty
			// postcode falls back to the fixed value "310000".
			if( userAddress.mobileNum != null && userAddress.mobileNum.length() > 0){
				((EditText)findViewById(R.id.user_address_phonenum)).setText(userAddress.mobileNum);
			}
			else{
				((EditText)findViewById(R.id.user_address_phonenum)).setText(UserSession.getInstance().userProfile.telephone);
			}

			if( userAddress.postcode != null && userAddress.postcode.length() > 0){
				((EditText)findViewById(R.id.user_address_postcode)).setText(userAddress.postcode);
			}
			else{
				((EditText)findViewById(R.id.user_address_postcode)).setText("310000");
			}
		}
	}

}
