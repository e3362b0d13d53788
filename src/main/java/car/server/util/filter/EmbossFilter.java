package car.server.util.filter;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Emboss Filter
 */
public class EmbossFilter {
	private static int clamp(int x) {
		return x > 255 ? 255 : (x < 0 ? 0 : x);
	}

	/**
	 * Each pixel shows its difference from the pixel above and to the left, offset by 128 and
	 * made gray, so flat areas turn mid-gray and edges stand out. The top row and left column
	 * stay mid-gray.
	 */
	public static Bitmap applyEmboss(Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		Bitmap resultImg = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
		int[] pix = new int[width * height];
		int[] out = new int[width * height];
		bitmap.getPixels(pix, 0, width, 0, 0, width, height);
		for (int i = 0; i < height; i++) {
			for (int k = 0; k < width; k++) {
				int gray = 128;
				if (i > 0 && k > 0) {
					int cur = pix[i * width + k];
					int pre = pix[(i - 1) * width + k - 1];
					gray = clamp(128 + (Color.red(cur) + Color.green(cur) + Color.blue(cur)
							- Color.red(pre) - Color.green(pre) - Color.blue(pre)) / 3);
				}
				out[i * width + k] = Color.rgb(gray, gray, gray);
			}
		}
		resultImg.setPixels(out, 0, width, 0, 0, width, height);
		return resultImg;
	}
}
