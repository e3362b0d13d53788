/*
 * Scatters pixels by filling each output position with the source pixel 0 to 3 steps further down
 * and right, picked at random per pixel.
 */
package car.server.util.filter;

import android.graphics.Bitmap;

import java.util.Random;

/**
 * Diffuse Filter
 */

public class DiffuseFilter {

    public static Bitmap applyDiffuse(Bitmap bitmap){
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap resultImg = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Random rand = new Random();
        int index = 0;
        // Bounds stop four short of the right and bottom edges so adding an offset of at most 3
        // stays inside the source.
        for (int i = width - 4; i > 1; i--) {
            for (int j = height - 4; j > 1; j--) {
                index = rand.nextInt(100000000) % 4;
                resultImg.setPixel(i, j, bitmap.getPixel(i + index, j + index));
            }
        }
        return resultImg;
    }
}
