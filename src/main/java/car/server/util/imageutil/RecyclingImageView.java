/*
 * Adds nothing to ImageView: both constructors pass straight to the parent, the second being the
 * one that layout inflation calls with XML attributes.
 */
package car.server.util.imageutil;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/*
 * 列表和页面里显示网络图片的 ImageView，图片由 ImageLoader 放入
 */
public class RecyclingImageView extends ImageView {

	public RecyclingImageView(Context context) {
		super(context);
	}

	public RecyclingImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
