package car.server.image.cache;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import car.server.util.LogUtil;

public class ImageRequest implements ImageListener{

	private Handler handler = null;

	private boolean useCache = false;
	private String url = "";
	private View view = null;
	private int priority;

	
	public ImageRequest(int priority, Handler handler, boolean useCache) {
		this.handler = handler;
		this.priority = priority;
		this.useCache = useCache;
	}

	/**
	 * Registers on the shared loader, which calls every listener for every result, not only the
	 * results for this request's view.
	 */
	public void load() {
		ImageLoader.getInstance().addListener(this);
		ImageLoader.getInstance().loadImage(url,
		view, priority, useCache);
	}
	
	@Override
	public void onImageLoaded(View view, int requestCode, final String url,
			Object obj) {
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
