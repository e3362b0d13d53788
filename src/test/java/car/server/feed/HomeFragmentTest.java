/*
 * Drives HomeFragment, the center tab of WyMainActivity, whose list shows the entries of
 * bannerList. openHome switches to the tab, runs the main looper and waits for a non-empty
 * adapter. pull() sends a drag gesture that triggers a reload, and tap() clicks the row whose item
 * has a given title and returns the intent it started. Tests check the default titles, the extra
 * item and the account flags stored for a signed-in user, and the page and extras each item opens.
 * They also check the login redirect when no user id is stored.
 */
package car.server.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import backend.AccountApi;
import car.server.AppTestCase;
import car.server.R;
import car.server.active.WyMainActivity;
import car.server.active.WyTwitterList;
import car.server.model.ActionItem;
import car.server.model.index.PrefsStore;

public class HomeFragmentTest extends AppTestCase {

	WyMainActivity host;
	HomeFragment home;

	/** The main screen's center tab. */
	void openHome() throws Exception {
		host = Robolectric.buildActivity(WyMainActivity.class).setup().get();
		host.findViewById(R.id.tab_center_button).performClick();
		// The tab click leaves the fragment transaction pending; idling the main looper runs it
		// before the fragment is looked up.
		shadowOf(host.getMainLooper()).idle();
		home = (HomeFragment) host.getSupportFragmentManager().findFragmentById(R.id.carMainContainer);
		waitFor(() -> home.listAdapter != null && home.listAdapter.getCount() > 0);
	}

	/** Titles of the shown rows. */
	String titles() {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < home.listAdapter.getCount(); i++) {
			// Each row is built fresh with a null convertView, so the title comes straight from
			// the adapter and not from a recycled view.
			TextView title = (TextView) home.listAdapter.getView(i, null, home.listView).findViewById(R.id.textview_vehicle_title);
			s.append(title.getText()).append(';');
		}
		return s.toString();
	}

	/**
	 * The 10-pixel move starts the drag and the move to 2000 pulls far enough that releasing
	 * reloads the list.
	 */
	void pull() {
		long t = SystemClock.uptimeMillis();
		home.listView.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
		home.listView.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 0, 10, 0));
		home.listView.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 0, 2000, 0));
		home.listView.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 2000, 0));
	}

	/** Taps the row showing the given title and returns the page it started. */
	Intent tap(String title) throws Exception {
		for (int i = 0; i < home.bannerList.size(); i++) {
			if (home.bannerList.get(i).title.equals(title)) {
				// List positions are one higher than bannerList indexes, so item i is clicked at
				// position i + 1.
				home.listView.performItemClick(null, i + 1, i + 1);
				return started();
			}
		}
		throw new AssertionError("no row " + title);
	}

	static String page(Intent intent) {
		return intent.getComponent().getShortClassName();
	}

	@Test
	public void homeListsTheItemsAndARefreshByAUserKeepsTheirItemsAndAccountFlags() throws Exception {
		openHome();
		assertEquals("爱车新版本;夏日自驾游;今日热帖;精选帖子;为您推荐车型;推荐好友;", titles());

		// With user id 1 stored and two extra fields on that account, the next load returns a
		// seventh item and stores weibo_on and isIdentified as "1".
		PrefsStore.getInstance().put("aiche_userId", "1");
		AccountApi.user(1).put("chepai", "浙A12345").put("sina", 1234567);
		pull();
		waitFor(() -> home.bannerList.size() == 7 && "1".equals(PrefsStore.getInstance().getString("weibo_on")));
		assertEquals("违章代办", home.bannerList.get(6).title);
		assertEquals("1", PrefsStore.getInstance().getString("isIdentified"));
		assertTrue(home.listAdapter.getView(6, null, home.listView) != null);

		// the user's item stays, from the stored ones, when the server no longer lists it
		PrefsStore.getInstance().put("aiche_userId", "");
		home.loadHomeData();
		waitFor(() -> home.bannerList.size() == 7 && home.bannerList.get(6).enabled);
		assertEquals("违章代办", home.bannerList.get(6).title);
	}

	@Test
	public void itemsOpenTheirPagesByPageValue() throws Exception {
		openHome();
		Intent version = tap("爱车新版本");
		assertEquals(".active.WySoftwareIntroduce", page(version));
		// The software item's intent carries an ActionItem whose downloadUrl must equal the
		// backend's apk URL.
		assertEquals(backend.HomeApi.apkUrl(), ((ActionItem) version.getSerializableExtra("android_software")).downloadUrl);
		Intent activity = tap("夏日自驾游");
		assertEquals(".active.WyActiveActivity", page(activity));
		assertEquals("1", activity.getStringExtra("activityId"));
		Intent single = tap("今日热帖");
		assertEquals(".active.WyTwitterList", page(single));
		// A single post is passed as a one-element JSON id array with isfromSingle true; the
		// picked posts pass two ids with false.
		assertEquals("[1]", single.getStringExtra("twitter_ids"));
		assertTrue(single.getBooleanExtra("isfromSingle", false));
		Intent picked = tap("精选帖子");
		assertEquals("[1,2]", picked.getStringExtra("twitter_ids"));
		assertEquals(false, picked.getBooleanExtra("isfromSingle", true));
		// the seed's posts
		final ListView posts = (ListView) Robolectric.buildActivity(WyTwitterList.class, picked).setup().get().findViewById(R.id.twitter_listview);
		waitFor(() -> posts.getAdapter().getCount() == 2);

		// recommended cars and friends need an account: first the login page
		assertEquals(".active.WyLogin", page(tap("为您推荐车型")));
		Intent login = tap("推荐好友");
		assertEquals(".active.WyLogin", page(login));
		// For the friends item, the login intent carries redirectId 46.
		assertEquals(46, login.getIntExtra("redirectId", 0));

		// With user id 1 stored, the same two items open their own pages instead of the login
		// page.
		PrefsStore.getInstance().put("aiche_userId", "1");
		Intent cars = tap("为您推荐车型");
		assertEquals(".active.WyVehicleRecommend", page(cars));
		assertTrue(((java.util.List) cars.getSerializableExtra("vehicle_recommend_list")).size() > 0);
		Intent friends = tap("推荐好友");
		assertEquals(".active.WyLikerSelect", page(friends));
		assertEquals(42, friends.getIntExtra("from_activity", 0));
		JSONArray users = new JSONObject(friends.getStringExtra("liker_list")).getJSONArray("users");
		assertEquals(2, users.getJSONObject(0).getLong("userId"));

		// User id 1 is still stored from above, so the reload brings back the seventh item.
		home.loadHomeData();
		waitFor(() -> home.bannerList.size() == 7);
		assertEquals(".active.WyMyOrderView", page(tap("违章代办")));
		// a user's item asks for the account once the user has left
		PrefsStore.getInstance().put("aiche_userId", "");
		assertEquals(".active.WyLogin", page(tap("违章代办")));
	}
}
