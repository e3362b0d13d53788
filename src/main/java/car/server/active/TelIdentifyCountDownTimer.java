/*
 * Drives the get-code button during the wait: each tick shows the remaining seconds, and finishing
 * re-enables the button with its normal background and label.
 */
package car.server.active;

import android.os.CountDownTimer;

import car.server.R;

class TelIdentifyCountDownTimer extends CountDownTimer {

	final WyTelIdentify identify;

	TelIdentifyCountDownTimer(WyTelIdentify identify,
			long totalTimeInFuture, long countDownInterval) {
		super(totalTimeInFuture, countDownInterval);
		this.identify = identify;
	}

	@Override
	public void onFinish() {
		identify.getCodeButton.setEnabled(true);
		identify.getCodeButton.setClickable(true);
		identify.getCodeButton
				.setBackgroundResource(R.drawable.button_code);
		identify.getCodeButton.setText("获取验证码");
	}

	@Override
	public void onTick(long time) {
		// Integer division floors, so 59400 ms remaining shows 59 seconds.
		identify.getCodeButton
				.setText((time / 1000) + "秒可重新获取");
	}
}
