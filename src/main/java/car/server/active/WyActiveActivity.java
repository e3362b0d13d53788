/*
 * Loads one activity's details by the "activityId" intent extra. ActivityRequest is set as the
 * HttpRequest listener and holds this page's ActiveMessageHandler, so the loaded data reaches the
 * page through that handler. The loading dialog is shown just before the request starts, and
 * onDestroy cancels any request still running.
 */
package car.server.active;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageButton;
import android.widget.TextView;

import car.server.R;
import car.server.request.ActivityRequest;
import car.server.request.HttpRequest;
import car.server.view.LoadingDialog;

import java.util.HashMap;

public class WyActiveActivity extends WyActivity {
	
	private ImageButton backButton;
	private Handler handler = new ActiveMessageHandler(this);
	private HttpRequest loader;
	TextView headerView;
	TextView footerView;
	ActivityRequest activityRequest;
	
	@Override
	public int getPageId() {
		return 40;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.active_layout);
		
		headerView = (TextView) findViewById(R.id.arctive_header_title);
		footerView = (TextView) findViewById(R.id.active_footer);
		backButton = (ImageButton) findViewById(R.id.active_back);
		backButton.setOnClickListener(new VehicleSubmitClickListener(this));
		
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// Without extras no request is made and no loading dialog appears.
		if(bundle != null) {
			String activeId = bundle.getString("activityId");
			loader = new HttpRequest();
			activityRequest = new ActivityRequest();
			// The handler and listener are wired before startWith, so a result always has
			// somewhere to go.
			activityRequest.handler = handler;
			loader.listener = activityRequest;
			HashMap<String, String> request = new HashMap<String, String>();
			request.put("activityId", activeId);
			LoadingDialog.showLoading();
			loader.startWith(request);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// loader is null when the intent had no extras, hence the guard.
		if( loader != null ) {
			loader.cancel();
		}
	}
		
}
