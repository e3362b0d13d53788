package car.server.active;

import android.widget.Toast;

import car.server.R;

// 显示Toast
class ShowToastRunnable implements Runnable {
	
	ShowToastRunnable(ShareActivity activity) {
		this.activity = activity;
	}
	
	final ShareActivity activity;

	@Override
	public void run() {
		// The send succeeded: a long toast on the share activity.
		Toast.makeText(activity, R.string.send_sucess, Toast.LENGTH_LONG).show();
	}
	
}
