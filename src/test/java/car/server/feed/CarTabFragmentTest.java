/*
 * Exercises CarTabFragment inside a minimal WyActivity host that adds it to a container with the
 * main screen's container id. Each test seeds backend data through PostApi, FeedApi, AccountApi or
 * Backend.route before open(). open() builds the host and waits until the four child feeds have
 * adapters: two RecommendFragment instances keyed by type, LatestTweetsFragment and
 * LatestFragment. Child fragments are then looked up by tag in the host's fragment manager. The
 * tests cover ordering and paging of each feed, recovery after a failed page load,
 * pull-to-refresh, taps that open other pages, empty feeds and tab selection.
 */
package car.server.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.AccountApi;
import backend.Backend;
import backend.FeedApi;
import backend.PostApi;
import car.server.AppTestCase;
import car.server.R;
import car.server.active.WyActivity;
import car.server.model.CouponDO;
import car.server.model.Tweet;
import car.server.model.VehicleQuery;
import car.server.view.MyListView;
import car.server.view.TabTextView;
import car.server.view.TabView;

/** The life tab of the main screen, hosted as the main screen hosts it. */
public class CarTabFragmentTest extends AppTestCase {

	/**
	 * Gives CarTabFragment a container with id R.id.carMainContainer; the fragment commit runs
	 * asynchronously, so open() has to wait for the children.
	 */
	public static class Host extends WyActivity {
		public int getPageId() {
			return 42;
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			FrameLayout container = new FrameLayout(this);
			container.setId(R.id.carMainContainer);
			setContentView(container);
			getSupportFragmentManager().beginTransaction().add(R.id.carMainContainer, new CarTabFragment()).commit();
		}
	}

	Host host;

	/**
	 * Returns null until a fragment with that tag has been added to the host's fragment manager.
	 */
	Fragment page(String tag) {
		return host.getSupportFragmentManager().findFragmentByTag(tag);
	}

	/**
	 * Tags are the class name with the feed type appended, such as the class name followed by
	 * "interior".
	 */
	RecommendFragment hot(String type) {
		return (RecommendFragment) page(RecommendFragment.class.getName() + type);
	}

	LatestTweetsFragment latest() {
		return (LatestTweetsFragment) page(LatestTweetsFragment.class.getName());
	}

	LatestFragment owners() {
		return (LatestFragment) page(LatestFragment.class.getName());
	}

	/**
	 * setup() runs the host through create, start and resume. The wait then lasts until every
	 * feed's first load has produced an adapter, so tests must seed their data before calling
	 * this.
	 */
	void open() throws Exception {
		host = Robolectric.buildActivity(Host.class).setup().get();
		waitFor(() -> hot("interior").recommendAdapter != null && hot("refit").recommendAdapter != null
				&& latest().adapter != null && owners().listAdapter != null);
	}

	/** Posts of user 2, older than the seed's, put in a hot list's category (or none: -1); the last one's id. */
	static long addPosts(int n, int category) throws Exception {
		long id = 0;
		for (int i = 0; i < n; i++) {
			// created starts at 1300000000 and rises by one per post, so within one call each
			// later post is newer; every post carries one image.
			JSONObject post = PostApi.addPost(new JSONObject().put("userId", 2).put("created", 1300000000 + i)
					.put("content", "帖子" + i).put("images", new JSONArray().put("http://203.0.113.1/files/photo.png")));
			// A negative category leaves the post out of FeedApi.categories, giving it no hot-list
			// category.
			if (category >= 0) {
				FeedApi.categories.put(post.getLong("tweetId"), category);
			}
			// Overwritten each round, so the returned id is that of the last and newest post
			// added.
			id = post.getLong("tweetId");
		}
		return id;
	}

	/**
	 * Depth-first walk that appends every non-empty TextView text under view, in child order, to
	 * into and returns it for chaining.
	 */
	static List<String> texts(View view, List<String> into) {
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			into.add(((TextView) view).getText().toString());
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			texts(((ViewGroup) view).getChildAt(i), into);
		}
		return into;
	}

	/**
	 * Copies tweetId of each item in list order so that Arrays.toString gives a readable order
	 * check.
	 */
	static long[] ids(List<VehicleQuery> items) {
		long[] ids = new long[items.size()];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = items.get(i).tweetId;
		}
		return ids;
	}

	@Test
	public void hotFeedsListTheirCategoryMostLikedFirstAndLoadTheNextPage() throws Exception {
		// Eleven posts go to category 0. With seed post 1, the interior feed holds 12 items: 10 on
		// page 1 and 2 on page 2. Refit keeps only seed post 2.
		long newest = addPosts(11, 0);
		open();
		assertEquals("[2]", java.util.Arrays.toString(ids(hot("refit").recommendData.items)));
		RecommendFragment interior = hot("interior");
		assertEquals(10, interior.recommendData.items.size());
		// post 1 has a like, the others none: then newest first
		assertEquals(1, interior.recommendData.items.get(0).tweetId);
		assertEquals(newest, interior.recommendData.items.get(1).tweetId);
		assertEquals(12, interior.recommendData.items.get(0).count);
		assertTrue(texts(interior.listView, new ArrayList<String>()).contains("西湖边的车友"));

		// Scrolling to the end asks for page 2; the list grows from 10 to 12 items and page
		// becomes 2.
		scrollToEnd(interior.listView);
		waitFor(() -> interior.recommendData.items.size() == 12);
		assertEquals(2, interior.page);
		// one wide card, then two a row: 1 + 6
		assertEquals(7, interior.recommendAdapter.getCount());
	}

	@Test
	public void aFailedPageLoadLetsTheNextScrollLoadAgain() throws Exception {
		addPosts(11, 0);
		open();
		// A one-element array lets the anonymous Api increment the counter from inside its
		// callback.
		final int[] calls = new int[1];
		// From here every request to this path fails with code 1. The interior feed and the latest
		// feed both hit it, since the third call comes from the latest list.
		Backend.route("/api/fashiontweets", new Backend.Api() {
			public Object call(Backend.Request r) throws Exception {
				calls[0]++;
				return Backend.fail(1, "busy");
			}
		});
		RecommendFragment interior = hot("interior");
		scrollToEnd(interior.listView);
		// After a failure the footer must be hidden again. A second scroll that makes a second
		// call shows the page load can be retried.
		waitFor(() -> calls[0] == 1 && interior.footerView.getVisibility() == View.GONE);
		scrollToEnd(interior.listView);
		waitFor(() -> calls[0] == 2 && interior.footerView.getVisibility() == View.GONE);

		LatestTweetsFragment latest = latest();
		scrollToEnd(latest.listView);
		waitFor(() -> calls[0] == 3 && latest.footerView.getVisibility() == View.GONE);
	}

	@Test
	public void latestFeedListsAllPostsNewestFirstLoadsTheNextPageAndRefreshes() throws Exception {
		// Nine uncategorised posts plus the two seed posts give 11: 10 on page 1, 1 on page 2. The
		// seed's post 2 is newest, since the added posts are older.
		addPosts(9, -1);
		open();
		LatestTweetsFragment latest = latest();
		assertEquals(10, latest.tweetData.tweets.size());
		Tweet first = (Tweet) latest.tweetData.tweets.get(0);
		assertEquals(2, first.tweetId);
		assertEquals(11, first.count);
		assertEquals("杭州老王", first.userInfo.uname);

		scrollToEnd(latest.listView);
		waitFor(() -> latest.tweetData.tweets.size() == 11);

		// pull down past three header heights and let go: the list starts again from the newest
		PostApi.addPost(new JSONObject().put("userId", 1).put("content", "刚发的"));
		MyListView list = latest.listView;
		// Scrolls back up step by step until the first row is visible, so the pull gesture starts
		// from the top of the list.
		waitFor(() -> {
			list.scrollListBy(-1000);
			return list.getFirstVisiblePosition() == 0;
		});
		long t = SystemClock.uptimeMillis();
		// All four events share one timestamp; the 30-pixel move starts the drag and the jump to y
		// = 2000 carries it before ACTION_UP.
		list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 40, 0));
		list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 2000, 0));
		list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 2000, 0));
		// The refresh reloads from page 1, so the size falls from 11 back to 10 with the new post
		// on top.
		waitFor(() -> latest.tweetData.tweets.size() == 10);
		assertEquals("刚发的", ((Tweet) latest.tweetData.tweets.get(0)).content);
		assertEquals(1, latest.page);
	}

	@Test
	public void ownersFeedListsUsersMostActiveFirstAndLoadsTheNextPage() throws Exception {
		// Adds 15 users, ids 3 to 17 after the seed's users 1 and 2, so the owner list holds 17:
		// 15 on page 1 and 2 on page 2.
		for (int i = 0; i < 15; i++) {
			AccountApi.addUser(new JSONObject().put("uname", "车主" + i));
		}
		PostApi.addPost(new JSONObject().put("userId", 17));
		PostApi.addPost(new JSONObject().put("userId", 17));
		open();
		LatestFragment owners = owners();
		assertEquals(15, owners.latestData.owners.size());
		// user 17 has two posts, users 1 and 2 one each
		long[] first = new long[3];
		for (int i = 0; i < 3; i++) {
			first[i] = ((CouponDO) owners.latestData.owners.get(i)).userId;
		}
		assertEquals("[17, 1, 2]", java.util.Arrays.toString(first));
		// Counts of 5 for 15 owners and 6 for 17 fit three owners per row: ceil(15/3) = 5 and
		// ceil(17/3) = 6.
		assertEquals(5, owners.listAdapter.getCount());

		scrollToEnd(owners.listView);
		waitFor(() -> owners.latestData.owners.size() == 17);
		assertEquals(6, owners.listAdapter.getCount());
	}

	@Test
	public void tappingAPostOpensItsDetailAndAnOwnerHisPage() throws Exception {
		open();
		View cell = latest().listView.findViewById(2131427465);
		// The first matching view in the latest list belongs to its top row, seed post 2, whose id
		// is passed as a string extra.
		cell.performClick();
		Intent detail = shadowOf(host).getNextStartedActivity();
		assertEquals("car.server.active.WyDetail", detail.getComponent().getClassName());
		assertEquals("2", detail.getStringExtra("tweetId"));

		owners().listView.findViewById(2131427768).performClick();
		Intent page = shadowOf(host).getNextStartedActivity();
		assertEquals("car.server.active.WyMyPage", page.getComponent().getClassName());
		assertEquals("1", page.getStringExtra("targetId"));
	}

	@Test
	public void emptyFeedsShowNoRows() throws Exception {
		// Clears the seed posts too, so every feed gets an empty first page.
		PostApi.posts().clear();
		open();
		assertEquals(0, latest().adapter.getCount());
		assertEquals(0, hot("interior").recommendAdapter.getCount());
		assertEquals(0, hot("refit").recommendAdapter.getCount());
		// Scrolling to the end of an empty list must not add any posts.
		scrollToEnd(latest().listView);
		waitFor(() -> true);
		assertEquals(0, latest().tweetData.tweets.size());
	}

	@Test
	public void tabsSwitchThePagesAndMarkTheSelectedOne() throws Exception {
		open();
		// The tabs and pager are looked up under the host's container, inside the fragment's view.
		View root = host.findViewById(R.id.carMainContainer);
		TabView tabs = (TabView) root.findViewById(R.id.tabs);
		ViewPager pager = (ViewPager) root.findViewById(R.id.pager);
		assertEquals(4, tabs.getChildCount());
		tabs.getChildAt(2).performClick();
		assertEquals(2, pager.getCurrentItem());
		// Only the tab at index 2 must be selected and use the orange colour; the other three stay
		// gray.
		int selected = RuntimeEnvironment.getApplication().getResources().getColor(R.color.tab_text_orange);
		int normal = RuntimeEnvironment.getApplication().getResources().getColor(R.color.tab_text_gray);
		for (int i = 0; i < 4; i++) {
			TabTextView tab = (TabTextView) tabs.getChildAt(i);
			assertEquals(i == 2, tab.isSelected());
			assertEquals(i == 2 ? selected : normal, tab.getCurrentTextColor());
		}
		assertEquals("最新", ((TabTextView) tabs.getChildAt(2)).getText().toString());
	}
}
