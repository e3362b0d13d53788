/*
 * Checks the navigator's page stack under Robolectric. Each created test page is put on the
 * navigator's stack in creation order, as the indexes 0 and 1 for ids 30 and 31 show. The tests
 * look pages up by id, remove them, pop with a result bundle, and finish every page above a given
 * id.
 */
package car.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import car.server.active.WyActivity;

@RunWith(RobolectricTestRunner.class)
public class ActivityNavigatorTest {

	public static class PageA extends WyActivity {
		public int getPageId() { return 30; }
	}

	public static class PageB extends WyActivity {
		public int getPageId() { return 31; }
	}

	/**
	 * The navigator is a process-wide singleton, so every test shares this one stack.
	 */
	private final ActivityNavigator navigator = ActivityNavigator.getInstance();

	@After
	public void clear() {
		// Pages left over from one test would shift the indexes in the next one, so each page is
		// popped with a null bundle until the stack is empty.
		while (navigator.currentActivity() != null) {
			navigator.goBack(null);
		}
	}

	@Test
	public void findAndRemoveIgnoreMissingPages() {
		PageA a = Robolectric.buildActivity(PageA.class).create().get();
		PageB b = Robolectric.buildActivity(PageB.class).create().get();
		assertEquals(0, navigator.findPage(30));
		assertEquals(1, navigator.findPage(31));
		// An unknown id yields -1, and removePage(-1) must leave the stack unchanged, which is why
		// b is still on top afterwards.
		assertEquals(-1, navigator.findPage(99));
		navigator.removePage(navigator.findPage(99));
		assertEquals(b, navigator.currentActivity());
		navigator.removePage(navigator.findPage(31));
		assertTrue(b.isFinishing());
		assertEquals(a, navigator.currentActivity());
	}

	@Test
	public void goBackDeliversTheBundleAsResult() {
		Robolectric.buildActivity(PageA.class).create();
		PageB b = Robolectric.buildActivity(PageB.class).create().get();
		Bundle result = new Bundle();
		result.putString("area", "杭州");
		navigator.goBack(result);
		assertTrue(b.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(b).getResultCode());
		assertEquals("杭州", shadowOf(b).getResultIntent().getStringExtra("area"));
	}

	@Test
	public void showPageFinishesThePagesAbove() {
		PageA a = Robolectric.buildActivity(PageA.class).create().get();
		PageB b1 = Robolectric.buildActivity(PageB.class).create().get();
		PageB b2 = Robolectric.buildActivity(PageB.class).create().get();
		// showPage(30) keeps the lowest page with id 30 and finishes both pages above it, even
		// though they share id 31.
		navigator.showPage(30, null);
		assertTrue(b1.isFinishing());
		assertTrue(b2.isFinishing());
		assertFalse(a.isFinishing());
		assertEquals(a, navigator.currentActivity());
	}
}
