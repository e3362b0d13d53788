/*
 * Tests WyParkActivty, the car-park map. The position is overridden through "location.*" system
 * properties, which are cleared after each test. Car parks are read from the activity's
 * shareOverlay and shops from navOverlay. The helpers wait until the first n car-park items have
 * their marker set, tap each one to read its bubble text and marker, and compare marker drawables
 * by their top-left pixel. Tests cover free-space labels and marker images, the fallback to
 * service shops outside Hangzhou, shop mode, relocating to the map centre, search, and the zoom
 * and navigator registration on a 400 dp screen.
 */
package car.server.park;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.HashMap;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import car.server.ActivityNavigator;
import car.server.AppTestCase;
import car.server.R;
import car.server.model.NearbyShopDO;

import com.baidu.mapapi.map.k;
import com.baidu.platform.comapi.basestruct.GeoPoint;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WyParkActivtyTest extends AppTestCase {

	/**
	 * System properties outlive a test, so any position set by one test is cleared and the next
	 * test starts from the default position.
	 */
	@After
	public void clearLocation() {
		for (String key : new String[] { "latitude", "longitude", "province", "city" }) {
			System.clearProperty("location." + key);
		}
	}

	static WyParkActivty open() {
		return Robolectric.buildActivity(WyParkActivty.class).setup().get();
	}

	/**
	 * Reads the private field marker of a k by reflection; the tests treat null as not yet set.
	 */
	static Object marker(k item) throws Exception {
		Field field = k.class.getDeclaredField("marker");
		field.setAccessible(true);
		return field.get(item);
	}

	/** waits until the map shows n car parks, each with its free count */
	static void waitForCarParks(final WyParkActivty park, final int n) throws Exception {
		waitFor(() -> {
			try {
				// Every one of the first n items must have a non-null marker before the wait ends.
				for (int i = 0; i < n; i++) {
					if (marker(park.shareOverlay.b(i)) == null) {
						return false;
					}
				}
				return true;
			} catch (NullPointerException | IndexOutOfBoundsException e) {
				return false; // no overlay yet, or the earlier list
			}
		});
	}

	/** taps each car park: its bubble text by name, and the marker it shows */
	static HashMap<String, Object[]> tapAll(WyParkActivty park, int n) throws Exception {
		HashMap<String, Object[]> shown = new HashMap<String, Object[]>();
		// The bubble holds two lines, the name and then the free/total count, split on the newline
		// below.
		TextView bubble = (TextView) park.tipView.findViewById(R.id.service_shop_popup);
		for (int i = 0; i < n; i++) {
			k item = park.shareOverlay.b(i);
			park.shareOverlay.a(item.b(), park.mapView);
			assertEquals(View.VISIBLE, park.tipView.getVisibility());
			String[] text = bubble.getText().toString().split("\n");
			// Results are keyed by the name line, so the order of items in the overlay does not
			// matter.
			shown.put(text[0], new Object[] { text[1], marker(item) });
		}
		return shown;
	}

	@Test
	public void inHangzhouCarParksNearThePositionShowTheirFreeSpaces() throws Exception {
		WyParkActivty park = open();
		// Four car parks are shown near the default position; the one at the east station is not
		// among them, as containsKey checks.
		waitForCarParks(park, 4);
		assertEquals(30274150, park.mapView.f().getLatitudeE6());
		assertEquals(120155150, park.mapView.f().getLongitudeE6());
		HashMap<String, Object[]> shown = tapAll(park, 4);
		assertEquals("可用车位/总车位: 25/500", shown.get("武林广场地下停车场")[0]);
		assertEquals("可用车位/总车位: 0/200", shown.get("西湖文化广场停车场")[0]);
		assertFalse(shown.containsKey("杭州东站停车场"));
		// Marker images follow the free count: 0 gives ic_marker, 2 gives ic_marker_small and 25
		// gives ic_marker_big.
		assertMarker(R.drawable.ic_marker, shown.get("西湖文化广场停车场")[1]); // 0
		assertMarker(R.drawable.ic_marker_small, shown.get("杭州大厦停车场")[1]); // 2
		assertMarker(R.drawable.ic_marker_big, shown.get("武林广场地下停车场")[1]); // 25
		// a tap beside the markers hides the bubble
		park.shareOverlay.a(new GeoPoint(0, 0), park.mapView);
		assertEquals(View.GONE, park.tipView.getVisibility());
	}

	static void assertMarker(int image, Object marker) {
		// Only the pixel at (0, 0) is compared, so the three marker images must differ in that
		// pixel for the check to tell them apart.
		int expected = BitmapFactory.decodeResource(car.server.CarApplication.appContext.getResources(), image).getPixel(0, 0);
		assertEquals(expected, ((BitmapDrawable) marker).getBitmap().getPixel(0, 0));
	}

	@Test
	public void outsideHangzhouTheMapTellsSoAndShowsTheCitysServiceShops() throws Exception {
		// A position outside Hangzhou makes the activity show a toast, leave park mode, hide the
		// toggle, start no park task and list that city's single shop.
		System.setProperty("location.latitude", "29.870");
		System.setProperty("location.longitude", "121.540");
		System.setProperty("location.city", "宁波市");
		WyParkActivty park = open();
		waitFor(() -> park.navOverlay != null);
		assertEquals("您当前不在杭州范围内，暂时无法提供实时的停车位服务，非常抱歉！", ShadowToast.getTextOfLatestToast());
		assertFalse(park.isParkMode);
		assertEquals(View.GONE, park.btnToggle.getVisibility());
		assertNull(park.parkTask);
		assertEquals(1, park.shopList.size());
		assertEquals("车之家汽车服务（宁波店）", ((NearbyShopDO) park.shopList.get(0)).name);
	}

	@Test
	public void shopModeShowsTheShopsNearestFirstWithTheirPagesAndList() throws Exception {
		WyParkActivty park = open();
		waitForCarParks(park, 4);
		// The toggle switches to shop mode; navOverlay appears once the shops are loaded, nearest
		// first.
		park.btnToggle.performClick();
		waitFor(() -> park.navOverlay != null);
		assertEquals(View.VISIBLE, park.findViewById(R.id.park_service_shop_list).getVisibility());
		assertEquals("车之家汽车服务（文三路店）", ((NearbyShopDO) park.shopList.get(0)).name);
		assertEquals("西湖汽车美容中心", ((NearbyShopDO) park.shopList.get(1)).name);
		park.navOverlay.a(park.navOverlay.b(1).b(), park.mapView);
		Intent shop = shadowOf(park).getNextStartedActivity();
		assertEquals("car.server.active.WyServiceShopDetailActivity", shop.getComponent().getClassName());
		assertEquals("西湖汽车美容中心", ((NearbyShopDO) shop.getSerializableExtra("serviceShop")).name);
		park.findViewById(R.id.park_service_shop_list).performClick();
		Intent list = shadowOf(park).getNextStartedActivity();
		assertEquals("car.server.active.WyServiceShopListActivity", list.getComponent().getClassName());
		// The list page receives a list equal to the one the activity holds.
		assertEquals(park.shopList, list.getSerializableExtra("shopList"));
	}

	@Test
	public void relocateListsCarParksAtTheMapCentreAndStartReturnsWithNewCounts() throws Exception {
		WyParkActivty park = open();
		waitForCarParks(park, 4);
		// moved to the east station: only its car park is near
		park.mapController.b(new GeoPoint(30291000, 120213000));
		// Locating reloads car parks around the map centre; the wait checks that item 0 sits at
		// the new longitude and has its marker.
		park.findViewById(R.id.park_map_locate).performClick();
		waitFor(() -> park.shareOverlay.b(0).b().getLongitudeE6() == 120213000 && marker(park.shareOverlay.b(0)) != null);
		assertEquals("可用车位/总车位: 300/1200", tapAll(park, 1).get("杭州东站停车场")[0]);
		// back to the own position; the counts are asked again and have changed
		Object before = park.parkTask;
		park.findViewById(R.id.park_btn_start).performClick();
		waitFor(() -> park.parkTask != before);
		waitForCarParks(park, 4);
		assertEquals(30274150, park.mapView.f().getLatitudeE6());
		// The repeated query now reports 24 free spaces for this car park instead of 25.
		assertEquals("可用车位/总车位: 24/500", tapAll(park, 4).get("武林广场地下停车场")[0]);
	}

	@Test
	public void searchNeedsAKeywordAndTellsWhenNothingIsFound() throws Exception {
		WyParkActivty park = open();
		waitForCarParks(park, 4);
		park.findViewById(R.id.park_btn_more).performClick();
		// The search entry is in a popup opened by the more button, reached through the
		// application's latest popup window.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.park_pop_search).performClick();
		assertTrue(park.searchInput.hasFocus());
		shadowOf(park).setCurrentFocus(park.searchInput);
		park.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertEquals("请输入搜索内容！", ShadowToast.getTextOfLatestToast());
		park.searchInput.setText("加油站");
		// Typing shows the clear icon; clicking it empties the field and hides the icon again.
		assertEquals(View.VISIBLE, park.clearIcon.getVisibility());
		park.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		waitFor(() -> "抱歉没有查询到你想要的结果！".equals(ShadowToast.getTextOfLatestToast()));
		park.clearIcon.performClick();
		assertEquals("", park.searchInput.getText().toString());
		assertEquals(View.GONE, park.clearIcon.getVisibility());
	}

	@Test
	@Config(qualifiers = "w400dp-h700dp-mdpi")
	public void leavingTheMapLeavesTheNavigatorAndA400PixelScreenZoomsTo16() throws Exception {
		ActivityController<WyParkActivty> controller = Robolectric.buildActivity(WyParkActivty.class).setup();
		WyParkActivty park = controller.get();
		assertEquals(16, park.mapView.g());
		// The running activity is the navigator's current activity, and it is no longer current
		// once destroyed.
		assertEquals(park, ActivityNavigator.getInstance().currentActivity());
		controller.pause().stop().destroy();
		assertNotSame(park, ActivityNavigator.getInstance().currentActivity());
	}
}
