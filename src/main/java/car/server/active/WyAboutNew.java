/*
 * Shows the About screen with the current version and hands the back, update and service rows to
 * their own click listeners. It also dismisses the shared loading dialog whenever the page pauses
 * or is destroyed.
 */
package car.server.active;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import car.server.R;
import car.server.CarApplication;
import car.server.util.LogUtil;
import car.server.view.LoadingDialog;

public class WyAboutNew extends WyActivity {
	
	@Override
	public int getPageId() {
		// Page id 30 is what this screen reports through PageContext.
		return 30;
	}

	@Override
	protected void finalize() throws Throwable {
		LogUtil.info("WyAboutNew", "Activity finalize");
		super.finalize();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.about);

		ImageButton backButton = (ImageButton) findViewById(R.id.btn_header_back);
		backButton.setOnClickListener(new AboutNewBackListener(this));
		TextView versionTextView = (TextView) findViewById(R.id.about_version);
		String versionNumber = CarApplication.versionName;
		// CarApplication.versionName is used as stored, after a fixed label.
		versionTextView.setText("当前版本" + versionNumber);
		
		RelativeLayout btnUpdate = (RelativeLayout) findViewById(R.id.about_btn_update);
		btnUpdate.setOnClickListener(new AboutNewUmengListener(this));
		
		RelativeLayout btnService = (RelativeLayout) findViewById(R.id.btn_newaboutservice);
		btnService.setOnClickListener(new AboutServiceClickListener(this));
	}

	@Override
	protected void onDestroy() {
		LoadingDialog.dismissLoading();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// Dismissing on pause means a loading dialog opened from this page does not stay on screen
		// after the page leaves the foreground.
		LoadingDialog.dismissLoading();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	} 
 
}
