/*
 * Walks each column in runs of three rows, sums half of each channel over the run, clamps the
 * sums, and writes the run's first row as pure red, second as pure green and third as pure blue
 * into a new RGB_565 bitmap. The pixel array is overwritten in place, but each run reads its own
 * rows before writing them, so no run sees another run's output.
 */
package car.server.util.filter;

import android.graphics.Bitmap;

/**
 * Posterize Filter
 */

public class PosterizeFilter {
    /**
     * Clamp value
     */
    private static int clamp(int x) {
        if (x > 255) {
            return 255;
        }
        if (x < 0) {
            return 0;
        }
        return x;
    }

    public static final Bitmap applyPosterize(Bitmap bitmap) {
        int mWidth = bitmap.getWidth();
        int mHeight = bitmap.getHeight();
        Bitmap resultImg = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.RGB_565);
        int[] pix = new int[mWidth * mHeight];
        bitmap.getPixels(pix, 0, mWidth, 0, 0, mWidth, mHeight);

        for (int i = 0; i < mHeight; i++) {
            for (int k = 0; k < mWidth; k++) {
                int index = i * mWidth + k;
                // Sets alpha to 0xFF and keeps the colour bytes.
                pix[index] = (((pix[index] >> 16) & 0xff) << 16)
                        | (((pix[index] >> 8) & 0xff) << 8)
                        | (pix[index] & 0xff) | 0xff000000;
            }
        }
        // j walks columns and i steps down rows three at a time; the last run may hold only one or
        // two rows, which the bounds checks handle.
        for (int j = 0; j < mWidth; j++) {
            for (int i = 0; i < mHeight; i += 3) {
                int r = 0;
                int g = 0;
                int b = 0;
                for (int k = 0; k < 3; k++) {
                    if (i + k < mHeight) {
                        // Each sample adds half its value, so three samples of 255 reach 3*127 =
                        // 381, which clamp cuts to 255; reds of 200, 100 and 60 give 100 + 50 + 30
                        // = 180.
                        r += ((pix[mWidth * (i + k) + j] & 0x00ff0000) >>> 16) / 2;
                        g += ((pix[mWidth * (i + k) + j] & 0x0000ff00) >>> 8) / 2;
                        b += (pix[mWidth * (i + k) + j] & 0x000000ff) / 2;
                    }
                }
                r = clamp(r);
                g = clamp(g);
                b = clamp(b);
                for (int k = 0; k < 3; k++) {
                    if (i + k < mHeight) {
                        if (k == 0) {
                            // With r at most 255, subtracting 0x1000000 sets alpha to 0xFF, so r =
                            // 180 gives 0xFFB40000.
                            pix[(mWidth) * (i + k) + j] = ((r << 16) - 0x1000000)
                                    + 0
                                    + 0;
                            resultImg.setPixel(j, i + k, pix[mWidth * (i + k) + j]);
                        } else if (k == 1) {
                            pix[(mWidth) * (i + k) + j] = ((g << 8) - 0x1000000)
                                    + 0;
                            resultImg.setPixel(j, i + k, pix[mWidth * (i + k) + j]);
                        } else if (k == 2) {
                            pix[(mWidth) * (i + k) + j] = b - 0x1000000;
                            resultImg.setPixel(j, i + k, pix[mWidth * (i + k) + j]);
                        }
                    }
                }
            }
        }
        return resultImg;
    }

}
