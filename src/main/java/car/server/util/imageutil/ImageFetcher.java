/*
 * Only forwards its constructor to ImageLoader and adds no behaviour.
 */
package car.server.util.imageutil;

import android.content.Context;

/*
 * 从网络取图的 ImageLoader（服务门店页面使用）
 */
public class ImageFetcher extends ImageLoader {

	public ImageFetcher(Context context, int imageSize) {
		super(context, imageSize);
	}
}
