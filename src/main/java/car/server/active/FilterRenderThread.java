/*
 * Applies the chosen filter off the UI thread. It renders originalBitmap with filter index
 * selectedIndex, passes the result to saveBitmapAndRecycle for imagePath, then posts message 1 to
 * the page's handler.
 */
package car.server.active;

import android.os.Message;

import car.server.image.cache.BitmapUtils;
import car.server.util.filter.FilterDispatcher;

class FilterRenderThread extends Thread {
	final ImageFilterItemClickListener itemListener;

	FilterRenderThread(final ImageFilterItemClickListener itemListener) {
		this.itemListener = itemListener;
	}

	public void run() {
		// ImageFilterItemClickListener sets selectedIndex before starting this thread, so the
		// index read here is the one that was tapped.
		itemListener.filter.filteredBitmap = FilterDispatcher.applyFilter(
				itemListener.filter.originalBitmap, itemListener.filter.selectedIndex);
		BitmapUtils.saveBitmapAndRecycle(itemListener.filter.filteredBitmap, itemListener.filter.imagePath,false);
		// The message is sent only after the save call returns, so what = 1 reaches the handler
		// after the file was written.
		Message msg = Message.obtain();
		msg.what = 1;
		itemListener.filter.handler.sendMessage(msg);
	}
}
