/*
 * Static helpers for the image pipeline. They decode bytes or files into bitmaps with size-based
 * subsampling, correct EXIF rotation, scale bitmaps, and encode them to PNG or JPEG bytes or
 * files. Files go under a folder named after the app package on external storage when it is
 * mounted, otherwise under the app's internal files directory. getTempFile and saveJpegToStorage
 * share that folder choice and the date-plus-millis naming, and decodeBitmap is the decoder
 * ImageCache uses.
 */
package car.server.image.cache;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateFormat;

import car.server.ActivityNavigator;
import car.server.CarApplication;
import car.server.StorageUtil;
import car.server.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Locale;

public class BitmapUtils {

	/**
	 * Reads outWidth and outHeight, so it is only meaningful after a bounds-only decode has filled
	 * them in.
	 */
	public static int computeSampleSize(BitmapFactory.Options options) {
		int w = options.outHeight;
		int h = options.outWidth;
		// Only the longer side counts. For example, 2500x1800 gives n = 2500, which falls in the
		// over-2000 band and yields 4, while a side of exactly 1000 stays at 1.
		int n = Math.max(h, w);

		int sampleSize = 1;
		if (n > 3000) {
			sampleSize = 6;
		} else if (n > 2000) {
			sampleSize = 4;
		} else if (n > 1000) {
			sampleSize = 2;
		}

		return sampleSize;
	}

	public static int getExifRotation(String imageFilePath) {
		int orientationDegree = 0;
		ExifInterface exifInterface;
		try {
			// A read failure is logged and leaves the result at 0, as do normal, undefined and
			// every other orientation value not matched below.
			exifInterface = new ExifInterface(imageFilePath);
			int exifOrientation = exifInterface.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);

			switch (exifOrientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				orientationDegree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				orientationDegree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				orientationDegree = 270;
				break;
			case ExifInterface.ORIENTATION_UNDEFINED:
				break;
			default:
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return orientationDegree;
	}

	public static Bitmap rotateBitmap(Bitmap src, int rotate) {
		if (rotate != 0) {
			Matrix matrix = new Matrix();
			matrix.postRotate(rotate);
			// The filter flag smooths the rotated pixels, and src is left intact, so after a
			// rotation the caller owns both bitmaps.
			Bitmap bmp = Bitmap.createBitmap(src, 0, 0, src.getWidth(),
					src.getHeight(), matrix, true);
			return bmp;

		} else {
			// No copy is made for 0, so the result can be the very object passed in.
			return src;
		}
	}

	public static Bitmap scaleBitmap(Bitmap bitmap, int w, int h) {
		if (bitmap == null) {
			return null;
		}
		int org_w = bitmap.getWidth();
		int org_h = bitmap.getHeight();
		Matrix matrix = new Matrix();
		// Width and height scale independently, so the aspect ratio is not kept: 200x100 to
		// 100x100 gives factors 0.5 and 1.0.
		float scaleWidth = ((float) w) / org_w;
		float scaleHeight = ((float) h) / org_h;
		matrix.postScale(scaleWidth, scaleHeight);
		Bitmap b2 = Bitmap.createBitmap(bitmap, 0, 0, org_w, org_h, matrix,
				true);
		// createBitmap can hand back the input itself when nothing changes. Only a distinct result
		// lets the input be recycled, and callers must not use the input afterwards.
		if (b2 != bitmap) {
			bitmap.recycle();
		}
		System.gc();
		return b2;
	}

	public static Bitmap decodeBitmap(byte[] data) {
		Bitmap bitmap = null;
		if (data != null) {
			try {
				BitmapFactory.Options opts = new BitmapFactory.Options();
				// RGB_565 uses two bytes per pixel and drops alpha, which halves memory compared
				// with ARGB_8888.
				opts.inPreferredConfig = Bitmap.Config.RGB_565;
				bitmap = BitmapFactory.decodeByteArray(data, 0, data.length,
						opts);
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			}
		}
		return bitmap;
	}

	public static Drawable toDrawable(Bitmap bm) {

		return new BitmapDrawable(bm);
	}

	/**
	 * 通过系统图片获得图片路径
	 */
	private static String getImagePath(Activity activity, Uri uri) {
		String imagePath = "";
		// A content uri is resolved through the MediaStore DATA column of its first row; any other
		// scheme is taken as a plain file path.
		if (uri.getScheme().equals("content")) {
			String[] projection = { MediaStore.Images.Media.DATA };
			// managedQuery ties the cursor's lifetime to the activity, so it is not closed here.
			Cursor cursor = activity.managedQuery(uri, projection, null, null,
					null);
			int column_index = cursor
					.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			cursor.moveToFirst();
			imagePath = cursor.getString(column_index);
		} else {
			imagePath = uri.getPath();
		}
		return imagePath;
	}

	/**
	 * 把图片路径放入 Bundle 并打开页面 41
	 * 
	 * @param activity
	 *            当前activity
	 * @param uri
	 *            图片的Uri路径，系统传回的路径或者第三方应用传回的路径
	 * @param flag
	 *            为 true 时请求码为 56，否则为 55
	 */
	public static void sendImagePath(Activity activity, Uri uri, boolean flag) {
		String path = getImagePath(activity, uri);
		Bundle bundle = new Bundle();
		bundle.putString("imagepath", path);
		ActivityNavigator.getInstance().startPageForResult(41, bundle,
				flag ? 56 : 55);
	}

	/**
	 * 保存bitmap为png并回收
	 * 
	 * @param bm
	 *            图片
	 * @param name
	 *            文件路径
	 */
	public static void saveBitmap(Bitmap bm, String name) {
		saveBitmapAndRecycle(bm, name, true);
	}

	/**
	 * 保存bitmap为png
	 * 
	 * @param bm
	 *            图片
	 * @param name
	 *            文件路径
	 * @param flag
	 *            保存后是否回收
	 */
	public static void saveBitmapAndRecycle(Bitmap bm, String name,
			Boolean flag) {
		FileOutputStream fopts = null;
		try {
			fopts = new FileOutputStream(name);
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		}
		// If the file cannot be opened nothing is written, but the bitmap is still recycled when
		// flag is set.
		if (bm != null && fopts != null) {
			// PNG is lossless, so the quality value has no effect.
			bm.compress(Bitmap.CompressFormat.PNG, 100, fopts);
		}
		if (fopts != null) {
			try {
				fopts.flush();
				fopts.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if (flag && bm != null && !bm.isRecycled()) {
			bm.recycle();
		}
	}

	/**
	 * loadSampledBitmap
	 * 
	 * @param path
	 *            路径
	 * @return bitmap
	 */
	public static Bitmap loadSampledBitmap(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();

		// 只解码边界，读取图片实际宽高，不分配像素
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);

		// 计算压缩比例
		options.inSampleSize = computeSampleSize(options);

		// 从图片文件中读取需要的像素
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * bitmap转换为byte
	 * 
	 * @param bm
	 *            bitmap
	 */
	public static byte[] bitmapToBytes(Bitmap bm) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		byte[] bs = null;
		try {
			if (bm != null) {
				// JPEG at full quality drops any alpha. The result is null for a null bitmap or
				// when encoding runs out of memory.
				bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
				bs = baos.toByteArray();
			}
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
		if (baos != null) {
			try {
				baos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return bs;
	}

	/**
	 * 拍照的输出文件：与 saveJpegToStorage 同一目录，文件名 yyyyMMdd_<毫秒>.jpg
	 */
	public static File getTempFile() {
		File folder;
		// Same folder rule as saveJpegToStorage. Only the directory is created; creating the file
		// itself is left to the caller.
		if (StorageUtil.isExternalStorageMounted()) {
			folder = new File(Environment.getExternalStorageDirectory(), CarApplication.instance.getPackageName());
		} else {
			folder = CarApplication.instance.getFilesDir();
		}
		folder.mkdirs();
		// Locale.CHINA fixes the calendar used for the date prefix, and the millisecond suffix
		// separates files made on the same day.
		return new File(folder, DateFormat.format("yyyyMMdd", Calendar.getInstance(Locale.CHINA))
				+ "_" + System.currentTimeMillis() + ".jpg");
	}

	public static String saveJpegToStorage(Bitmap bm) {
		if (bm != null) {

			// 定义图片文件名
			String imageFileName = DateFormat.format("yyyyMMdd",
					Calendar.getInstance(Locale.CHINA))
					+ "_"
					+ System.currentTimeMillis() + ".jpg";
			String savePath = null;
			if (StorageUtil.isExternalStorageMounted()) {
				savePath = Environment.getExternalStorageDirectory().toString()
						+ "/"
						+ CarApplication.instance.getPackageName() + "/";
			} else {
				savePath = CarApplication.instance.getFilesDir()
						.getAbsolutePath() + "/";
			}
			File folder = new File(savePath);
			folder.mkdirs();
			savePath = savePath + imageFileName;
			LogUtil.error("fileName", savePath);
			FileOutputStream fopts = null;
			try {
				fopts = new FileOutputStream(savePath);
				bm.compress(Bitmap.CompressFormat.JPEG, 100, fopts);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				// An unopenable file gives an empty string instead of a path, as does a null
				// bitmap.
				savePath = "";
			} finally {
				if (fopts != null) {
					try {
						fopts.flush();
						fopts.close();
					} catch (IOException e) {
						e.printStackTrace();
						// A failed flush or close also yields an empty string, since the written
						// file may be incomplete.
						return "";
					}
				}
			}
			return savePath;
		} else {
			return "";
		}
	}
}
