/*
 * Sharpens each interior pixel by weighting it 9 and subtracting its eight neighbours, per
 * channel, clamping to 0..255 and writing opaque results. Border pixels are never written, so they
 * keep the source values.
 */
package car.server.util.filter;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Sharpen Filter
 */

public class SharpenFilter {
    public static Bitmap applySharpen(Bitmap bitmap){
        // The kernel weights add up to 1, so a flat area of
        // 100 sums to 900 - 8*100 = 100.
        int[] laplacian = new int[] { -1, -1, -1, -1, 9, -1,-1, -1, -1};
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap resultImg = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        int pix[] =new int[width*height];
        bitmap.getPixels(pix, 0, width, 0, 0, width, height);
        // Writing into pix while also reading from it would feed already sharpened upper and left
        // neighbours into later sums.
        int src[] = pix.clone();
        int raddiff = 0, rcolor = 0;
        int gaddiff = 0, gcolor = 0;
        int baddiff = 0, bcolor = 0;
        // Neighbours are read from an unmodified copy of the source pixels
        for (int i = 1; i < height - 1; i++) {
            for (int k = 1; k < width - 1; k++) {
                int idx = 0;
                // m is the column offset and n the row offset; idx walks the kernel 0..8 in this
                // loop order, so the centre weight 9 lands at idx 4.
                for (int m = -1; m <=  1; m++) {
                    for (int n = -1; n <= 1; n++) {
                        int color = src[(i + n) * width + k + m];
                        int r = Color.red(color);
                        int g = Color.green(color);
                        int b = Color.blue(color);
                        rcolor = r;
                        gcolor = g;
                        bcolor = b;
                        rcolor = rcolor * laplacian[idx];
                        gcolor = gcolor * laplacian[idx];
                        bcolor = bcolor * laplacian[idx];
                        idx ++;
                        raddiff += rcolor;
                        gaddiff += gcolor;
                        baddiff += bcolor;
                    }
                }
                // Example: 200 among eight 100s gives 1800 - 800 = 1000, clamped to 255; 50 among
                // 100s gives 450 - 800 = -350, clamped to 0.
                raddiff = Math.max(0, raddiff);
                raddiff = Math.min(255, raddiff);
                gaddiff = Math.max(0, gaddiff);
                gaddiff = Math.min(255, gaddiff);
                baddiff = Math.max(0, baddiff);
                baddiff = Math.min(255, baddiff);
                pix[i * width + k] = Color.argb(255, raddiff, gaddiff, baddiff);
                // The sums are declared outside the loops, so they must be zeroed before the next
                // pixel.
                raddiff = 0;
                gaddiff = 0;
                baddiff = 0;
            }
        }
        resultImg.setPixels(pix, 0, width, 0, 0, width, height);
        return resultImg;
    }

}
