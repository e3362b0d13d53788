package car.server.active;

import android.os.Bundle;
import android.widget.TextView;

import car.server.R;
import car.server.model.ActionItem;

/**
 * New-version page: the version item from the extra "android_software" (absent when opened from
 * About or the download notification); the download button starts WySoftUpdateService.
 */
public class WySoftwareIntroduce extends WyActivity {

	ActionItem software = null;

	@Override
	public int getPageId() {
		return 38;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.software_introduce);
		software = (ActionItem) getIntent().getSerializableExtra("android_software");
		if (software != null) {
			((TextView) findViewById(R.id.soft_introduce_title)).setText(software.title);
		}
		findViewById(R.id.soft_introduce_back).setOnClickListener(new SoftwareIntroduceBackListener(this));
		findViewById(R.id.soft_introduce_download_bt).setOnClickListener(new SoftwareDownloadListener(this));
	}
}
