/*
 * Checks the splash screen's two start paths. On a first run it adds a guide view to the window
 * manager; clicking the guide's pager starts the main screen, stores "aiche_plointed" as "1" and
 * finishes the splash. When that flag is already stored, the splash starts the main screen
 * directly and finishes.
 */
package car.server.active;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import car.server.AppTestCase;
import car.server.CarApplication;
import car.server.Start;
import car.server.model.index.PrefsStore;
import car.server.view.WyPlointLayout;

public class WyWelComeTest extends AppTestCase {

	@Test
	public void firstRunShowsTheGuideAndItsLastPageOpensTheMainScreen() throws Exception {
		final WyWelCome splash = (WyWelCome) Start.launch();
		final ShadowWindowManagerImpl windows = Shadow.extract(CarApplication.windowManager);
		// The guide is not in the splash layout but added to the shadowed window manager, so the
		// test polls until the topmost added view is a WyPlointLayout.
		waitFor(() -> windows.getViews().get(windows.getViews().size() - 1) instanceof WyPlointLayout);
		WyPlointLayout guide = (WyPlointLayout) windows.getViews().get(windows.getViews().size() - 1);
		assertEquals(View.INVISIBLE, splash.findViewById(car.server.R.id.welcome_image_qd01).getVisibility());
		android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) guide.findViewById(car.server.R.id.plantimage_pager);
		// Moves the pager to item 3, then clicks the pager's first child view.
		pager.setCurrentItem(3);
		pager.getChildAt(0).performClick();
		assertEquals(WyMainActivity.class.getName(), started().getComponent().getClassName());
		assertEquals("1", PrefsStore.getInstance().getString("aiche_plointed"));
		assertTrue(splash.isFinishing());
	}

	@Test
	public void laterRunsGoStraightToTheMainScreen() throws Exception {
		// Storing the flag before launch is what makes the splash skip the guide.
		PrefsStore.getInstance().put("aiche_plointed", "1");
		final WyWelCome splash = (WyWelCome) Start.launch();
		Intent next = started();
		assertEquals(WyMainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}
}
