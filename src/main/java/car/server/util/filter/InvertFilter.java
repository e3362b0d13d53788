/*
 * Returns a new photo-negative copy and only reads the source.
 */
package car.server.util.filter;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Invert Filter
 */
public class InvertFilter {
	/**
	 * Each channel becomes 255 minus itself, like a photo negative.
	 */
	public static Bitmap applyInvert(Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		Bitmap resultImg = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
		int[] pix = new int[width * height];
		bitmap.getPixels(pix, 0, width, 0, 0, width, height);
		for (int i = 0; i < pix.length; i++) {
			// Example: 10,200,255 becomes 245,55,0; Color.rgb sets full alpha, and RGB_565 keeps
			// none, so transparency is lost.
			pix[i] = Color.rgb(255 - Color.red(pix[i]), 255 - Color.green(pix[i]), 255 - Color.blue(pix[i]));
		}
		resultImg.setPixels(pix, 0, width, 0, 0, width, height);
		return resultImg;
	}
}
