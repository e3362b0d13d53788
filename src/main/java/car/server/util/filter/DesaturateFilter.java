/*
 * Builds a gray relief image: each channel becomes its difference from the previously visited
 * pixel, shifted by 128 and clamped, written into a new RGB_565 bitmap. That bitmap is then drawn
 * over itself through a zero-saturation colour matrix so only gray remains.
 */
package car.server.util.filter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

/**
 * Desaturate Filter
 */
public class DesaturateFilter {
    public static Bitmap applyDesaturate(Bitmap bitmap){
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap bmpReturn = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        int num = width * height;
        int curClr = bitmap.getPixel(0, 0);
        int preClr = 0;
        for(int i = 0; i < width; i++){
            for(int j = 0; j < height; j++){
                int pixelClr = bitmap.getPixel(i,j);
                // Example: a previous red of 100 and a current red of 130 gives 128 + 30 = 158,
                // while equal neighbours give mid-gray 128; preClr starts at 0, so the first pixel
                // is its own value plus 128.
                int diffClr = 128 + (Color.red(pixelClr) - Color.red(preClr));
                int rslClr = Color.green(pixelClr) - Color.green(preClr) + 128;
                int dffClr = Color.blue(pixelClr) - Color.blue(preClr) + 128;
                bmpReturn.setPixel(i, j, Color.argb(Color.alpha(pixelClr), clamp(diffClr), clamp(rslClr), clamp(dffClr)));
                // The walk goes down each column in turn, so the bottom pixel of one column
                // becomes the reference for the top of the next.
                preClr = pixelClr;
                curClr = pixelClr;
            }
        }

        Canvas canvas = new Canvas(bmpReturn);
        Paint paint = new Paint();  //定义画笔
        ColorMatrix cm = new ColorMatrix();  //颜色矩阵
        cm.setSaturation(0);      //设置饱和度
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        canvas.drawBitmap(bmpReturn, 0, 0, paint);
        return bmpReturn;
    }

    /**
     * Keeps a shifted difference in 0..255, so 300 becomes 255 and -20 becomes 0.
     */
    private static int clamp(int value){
        return Math.max(0, Math.min(255, value));
    }
}
