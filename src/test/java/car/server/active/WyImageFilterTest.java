/*
 * Checks the photo filter screen and the filters behind it under Robolectric. The first test
 * writes a picked photo to a temp file and hands its Uri to BitmapUtils.sendImagePath. It then
 * builds WyImageFilter from the intent that call started and drives the gallery: item 1 filters,
 * item 0 restores, and the save button finishes with the working path. The other tests call
 * FilterDispatcher.applyFilter directly on small bitmaps. They check the size for flags 1 to 12
 * and the colour of flat pictures for flags 2, 4 and 8.
 */
package car.server.active;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.widget.Gallery;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import car.server.AppTestCase;
import car.server.R;
import car.server.image.cache.BitmapUtils;
import car.server.util.filter.FilterDispatcher;

public class WyImageFilterTest extends AppTestCase {

	/** A picked photo is filtered (黑白), reset (原画) and saved; the user's photo stays. */
	@Test
	public void filtersACopyAndSavesIt() throws Exception {
		// The picture is flat, so pixel (10, 10) stands for the whole image, and its channels
		// (200, 40, 40) are far apart, so a gray result is easy to tell from the original.
		Bitmap photo = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.rgb(200, 40, 40));
		File picked = File.createTempFile("gallery", ".png");
		FileOutputStream out = new FileOutputStream(picked);
		photo.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		// The picked file's bytes are kept so the last assertion can prove that filtering and
		// saving never wrote to the user's own file.
		byte[] before = Files.readAllBytes(picked.toPath());

		// The screen is started from the application context, so the started intent is read from
		// the application's shadow rather than from an activity.
		BitmapUtils.sendImagePath(null, Uri.fromFile(picked), false);
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		final WyImageFilter filter = Robolectric.buildActivity(WyImageFilter.class, intent).setup().get();
		// The screen loads the bitmap after setup returns, so the gallery is only touched once
		// originalBitmap is set.
		waitFor(() -> filter.originalBitmap != null);
		// The screen works on a copy of the picked file; the final byte comparison relies on this.
		assertNotEquals(picked.getPath(), filter.imagePath);

		final Gallery gallery = (Gallery) filter.findViewById(R.id.altbum_select_filter_gallery);
		// Item 1 writes the filtered bitmap to imagePath, and the progress dialog closing marks
		// that write as done.
		gallery.performItemClick(gallery.getChildAt(1), 1, 0);
		waitFor(() -> !filter.progressDialog.isShowing());
		int gray = BitmapFactory.decodeFile(filter.imagePath).getPixel(10, 10);
		// stored as RGB_565: the channels agree to the precision of 5 bits
		assertEquals(Color.red(gray), Color.green(gray), 8);
		// The tolerance of 8 covers the 5-bit channel steps, e.g. a gray of 128 read back as 130
		// still passes.
		assertEquals(Color.green(gray), Color.blue(gray), 8);

		gallery.performItemClick(gallery.getChildAt(0), 0, 0);
		// This check is exact, unlike the gray one, so choosing item 0 must write the original
		// colour back unchanged.
		assertEquals(Color.rgb(200, 40, 40), BitmapFactory.decodeFile(filter.imagePath).getPixel(10, 10));

		filter.findViewById(R.id.btn_edit_photo_save).performClick();
		// Saving finishes the screen with RESULT_OK and returns the working copy's path as
		// pathName, while the picked file keeps its bytes.
		assertTrue(filter.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
		assertEquals(filter.imagePath, shadowOf(filter).getResultIntent().getStringExtra("pathName"));
		assertArrayEquals(before, Files.readAllBytes(picked.toPath()));
	}

	/** Each of the 12 filters behind the gallery's names gives a new picture of the same size. */
	@Test
	public void everyFilterRenders() {
		Bitmap photo = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888);
		// Only the diagonal is set, each pixel a different colour (pixel 5 is rgb(50, 205, 100)),
		// and the rest stays transparent, so each filter sees both varied and empty pixels.
		for (int i = 0; i < 24; i++) {
			photo.setPixel(i, i, Color.rgb(10 * i, 255 - 10 * i, 100));
		}
		for (int flag = 1; flag <= 12; flag++) {
			Bitmap result = FilterDispatcher.applyFilter(photo, flag);
			// The flag is in the message so a failure names the filter.
			assertNotEquals("filter " + flag, photo, result);
			assertEquals(24, result.getWidth());
			assertEquals(24, result.getHeight());
		}
	}

	/** 浮雕 shows the change from pixel to pixel: a flat picture turns mid-gray. */
	@Test
	public void reliefOfAFlatPictureIsMidGray() {
		Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.rgb(200, 40, 90));
		int pixel = FilterDispatcher.applyFilter(photo, 2).getPixel(4, 4);
		// The relief filter sees no change on a flat picture, so each channel of the centre pixel
		// must land within 8 of 128.
		assertEquals(128, Color.red(pixel), 8);
		assertEquals(128, Color.green(pixel), 8);
		assertEquals(128, Color.blue(pixel), 8);
	}

	/** 锐化 (4) and the mosaic (8) keep a flat picture's colour. */
	@Test
	public void sharpenAndMosaicKeepAFlatPicturesColour() {
		Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.rgb(200, 40, 90));
		for (int flag : new int[] { 4, 8 }) {
			// The centre pixel (4, 4) of the 8x8 picture is checked per channel within 8 of the
			// input (200, 40, 90).
			int pixel = FilterDispatcher.applyFilter(photo, flag).getPixel(4, 4);
			assertEquals("filter " + flag, 200, Color.red(pixel), 8);
			assertEquals("filter " + flag, 40, Color.green(pixel), 8);
			assertEquals("filter " + flag, 90, Color.blue(pixel), 8);
		}
	}
}
