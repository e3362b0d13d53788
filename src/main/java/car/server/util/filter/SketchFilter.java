/*
 * Produces an edge sketch: converts the image to gray, measures a Sobel gradient at each interior
 * pixel, and paints it with a colour looked up by edge strength in a 256-entry table. The table is
 * rebuilt per call with one of three tint modes chosen at random, so repeated calls on one bitmap
 * may differ. Border pixels are never written. mask stays null, so every pixel passes the mask
 * checks.
 */
package car.server.util.filter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;

import java.lang.reflect.Array;

/**
 * Sketch Filter
 */
public class SketchFilter {
    /**
     * Clamp value.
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
    /**
     * Weighted luminance; the weights sum to 0.989, so white 255 maps to 252.
     */
    private static int toGray(int red, int green, int blue) {
        return (int) (0.299 * red + 0.58 * green + 0.11 * blue);
    }

    public static Bitmap applySketch(Bitmap bitmap) {
        int mWidth = bitmap.getWidth();
        int mHeight = bitmap.getHeight();
        Bitmap resultImg = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.RGB_565);
        int[] pix = new int[mWidth * mHeight];
        bitmap.getPixels(pix, 0, mWidth, 0, 0, mWidth, mHeight);

        // Transform to ARGB format
        for (int i = 0; i < mHeight; i++) {
            for (int k = 0; k < mWidth; k++) {
                pix[i * mWidth + k] = 0xff000000
                        | (((pix[i * mWidth + k] >> 16) & 0xff) << 16)
                        | (((pix[i * mWidth + k] >> 8) & 0xff) << 8)
                        | ((pix[i * mWidth + k]) & 0xff);
            }
        }
        boolean[][] mask = null;
        Paint[] styleArray = new Paint[256];
        int cflag = 1;
        // rd up to 0.33 keeps mode 1, above 0.33 and below 0.66 gives 2, above 0.66 gives 3;
        // exactly 0.33 or 0.66 leave mode 1.
        double rd = Math.random();
        if (rd > 0.33 && rd < 0.66)
            cflag = 2;
        else if (rd > 0.66)
            cflag = 3;

        // Brighter pixels get one randomly chosen channel inverted,
        // darker pixels stay gray
        for (int i = 255; i >= 0; i--) {
            Paint style = new Paint();

            int r = 0;
            int g = 0;
            int b = 0;
            if (i > 127) {
                switch (cflag) {
                    case 1:
                        r = 255 - i;
                        g = i;
                        b = i;
                        break;
                    case 2:
                        r = i;
                        g = 255 - i;
                        b = i;
                        break;
                    case 3:
                        r = i;
                        g = i;
                        b = 255 - i;
                        break;
                    default:
                        r = i;
                        g = i;
                        b = i;
                        break;
                }
            } else {
                r = i;
                g = i;
                b = i;

            }
            style.setColor(Color.rgb(r, g, b));
            // Entry 255 - i holds level i, so reading styleArray[255 - val] below yields level
            // val; val 200 in mode 1 reads entry 55, colour (55, 200, 200).
            styleArray[255 - i] = style;
        }

        // Generate grayscale image
        int[][] gray = (int[][]) Array.newInstance(int.class,
                new int[] { mWidth, mHeight });
        // gray is indexed [x][y], so k is the column and i the row.
        for (int i = 0; i < mHeight; i++)
            for (int k = 0; k < mWidth; k++) {
                if ((mask == null || mask[k][i])) {
                    gray[k][i] = toGray((pix[i * mWidth + k] & 0x00ff0000) >>> 16, (pix[i
                            * mWidth + k] & 0x0000ff00) >>> 8, (pix[i * mWidth + k] & 0x000000ff));
                }
            }

        // Sobel edge detection on the grayscale image
        for (int i = 1; i < mHeight - 1; i++)
            for (int k = 1; k < mWidth - 1; k++) {
                if ((mask == null || mask[k][i])) {

                    int Gx = 0, Gy = 0;
                    // Gx is the row below minus the row above across three columns, with the
                    // middle column weighted 2.
                    Gx = -gray[k - 1][i - 1] + gray[k - 1][i + 1] - 2
                            * gray[k + 1 - 1][i - 1] + 2 * gray[k + 1 - 1][i + 1]
                            - gray[k + 2 - 1][i - 1] + gray[k + 2 - 1][i + 1];

                    // Gy is the left column minus the right column, with the middle row weighted
                    // 2.
                    Gy = gray[k - 1][i - 1] + 2 * gray[k - 1][i + 1 - 1]
                            + gray[k - 1][i + 2 - 1] - gray[k + 2 - 1][i - 1] - 2
                            * gray[k + 2 - 1][i + 1 - 1] - gray[k + 2 - 1][i + 2 - 1];

                    // Edge magnitude picks the style color
                    int val = clamp(Math.abs(Gx) + Math.abs(Gy));
                    // A flat area gives 0 and maps to black; a left column of 100 beside a right
                    // column of 0 gives Gy 400, clamped to 255, which is (0, 255, 255) in mode 1.
                    resultImg.setPixel(k, i, styleArray[255 - val].getColor());
                }
            }
        return resultImg;

    }

}
