/*
 * Handles a tap on a filter thumbnail. It marks the tapped thumbnail and records its index. It
 * then either restores the original picture at once or renders the filter on a FilterRenderThread
 * behind a progress dialog.
 */
package car.server.active;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import car.server.R;
import car.server.image.cache.BitmapUtils;

class ImageFilterItemClickListener implements AdapterView.OnItemClickListener {
	final WyImageFilter filter;

	ImageFilterItemClickListener(final WyImageFilter filter) {
		this.filter = filter;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// parent.getChildAt获取当前可见项
		for (int i = 0; i < filter.defaultFilter; i++) {
			// Only the first defaultFilter visible children are reset, and a child can be null
			// when fewer are on screen, hence the check.
			if (parent.getChildAt(i) != null) {
				((LinearLayout) parent.getChildAt(i)).getChildAt(0)
						.setBackgroundResource(R.drawable.ico_filter_normal);
			}
		}
		((LinearLayout) view).getChildAt(0).setBackgroundResource(
				R.drawable.ico_filter_click);
		// Set before the thread starts, since FilterRenderThread reads selectedIndex to choose the
		// filter.
		filter.selectedIndex = position;

		// Index 0 shows the original bitmap and writes it back to the file, which may hold the
		// last render.
		if (filter.selectedIndex == 0) {
			if (filter.originalBitmap != null) {
				filter.previewView.setImageBitmap(filter.originalBitmap);
				BitmapUtils.saveBitmapAndRecycle(filter.originalBitmap, filter.imagePath, false);
			}
		} else {
			// The dialog can't be cancelled, so it stays over the page while the thread renders;
			// the thread reports back through message 1.
			filter.progressDialog = ProgressDialog.show(filter, "", "正在渲染，请稍侯");
			filter.progressDialog.setCancelable(false);
			new FilterRenderThread(this).start();

		}

	}

}
