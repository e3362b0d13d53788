/*
 * Ends the filter page with RESULT_OK and imagePath under pathName; that path names the file the
 * load task and the filters wrote.
 */
package car.server.active;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class ImageFilterConfirmListener implements View.OnClickListener {
	final WyImageFilter filter;

	ImageFilterConfirmListener(final WyImageFilter filter) {
		this.filter = filter;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("pathName", filter.imagePath);
		filter.setResult(Activity.RESULT_OK, intent);
		filter.finish();

	}

}
