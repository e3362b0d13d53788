/*
 * Verifies a phone number by SMS code. requestCode sends the mobile number through one
 * SmsCodeRequest, and verifyCode sends the number and the code through a second one. Both calls go
 * out through a single shared HttpRequest whose listener is switched before each send. Replies
 * reach handleMessage, which tells them apart by the request's hashCode and shows a success toast
 * or the ResultError description. startCountdown disables the get-code button and starts
 * TelIdentifyCountDownTimer.
 */
package car.server.active;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import java.util.HashMap;

import car.server.R;
import car.server.request.HttpRequest;
import car.server.request.ResultError;
import car.server.request.SmsCodeRequest;
import car.server.util.ToastUtil;
import car.server.view.LoadingDialog;

/**
 * 手机认证：向手机发送验证码（60 秒后可重新获取），再用六位验证码验证手机号
 */
public class WyTelIdentify extends WyActivity implements Handler.Callback {

	Button getCodeButton = null;
	Handler handler = null;
	HttpRequest requestSender = null;
	SmsCodeRequest codeRequest = null;
	SmsCodeRequest verifyRequest = null;

	@Override
	public int getPageId() {
		return 18;
	}

	final void startCountdown() {
		getCodeButton.setEnabled(false);
		getCodeButton.setClickable(false);
		// Runs for 60000 ms with a tick every 1000 ms; turning the button back on is left to the
		// timer.
		new TelIdentifyCountDownTimer(this, 60000, 1000).start();
	}

	final void requestCode(String mobile) {
		// Created once and reused, so its hashCode stays the same and still matches the replies in
		// handleMessage.
		if (codeRequest == null) {
			codeRequest = new SmsCodeRequest();
			codeRequest.handler = handler;
		}
		HashMap params = new HashMap();
		params.put("mobile", mobile);
		// Unlike verifyCode, this shows no loading dialog.
		send(codeRequest, params);
	}

	final void verifyCode(String code) {
		if (verifyRequest == null) {
			verifyRequest = new SmsCodeRequest();
			verifyRequest.handler = handler;
		}
		HashMap params = new HashMap();
		// The number is read from the field when verifying, so it may differ from the number the
		// code was sent to.
		params.put("mobile", ((EditText) findViewById(R.id.mobilePhoneNumber)).getText().toString());
		params.put("code", code);
		send(verifyRequest, params);
		LoadingDialog.showLoading();
	}

	private void send(SmsCodeRequest request, HashMap params) {
		if (requestSender == null) {
			requestSender = new HttpRequest();
		}
		// The shared sender reports to whichever request was passed in last.
		requestSender.listener = request;
		requestSender.startWith(params);
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Any message closes the loading dialog, even one that matches neither request.
		LoadingDialog.dismissLoading();
		// Success requires both a matching request and arg1 equal to 10001. A failure of either
		// request falls through to the ResultError check, and any other obj shows nothing.
		if (codeRequest != null && msg.what == codeRequest.hashCode() && msg.arg1 == 10001) {
			ToastUtil.show("验证码已发送");
		} else if (verifyRequest != null && msg.what == verifyRequest.hashCode() && msg.arg1 == 10001) {
			ToastUtil.show("手机认证成功");
		} else if (msg.obj instanceof ResultError) {
			ToastUtil.show(((ResultError) msg.obj).errorDesc);
		}
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tel_identify);
		handler = new Handler(this);
		((ImageButton) findViewById(R.id.tel_identify_back)).setOnClickListener(new TelIdentifyBackListener(this));
		getCodeButton = (Button) findViewById(R.id.get_identification_code);
		getCodeButton.setOnClickListener(new TelIdentifySendCodeListener(this));
		findViewById(R.id.tel_identify_submit).setOnClickListener(new TelIdentifyVerifyListener(this));
		findViewById(R.id.tel_identify_next).setOnClickListener(new TelIdentifyServiceListener(this));
	}

	@Override
	protected void onDestroy() {
		// Closes the dialog so it does not outlive the page.
		LoadingDialog.dismissLoading();
		super.onDestroy();
	}
}
