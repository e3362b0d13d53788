/*
 * Checks that two-per-row adapters clear a cell when a recycled row is reused for a final row that
 * holds a single item. Each adapter is first asked for a full row with no convertView. That same
 * View is then passed back for the last row, and the test checks that text left by the first call
 * is gone.
 */
package car.server.adapter;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import com.share.core.model.UserInfo;

import car.server.AppTestCase;
import car.server.R;
import car.server.model.OrderListDO;
import car.server.model.ResultList;
import car.server.model.Tweet;
import car.server.model.VehicleQuery;
import car.server.util.imageutil.ImageLoader;

/** A row recycled into the odd last row of the two-per-row lists shows nothing in its empty cell. */
public class OddLastRowTest extends AppTestCase {

	/**
	 * Builds a UserInfo with only uname set; the assertions read that name back from the rows.
	 */
	static UserInfo user(String name) {
		UserInfo u = new UserInfo();
		u.uname = name;
		return u;
	}

	@Test
	public void theEmptyCellKeepsNoRecycledText() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		LayoutInflater inflater = LayoutInflater.from(activity);
		ImageLoader loader = new ImageLoader(activity, 300);
		FrameLayout parent = new FrameLayout(activity);

		OrderListDO orders = new OrderListDO();
		orders.tweets = new ArrayList();
		for (String name : new String[] { "甲", "乙", "丙" }) {
			Tweet t = new Tweet();
			t.userInfo = user(name);
			orders.tweets.add(t);
		}
		// With three tweets, row 0 puts item 1's name in the view checked later. Row 1 holds only
		// item 2 in another view, so the first view must be blanked when the row is recycled.
		TwoColumnAdapter two = new TwoColumnAdapter(activity, orders, inflater, loader);
		View row = two.getView(0, null, parent);
		assertEquals("乙", ((TextView) row.findViewById(2131427475)).getText().toString());
		two.getView(1, row, parent);
		assertEquals("丙", ((TextView) row.findViewById(2131427468)).getText().toString());
		assertEquals("", ((TextView) row.findViewById(2131427475)).getText().toString());

		ResultList posts = new ResultList();
		posts.items = new ArrayList<VehicleQuery>();
		for (String name : new String[] { "甲", "乙", "丙", "丁" }) {
			VehicleQuery q = new VehicleQuery();
			q.userInfo = user(name);
			posts.items.add(q);
		}
		// Four items here give: item 0 on a row of its own, row 1 with items 1 and 2 (item 2 in
		// titleWide), row 2 with item 3 alone in title, so titleWide must be emptied on reuse.
		PostAdapter post = new PostAdapter(activity, posts, inflater, loader);
		row = post.getView(1, null, parent);
		assertEquals("丙", ((TextView) row.findViewById(R.id.titleWide)).getText().toString());
		post.getView(2, row, parent);
		assertEquals("丁", ((TextView) row.findViewById(R.id.title)).getText().toString());
		assertEquals("", ((TextView) row.findViewById(R.id.titleWide)).getText().toString());
	}
}
