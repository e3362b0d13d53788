package car.server.image.cache;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import car.server.util.LogUtil;

import java.util.ArrayList;

public class ImageRequest implements ImageListener{

	private Handler handler = null;

	private boolean useCache = false;
	private String url = "";
	private View view = null;
	private int priority;
	// Views this request still waits for; results for other views belong to other requests.
	private final ArrayList pending = new ArrayList();

	
	public ImageRequest(int priority, Handler handler, boolean useCache) {
		this.handler = handler;
		this.priority = priority;
		this.useCache = useCache;
	}

	/**
	 * Registers on the shared loader until the results for all its views have arrived. The loader
	 * calls every listener for every result, so results for other views are skipped.
	 */
	public void load() {
		// The loader answers only non-empty urls with a view.
		if (url == null || url.equals("") || view == null) {
			return;
		}
		synchronized (pending) {
			pending.add(view);
		}
		ImageLoader.getInstance().addListener(this);
		ImageLoader.getInstance().loadImage(url,
		view, priority, useCache);
	}
	
	@Override
	public void onImageLoaded(View view, int requestCode, final String url,
			Object obj) {
		synchronized (pending) {
			if (!pending.remove(view)) {
				return;
			}
			if (pending.isEmpty()) {
				ImageLoader.getInstance().removeListener(this);
			}
		}
		// Code 0 means loaded. A null or recycled bitmap is passed on as null, and the result
		// reaches handler as message 1111.
		if (requestCode == 0) {
			if (view != null) {
				ImageResult result = new ImageResult(this);

				result.view = view;
				result.bitmap = obj;
				result.url = url;

				if (result.bitmap == null
						|| ((Bitmap) result.bitmap).isRecycled() == true) {
					result.bitmap = null;
				}

				Message msg = Message.obtain();
				msg.what = 1111;
				msg.obj = result;
				handler.sendMessage(msg);
			}
		} else if (requestCode == 1) {
			LogUtil.error("onImageDownloadFailed==", url);
		}
	}
	
	public void setTarget(String url, View view){
		this.url = url;
		this.view = view;
	}
}
