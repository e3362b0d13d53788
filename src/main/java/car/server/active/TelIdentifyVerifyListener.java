/*
 * Passes the typed code to identify.verifyCode when it is exactly six characters long; any other
 * length only shows a toast asking for a six-digit code.
 */
package car.server.active;

import android.view.View;
import android.widget.EditText;

import car.server.R;
import car.server.util.ToastUtil;

class TelIdentifyVerifyListener implements View.OnClickListener{

	final WyTelIdentify identify;
	
	TelIdentifyVerifyListener(WyTelIdentify identify){
		this.identify = identify;
	}
	
	@Override
	public void onClick(View v) {
		EditText codeEdit = (EditText) identify.findViewById(R.id.verifyCode);
		String code = codeEdit.getText().toString();
		if(code != null && code.length() == 6){
			identify.verifyCode(code);
		}else{
			ToastUtil.show("请输入六位验证码！");
		}	
	}
}
