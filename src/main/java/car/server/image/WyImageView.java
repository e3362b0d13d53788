/*
 * An ImageView subclass that also serves as a Handler.Callback. Its handleMessage always returns
 * false, so a Handler using it still runs its own handleMessage, and finalize only defers to the
 * superclass.
 */
package car.server.image;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 图片框架
 */
public class WyImageView extends ImageView implements Handler.Callback {
	private String imagePath = null;

	private boolean hasImage = false;

	public WyImageView(Context context) {
		super(context);
	}

	public WyImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WyImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
	};

	@Override
	public boolean handleMessage(Message msg) {
		boolean ret = false;
		return ret;
	}

}
