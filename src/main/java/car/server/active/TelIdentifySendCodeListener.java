/*
 * Requests a verification code for the typed phone number, starting the resend countdown before
 * the request is sent.
 */
package car.server.active;

import android.view.View;
import android.widget.EditText;

import car.server.R;
import car.server.util.ToastUtil;

class TelIdentifySendCodeListener implements View.OnClickListener {

	final WyTelIdentify identify;

	TelIdentifySendCodeListener(WyTelIdentify identify) {
		this.identify = identify;
	}

	@Override
	public void onClick(View v) {
		EditText mobileEdit = (EditText) identify
				.findViewById(R.id.mobilePhoneNumber);
		String mobile = mobileEdit.getText().toString();
		// Only the length is checked, so any 11 characters pass; other lengths just show a toast
		// asking for an 11-digit number.
		if (mobile != null && mobile.length() == 11) {
			identify.startCountdown();
			identify.requestCode(mobile);
			
		} else {
			ToastUtil.show("请输入11位手机号码！");
		}
	}
}
