/*
 * Drives WyMainActivity under Robolectric: its three tab buttons, and the camera button both
 * logged out and logged in. The logged-in case follows a photo from the chooser dialog to the
 * camera intent, then through WyImageFilter and on to WyPost. Each result is fed back with
 * receiveResult, and each next page is read from the started intents. The helpers report which tab
 * page is visible and the title text. They also click a view and then run the main looper's
 * pending tasks, so the click's effects show before the asserts.
 */
package car.server.active;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import car.server.ActivityNavigator;
import car.server.AppTestCase;
import car.server.R;
import car.server.model.index.PrefsStore;

public class WyMainActivityTest extends AppTestCase {

	/**
	 * Each test sets this before it calls any helper.
	 */
	WyMainActivity main;

	/** The tab page shown in the container (the others are hidden), told by a view it holds. */
	int shownTab() {
		ViewGroup container = (ViewGroup) main.findViewById(R.id.carMainContainer);
		// The value stays -1 when no page is visible.
		int shown = -1;
		for (int i = 0; i < container.getChildCount(); i++) {
			View page = container.getChildAt(i);
			if (page.getVisibility() == View.VISIBLE) {
				// This fails as soon as a second visible page is found, so at most one tab page is
				// shown at a time.
				assertEquals("one page shown", -1, shown);
				// Pages are told apart by a view each one holds: pager gives 0, map_mapview gives
				// 1, home_page_list gives 2, and anything else gives 9.
				shown = page.findViewById(R.id.pager) != null ? 0 : page.findViewById(R.id.map_mapview) != null ? 1
						: page.findViewById(R.id.home_page_list) != null ? 2 : 9;
			}
		}
		return shown;
	}

	String title() {
		return ((TextView) main.findViewById(R.id.title_view)).getText().toString();
	}

	void click(int id) {
		main.findViewById(id).performClick();
		// A click may post work to the main looper, and idling runs that work so the page and
		// title have changed before the test reads them.
		shadowOf(main.getMainLooper()).idle();
	}

	@Test
	public void tabsShowOnePageAtATime() throws Exception {
		main = Robolectric.buildActivity(WyMainActivity.class).setup().get();
		// The life tab, page 0, is shown on start, and clicking it last proves it can come back
		// after the others.
		assertEquals(0, shownTab());
		assertEquals("爱车生活", title());
		click(R.id.tab_service_button);
		assertEquals(1, shownTab());
		assertEquals("爱车服务", title());
		click(R.id.tab_center_button);
		assertEquals(2, shownTab());
		assertEquals("爱车中心", title());
		click(R.id.tab_life_button);
		assertEquals(0, shownTab());
		assertEquals("爱车生活", title());
	}

	@Test
	public void cameraButtonLoggedOutOpensLoginComingBackHere() throws Exception {
		main = Robolectric.buildActivity(WyMainActivity.class).setup().get();
		click(R.id.camera_button);
		Intent login = shadowOf(main).getNextStartedActivity();
		assertEquals("car.server.active.WyLogin", login.getComponent().getClassName());
		// The login is given redirectId 42 as the page to return to once it succeeds.
		assertEquals(42, login.getIntExtra("redirectId", 0));
		// page 42, where the login comes back to, is this screen
		assertEquals(0, ActivityNavigator.getInstance().findPage(42));
	}

	@Test
	public void cameraPhotoGoesThroughTheFilterToThePost() throws Exception {
		// A stored aiche_userId counts as logged in, so the camera button shows the chooser dialog
		// instead of opening the login.
		PrefsStore.getInstance().put("aiche_userId", "1");
		main = Robolectric.buildActivity(WyMainActivity.class).setup().get();
		click(R.id.camera_button);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("选择照片", shadowOf(dialog).getTitle().toString());
		// Item 1 of the chooser starts the camera.
		shadowOf(dialog).clickOnItem(1);
		Intent camera = shadowOf(main).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The camera writes its photo to the Uri passed as EXTRA_OUTPUT, and the test later
		// resolves this Uri to a file path.
		Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		assertNotNull(photo);
		// a cancelled shot opens nothing
		shadowOf(main).receiveResult(camera, Activity.RESULT_CANCELED, null);
		assertNull(shadowOf(main).getNextStartedActivity());

		// The result data is null, so the photo can only be found through the EXTRA_OUTPUT Uri
		// kept from the camera intent.
		shadowOf(main).receiveResult(camera, Activity.RESULT_OK, null);
		Intent filter = shadowOf(main).getNextStartedActivity();
		assertEquals("car.server.active.WyImageFilter", filter.getComponent().getClassName());
		// the file the media store keeps for the camera's photo
		Cursor row = main.getContentResolver().query(photo, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		// The cursor is moved to its first row before column 0 is read.
		row.moveToFirst();
		assertEquals(row.getString(0), filter.getStringExtra("imagepath"));

		// The filter's pathName result is given to WyPost unchanged as its imagepath.
		shadowOf(main).receiveResult(filter, Activity.RESULT_OK, new Intent().putExtra("pathName", "/sdcard/DCIM/car_f.jpg"));
		Intent post = shadowOf(main).getNextStartedActivity();
		assertEquals("car.server.active.WyPost", post.getComponent().getClassName());
		assertEquals("/sdcard/DCIM/car_f.jpg", post.getStringExtra("imagepath"));
	}
}
