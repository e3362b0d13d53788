/*
 * Tests the post list WyTwitterList, opened as page 21 with a JSON array of post ids. The first
 * test adds 11 posts after ids 2 and 1. It checks that 10 show at first and the rest after
 * scrolling, and that tapping a row opens WyDetail for its post. The second adds two voice posts
 * whose audio ShadowMediaPlayer knows. It checks that starting the second clip gives the first row
 * its play icon back.
 */
package car.server.active;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import backend.PostApi;
import car.server.AppTestCase;
import car.server.R;

public class WyTwitterListTest extends AppTestCase {

	/** The posts of the given ids, 10 a page, more at the end of the list; a tap opens one. */
	@Test
	public void listsThePostsOfTheIdsTenAPage() throws Exception {
		// Ids 2 and 1 come first, then the 11 new posts, 13 ids in all: the first page holds 10,
		// and scrolling loads the last 3.
		JSONArray ids = new JSONArray().put(2).put(1);
		for (int i = 1; i <= 11; i++) {
			ids.put(PostApi.addPost(new JSONObject().put("userId", 1).put("content", "第" + i + "条")).getLong("tweetId"));
		}
		Bundle extras = new Bundle();
		extras.putString("twitter_ids", ids.toString());
		extras.putBoolean("isfromSingle", false);
		final WyTwitterList page = (WyTwitterList) open(21, extras);
		waitFor(() -> page.tweets.size() == 10);
		ListView list = (ListView) page.findViewById(R.id.twitter_listview);
		TextView text = (TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.textview_car_subtitle);
		// Row 1 is post 1, the second id, whose content is this text.
		assertEquals("周末去千岛湖自驾，风景太好了", text.getText().toString());

		scrollToEnd(list);
		waitFor(() -> page.tweets.size() == 13);
		// Index 12, the thirteenth post, is the last one added, 第11条.
		assertEquals("第11条", page.tweets.get(12).content);

		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		Intent detail = shadowOf(page).getNextStartedActivity();
		assertEquals("car.server.active.WyDetail", detail.getComponent().getClassName());
		// The post id goes to WyDetail as the string "1".
		assertEquals("1", detail.getStringExtra("tweetId"));
	}

	/** Tapping a second voice clip while the first plays stops it and gives the first row its play icon back. */
	@Test
	public void anotherClipStopsThePlayingOne() throws Exception {
		JSONArray ids = new JSONArray();
		for (String clip : new String[] { "a", "b" }) {
			String url = "http://203.0.113.1/files/" + clip + ".3gp";
			// Each URL is registered with a duration of 3000 ms and no preparation delay, so a
			// player can load it; 3000 ms matches the audiolen of 3 shown as 3s.
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(3000, 0));
			ids.put(PostApi.addPost(new JSONObject().put("userId", 2).put("audio", url).put("audiolen", 3)).getLong("tweetId"));
		}
		Bundle extras = new Bundle();
		extras.putString("twitter_ids", ids.toString());
		final WyTwitterList page = (WyTwitterList) open(21, extras);
		waitFor(() -> page.tweets.size() == 2);
		ListView list = (ListView) page.findViewById(R.id.twitter_listview);
		View first = list.getAdapter().getView(0, null, list).findViewById(R.id.button_car_timer);
		View second = list.getAdapter().getView(1, null, list).findViewById(R.id.button_car_timer);
		assertEquals("3s", ((TextView) first).getText().toString());
		first.performClick();
		// The button takes clicks again once playback has started, and its background is then
		// timer_stop.
		waitFor(() -> first.isClickable());
		assertEquals(R.drawable.timer_stop, shadowOf(first.getBackground()).getCreatedFromResId());
		second.performClick();
		// Tapping the second clip stops the first, and the first button's background goes back to
		// timer.
		assertEquals(R.drawable.timer, shadowOf(first.getBackground()).getCreatedFromResId());
	}
}
