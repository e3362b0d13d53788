package car.server.util.filter;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.Random;

/**
 * Noise Filter
 */
public class NoiseFilter {
	private static int clamp(int x) {
		return x > 255 ? 255 : (x < 0 ? 0 : x);
	}

	/**
	 * Adds one random offset of -32..31 to all three channels of each pixel, so the grain is gray.
	 */
	public static Bitmap applyNoise(Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		Bitmap resultImg = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
		int[] pix = new int[width * height];
		bitmap.getPixels(pix, 0, width, 0, 0, width, height);
		Random rand = new Random();
		for (int i = 0; i < pix.length; i++) {
			int noise = rand.nextInt(64) - 32;
			pix[i] = Color.rgb(clamp(Color.red(pix[i]) + noise), clamp(Color.green(pix[i]) + noise),
					clamp(Color.blue(pix[i]) + noise));
		}
		resultImg.setPixels(pix, 0, width, 0, 0, width, height);
		return resultImg;
	}
}
