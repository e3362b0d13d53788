/*
 * Maps an integer flag to one filter class and returns that filter's result for the given bitmap.
 * Flags 1 through 12 each select exactly one filter, so the order of the tests does not change the
 * outcome.
 */
package car.server.util.filter;

import android.graphics.Bitmap;

/**
 * Filter Dispatcher
 */

public class FilterDispatcher {
    /**
     * Flags map as 1 GrayscaleFilter, 2 DesaturateFilter, 3 EmbossFilter, 4 SharpenFilter, 5
     * BlurFilter, 6 DiffuseFilter, 7 SketchFilter, 8 MosaicFilter, 9 InvertFilter, 10
     * PosterizeFilter, 11 NoiseFilter, 12 OilFilter.
     */
    public static Bitmap applyFilter(Bitmap bitmap,int flag){
        // Unknown flags return the input unchanged
        Bitmap resultBitmap = bitmap;
        if(flag == 1){
            resultBitmap = GrayscaleFilter.applyGrayscale(bitmap);
        }else if (flag == 2){
            resultBitmap = DesaturateFilter.applyDesaturate(bitmap);
        }else if (flag == 5){
            resultBitmap = BlurFilter.applyBlur(bitmap);
        }else if (flag == 6){
            resultBitmap = DiffuseFilter.applyDiffuse(bitmap);
        }else if (flag == 7){
            resultBitmap = SketchFilter.applySketch(bitmap);
        }else if (flag == 8){
            resultBitmap = MosaicFilter.applyMosaic(bitmap);
        }else if (flag == 10){
            resultBitmap = PosterizeFilter.applyPosterize(bitmap);
        }else if (flag == 9){
            resultBitmap = InvertFilter.applyInvert(bitmap);
        }else if (flag == 11){
            resultBitmap = NoiseFilter.applyNoise(bitmap);
        }else if (flag == 12){
            resultBitmap = OilFilter.applyOil(bitmap);
        }else if (flag == 4) {
            resultBitmap = SharpenFilter.applySharpen(bitmap);
        }else if (flag == 3){
            resultBitmap = EmbossFilter.applyEmboss(bitmap);
        }
        return resultBitmap;
    }

}
