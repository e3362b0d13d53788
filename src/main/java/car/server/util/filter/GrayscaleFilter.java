/*
 * Returns a new gray copy of the bitmap and only reads the source.
 */
package car.server.util.filter;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Grayscale Filter
 */
public class GrayscaleFilter {
	/**
	 * Each pixel gets its weighted luminance on all three channels.
	 */
	public static Bitmap applyGrayscale(Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		// RGB_565 has no alpha and keeps 5 or 6 bits per channel, so transparent areas come out
		// opaque.
		Bitmap resultImg = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
		int[] pix = new int[width * height];
		bitmap.getPixels(pix, 0, width, 0, 0, width, height);
		for (int i = 0; i < pix.length; i++) {
			// The weights sum to 1, so gray stays within 0..255; the cast truncates, so pure red
			// 255,0,0 gives 76.245, stored as 76.
			int gray = (int) (0.299 * Color.red(pix[i]) + 0.587 * Color.green(pix[i]) + 0.114 * Color.blue(pix[i]));
			pix[i] = Color.rgb(gray, gray, gray);
		}
		resultImg.setPixels(pix, 0, width, 0, 0, width, height);
		return resultImg;
	}
}
