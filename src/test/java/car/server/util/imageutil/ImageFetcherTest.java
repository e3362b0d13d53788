/*
 * Loads one URL twice through an ImageFetcher that has a memory cache. The first load fills its
 * view after the download and decode finish, while the second must get the very same Bitmap from
 * memory.
 */
package car.server.util.imageutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import car.server.AppTestCase;

public class ImageFetcherTest extends AppTestCase {

	@Test
	public void pictureFromServerLandsInViewThenComesFromMemory() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		ImageFetcher fetcher = new ImageFetcher(context, 100);
		ImageCacheParams params = new ImageCacheParams(context, "thumbs");
		params.setMemCacheSizePercent(0.25f);
		// The cache is attached before the first load, so the decoded bitmap is stored where the
		// second load can find it.
		fetcher.addImageCache(params);
		String url = "http://203.0.113.1/files/photo.png!80x80";

		final ImageView first = new ImageView(context);
		fetcher.loadImage(url, first);
		// The first load is asynchronous, so the test waits until a BitmapDrawable is set on the
		// view.
		waitFor(() -> first.getDrawable() instanceof BitmapDrawable);
		Bitmap bitmap = ((BitmapDrawable) first.getDrawable()).getBitmap();
		assertEquals(48, bitmap.getWidth());

		// a memory cache hit is set at once, without a download
		ImageView second = new ImageView(context);
		fetcher.loadImage(url, second);
		// assertSame demands the identical object, so a fresh decode of the same picture would
		// fail here.
		assertSame(bitmap, ((BitmapDrawable) second.getDrawable()).getBitmap());
	}
}
