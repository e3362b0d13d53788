/*
 * Splits the image into 16x16 blocks, averages each block's red, green and blue, and fills the
 * matching block of a new RGB_565 bitmap with that opaque average. applyMosaic stores width,
 * height and the pixel array in static fields that averageBlock reads, so averageBlock depends on
 * applyMosaic filling them first, and every call overwrites them.
 */
package car.server.util.filter;

import android.graphics.Bitmap;

/**
 * Mosaic Filter
 */

public class MosaicFilter {
	private static int blockSize = 16;
	private static int width;
	private static int height;
	private static int[] pixels;
	private static int averageBlock(Bitmap bitmap,int x,int y,int blockSize){
		// -1 marks a channel with no sample yet; the first in-range pixel replaces it and later
		// ones add to it.
		int red = -1;
		int green = -1;
		int blue = -1;
		int count = 0;
		for (int i = x; i < x+blockSize; i++) {
			for (int j = y; j < y+blockSize; j++) {
				// Blocks on the right and bottom edges may be cut short; only pixels inside the
				// bitmap are counted, so a 4x16 edge strip averages 64 samples.
				if(i<bitmap.getWidth()&&j<bitmap.getHeight()){
					count++;
					if(red==-1){
						red = (pixels[j*width+i] & 0x00ff0000)>>>16;
					} else {
						red +=((pixels[j*width+i] & 0x00ff0000)>>>16) ;
					}
					if(green==-1){
						green = (pixels[j*width+i] & 0x0000ff00)>>>8;
					} else {
						green  += ((pixels[j*width+i] & 0x0000ff00)>>>8);
					}
					if(blue==-1){
						blue= pixels[j*width+i] & 0x000000ff;
					} else {
						blue+= (pixels[j*width+i] & 0x000000ff);
					}
				}

			}
		}
		// Subtracting 0x1000000 from a value below it sets the top byte to 0xFF, so 0x123456
		// becomes opaque 0xFF123456.
		return blue/count + ((green/count) << 8) + ((red/count) << 16)-0x1000000;
	}

	public static final Bitmap applyMosaic(Bitmap bitmap){
		width = bitmap.getWidth();
		height = bitmap.getHeight();
		Bitmap mosaicBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
		pixels = new int[width*height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		for(int i=0;i<height;i++){
			for(int k=0;k<width;k++){
				// Forces alpha to 0xFF while keeping the three colour bytes.
				pixels[i*width+k]=0xff000000| (((pixels[i*width+k] >> 16) & 0xff)<<16)
						| (((pixels[i*width+k] >> 8) & 0xff)<<8 ) | ((pixels[i*width+k]) & 0xff);
			}
		}
		for(int x=0;x<width;x+=blockSize){
			for(int y=0;y<bitmap.getHeight();y+=blockSize){
				int mosaicColor = averageBlock(bitmap, x, y, blockSize);
				fillBlock(mosaicBitmap, x, y, blockSize, mosaicColor);
			}
		}
		return mosaicBitmap;
	}
	private static void fillBlock(Bitmap bm,int x,int y,int blockSize,int fillColor){
		for(int i=x;i<x+blockSize;i++){
			for(int j=y;j<y+blockSize;j++){
				if(i<bm.getWidth()&&j<bm.getHeight())
					bm.setPixel(i,j,fillColor);
			}
		}
	}
}
