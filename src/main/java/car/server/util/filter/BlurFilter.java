/*
 * Blurs a bitmap by repeatedly replacing each colour channel with the average of the same channel
 * in its four neighbours (above, below, left, right), then copies the result into a new RGB_565
 * bitmap. applyBlur fixes the pass count at ten and hands the work to blur.
 */
package car.server.util.filter;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Blur Filter
 */
public class BlurFilter {

    public static Bitmap applyBlur(Bitmap bitmap){
        return blur(bitmap, 10);
    }

    /**
     * Each pass rebuilds the channel array from the pixels of the previous pass, so passes
     * compound and the second pass averages values that are already averaged.
     */
    public static Bitmap blur(Bitmap image, int steps) {
        int width = image.getWidth();
        int height = image.getHeight();
        Bitmap dstImage = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        int[] pixels = new int[width * height];// 图像内容
        // Three ints per pixel, interleaved as R,G,B, so channel c of pixel p sits at p*3+c and
        // the same channel of a horizontal neighbour is three slots away.
        int[] newPixels = new int[width * height * 3];
        int[] newBlurPixels = new int[width * height * 3];
        int index = 0;
        image.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int step = 1; step <= steps; step++) {
            for (index = 0; index < pixels.length; index++) {
                newPixels[index * 3 + 0] = Color.red(pixels[index]);
                newPixels[index * 3 + 1] = Color.green(pixels[index]);
                newPixels[index * 3 + 2] = Color.blue(pixels[index]);
            }// 拆分R、G、B
            // Starting one row plus one pixel in and pre-incrementing keeps the top and left
            // offsets non-negative, and stopping three rows early keeps the bottom offset inside
            // the array.
            index = width*3 + 3;
            for (int i = 0; i < height - 3; i++) {
                for (int j = 0; j < width*3 ; j++) {
                    index = index + 1;
                    int top = index - width*3;
                    int left = index - 3;
                    int right = index + 3;
                    int bottom = index + width*3;
                    // Integer sum over four, e.g. neighbours 10, 20, 30 and 41 sum to 101 and give
                    // 25.
                    newBlurPixels[index] = Math.round(
                            (newPixels[top] + newPixels[left] + newPixels[right] + newPixels[bottom]) / 4);
                }
            }// 上下左右四邻域取平均
            for (index = 0; index < pixels.length; index++) {
                pixels[index] = Color.rgb(newBlurPixels[index*3+0],newBlurPixels[index*3+1],newBlurPixels[index*3+2]);
            }// 合并为像素
        }
        dstImage.setPixels(pixels, 0, width, 0, 0, width, height);

        return dstImage;
    }
}
