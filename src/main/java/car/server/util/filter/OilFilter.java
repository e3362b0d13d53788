/*
 * Returns a new bitmap in which each pixel becomes a neighbourhood colour average, reading only
 * the source.
 */
package car.server.util.filter;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Oil Filter
 */
public class OilFilter {
	/**
	 * Each pixel takes the average colour of the most common brightness level (of 20) among the
	 * pixels within 2 steps of it, which flattens detail into brush-like patches.
	 */
	public static Bitmap applyOil(Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		Bitmap resultImg = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
		int[] pix = new int[width * height];
		// Results go to a separate array because every window must read unchanged source
		// neighbours.
		int[] out = new int[width * height];
		bitmap.getPixels(pix, 0, width, 0, 0, width, height);
		int levels = 20;
		int radius = 2;
		// The four tallies are reused for every pixel and cleared at the start of each one.
		int[] count = new int[levels];
		int[] red = new int[levels];
		int[] green = new int[levels];
		int[] blue = new int[levels];
		for (int i = 0; i < height; i++) {
			for (int k = 0; k < width; k++) {
				for (int l = 0; l < levels; l++) {
					count[l] = red[l] = green[l] = blue[l] = 0;
				}
				// The 5 by 5 window is clipped at the borders, so a corner pixel uses 3 by 3.
				for (int y = Math.max(0, i - radius); y <= Math.min(height - 1, i + radius); y++) {
					for (int x = Math.max(0, k - radius); x <= Math.min(width - 1, k + radius); x++) {
						int c = pix[y * width + x];
						// Maps the channel sum 0..765 to level 0..19. For example, 100,150,200
						// sums to 450, and 450*19/765 gives 11 after integer division; only pure
						// white reaches 19.
						int l = (Color.red(c) + Color.green(c) + Color.blue(c)) * (levels - 1) / 765;
						count[l]++;
						red[l] += Color.red(c);
						green[l] += Color.green(c);
						blue[l] += Color.blue(c);
					}
				}
				int max = 0;
				// The strict comparison keeps the lowest level on ties. count[max] is at least 1
				// because at least one pixel is always counted, so the division below never
				// divides by zero.
				for (int l = 1; l < levels; l++) {
					if (count[l] > count[max]) {
						max = l;
					}
				}
				// Averages, channel by channel, only the pixels in the winning level.
				out[i * width + k] = Color.rgb(red[max] / count[max], green[max] / count[max], blue[max] / count[max]);
			}
		}
		resultImg.setPixels(out, 0, width, 0, 0, width, height);
		return resultImg;
	}
}
