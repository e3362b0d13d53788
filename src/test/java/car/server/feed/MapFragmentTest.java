package car.server.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import car.server.AppTestCase;
import car.server.R;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapFragmentTest extends AppTestCase {

	/** the service tab as the main screen adds it */
	public static MapFragment openTab() {
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		MapFragment tab = new MapFragment();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commit();
		host.getSupportFragmentManager().executePendingTransactions();
		return tab;
	}

	@Test
	public void serviceTabMapsThePositionSearchesAndOpensTheParkMap() throws Exception {
		final MapFragment tab = openTab();
		waitFor(() -> tab.location != null && tab.shopTask != null);
		assertEquals("杭州市", tab.location.city);
		assertEquals(30274150, tab.mapView.f().getLatitudeE6());
		// the camera button on this tab centres the map on the position again
		tab.mapView.h().b(new GeoPoint(30291000, 120213000));
		tab.resumeMap();
		waitFor(() -> tab.mapView.f().getLatitudeE6() == 30274150);

		tab.getView().findViewById(R.id.map_search_bt).performClick();
		assertEquals("请输入搜索内容！", ShadowToast.getTextOfLatestToast());
		tab.searchInput.setText("加油站");
		tab.getView().findViewById(R.id.map_search_bt).performClick();
		waitFor(() -> "抱歉没有查询到你想要的结果！".equals(ShadowToast.getTextOfLatestToast()));

		tab.getView().findViewById(R.id.map_location).performClick();
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertNotNull(next);
		assertEquals("car.server.park.WyParkActivty", next.getComponent().getClassName());
	}
}
