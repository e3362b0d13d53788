/*
 * Checks the service tab of WyMainActivity. The tab holds a MyMapView with a ServiceShopOverlay, a
 * camera button, a search field, and buttons that open the fines page and the park map.
 * openServiceTab is shared with WyParkShareViewTest. shops() scans the objects from map.j() and
 * returns the first ServiceShopOverlay, or null before one is added.
 */
package car.server.feed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import car.server.AppTestCase;
import car.server.R;
import car.server.active.WyMainActivity;
import car.server.model.NearbyShopDO;
import car.server.park.ServiceShopOverlay;
import car.server.view.MyMapView;

import com.baidu.platform.comapi.basestruct.GeoPoint;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapFragmentTest extends AppTestCase {

	/** the main screen on its service tab */
	public static WyMainActivity openServiceTab() {
		WyMainActivity main = Robolectric.buildActivity(WyMainActivity.class).setup().get();
		main.findViewById(R.id.tab_service_button).performClick();
		// Idling the main looper runs the pending tab switch before the caller looks up the tab's
		// views.
		shadowOf(main.getMainLooper()).idle();
		return main;
	}

	static ServiceShopOverlay shops(MyMapView map) {
		for (Object overlay : map.j()) {
			if (overlay instanceof ServiceShopOverlay) {
				return (ServiceShopOverlay) overlay;
			}
		}
		// null means no shop overlay yet; callers poll with waitFor until one appears.
		return null;
	}

	@Test
	public void serviceTabMapsThePositionWithTheCitysShopsAndSearches() throws Exception {
		final WyMainActivity main = openServiceTab();
		final MyMapView map = (MyMapView) main.findViewById(R.id.map_mapview);
		waitFor(() -> shops(map) != null);
		// getLatitudeE6 gives microdegrees as an int, so 30274150 stands for 30.27415 degrees.
		assertEquals(30274150, map.f().getLatitudeE6());
		// the nearest shop first; a tap opens its page
		shops(map).a(shops(map).b(0).b(), map);
		Intent shop = shadowOf(main).getNextStartedActivity();
		assertEquals("car.server.active.WyServiceShopDetailActivity", shop.getComponent().getClassName());
		assertEquals("车之家汽车服务（文三路店）", ((NearbyShopDO) shop.getSerializableExtra("serviceShop")).name);
		// the camera button on this tab centres the map on the position again
		map.h().b(new GeoPoint(30291000, 120213000));
		main.findViewById(R.id.camera_button).performClick();
		waitFor(() -> map.f().getLatitudeE6() == 30274150);

		// With the field empty, a prompt toast appears. With a keyword, the search finds nothing
		// here and reports it in another toast.
		main.findViewById(R.id.map_search_bt).performClick();
		assertEquals("请输入搜索内容！", ShadowToast.getTextOfLatestToast());
		((EditText) main.findViewById(R.id.map_edittextt)).setText("加油站");
		main.findViewById(R.id.map_search_bt).performClick();
		waitFor(() -> "抱歉没有查询到你想要的结果！".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void fromTheMainScreenTheFinesPageAndTheParkMapOpen() throws Exception {
		WyMainActivity main = openServiceTab();
		main.findViewById(R.id.lbs_action_button).performClick();
		assertEquals("car.server.active.WyAmerceHomePage", shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		main.findViewById(R.id.map_location).performClick();
		assertEquals("car.server.park.WyParkActivty", shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}
}
