/*
 * Shows a car-info form held in WyCarDetailLayout. Extras can supply a serialized CarInfo under
 * "WyCarInfoData" to prefill it and an int "check" that sets the layout's mode. Submitting goes
 * through AddCarInfoConfirmListener.
 */
package car.server.active;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import car.server.R;
import car.server.model.CarInfo;
import car.server.util.LogUtil;
import car.server.view.WyCarDetailLayout;

public class WyAddNewCarInfo extends WyActivity {

	WyCarDetailLayout carDetailLayout = null;
	private int checkMode;

	@Override
	public int getPageId() {
		return 3;
	}

	@Override
	protected void finalize() throws Throwable {
		LogUtil.info("AmerceChick", "Activity finalize");
		super.finalize();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newcaruser);
		Button commitButton = (Button) findViewById(R.id.car_info_commit);
		LogUtil.debug("aichewuyou", "button");
		carDetailLayout = (WyCarDetailLayout) findViewById(R.id.car_info_view);
		Intent intent = getIntent();
		
		if( intent != null ) {
			Bundle bundle = intent.getExtras();
			
			if( bundle != null ) {
				CarInfo carInfo = (CarInfo) bundle.getSerializable("WyCarInfoData");
				// getInt returns 0 when "check" is missing, so mode 0 is applied whenever a bundle
				// exists without that key.
				checkMode = bundle.getInt("check");
				carDetailLayout.setMode(checkMode);
				
				// With no CarInfo the mode is still applied but the form starts empty.
				if( carInfo != null ) {
					carDetailLayout.fillCarInfo(carInfo);
				}
			}
		}
		
		commitButton.setOnClickListener(new AddCarInfoConfirmListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// The null guard covers a pause before onCreate has found the layout.
		if( carDetailLayout != null ) {
			carDetailLayout.removeCarIdDemo();
		}
		
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
