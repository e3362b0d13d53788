package car.server.active;

import android.text.Editable;
import android.text.TextWatcher;

class TextLimitWatcher implements TextWatcher {
	final ShareActivity activity;
	
	TextLimitWatcher(ShareActivity shareActivity) {
		activity = shareActivity;
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start,
			int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start,
			int count, int after) {
		// Length is read from contentEdit, not from s. For example, 150 characters shows 10 in red
		// and disables sendButton, while exactly 140 shows 0 in grey and keeps it enabled.
		int len = activity.contentEdit.getText().toString().length();
		int left;
		if (len <= 140) {
			left = 140 - len;
			activity.titleView.setTextColor(0xFF888888);
			activity.sendButton.setEnabled(true);
		}
		else {
			left = len - 140;
			activity.titleView.setTextColor(0xFFFF0000);
			if (activity.sendButton.isEnabled()) {
				activity.sendButton.setEnabled(false);
			}
		}
		activity.titleView.setText(String.valueOf(left));
	}
}
