/*
 * Carries a loaded image's view, bitmap and url, plus the ImageRequest that produced it.
 */
package car.server.image.cache;

import android.view.View;

public class ImageResult {
	public View view;

	public Object bitmap;

	public String url;

	final ImageRequest owner;

	public ImageResult(ImageRequest owner) {
		this.owner = owner;
		this.view = null;
		this.bitmap = null;
		this.url = "";
	}
}
