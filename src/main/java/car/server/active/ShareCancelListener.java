package car.server.active;

import android.content.DialogInterface;
import android.view.View;

/**
 * Hides picLayout and drops the picture path, so the post goes out as text only.
 */
class ShareCancelListener implements DialogInterface.OnClickListener {
	final ShareActivity activity;
	ShareCancelListener(final ShareActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		activity.picLayout.setVisibility(View.GONE);
		activity.picPath = "";
	}

}
