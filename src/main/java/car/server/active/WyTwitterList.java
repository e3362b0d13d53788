/*
 * Loads posts in pages of 10 ids. loadTweets sends the slice for pageIndex, and handleMessage
 * appends the returned posts and advances pageIndex. The footer row is hidden on each reply and
 * removed once fromSingle is set or no ids remain. onCreate parses the id list and requests page
 * 0. Pausing, resuming and destroying the page pass on to the ImageLoader.
 */
package car.server.active;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import car.server.R;
import car.server.adapter.CarListAdapter;
import car.server.model.Tweet;
import car.server.request.HttpRequest;
import car.server.request.TweetListByIdsRequest;
import car.server.util.ToastUtil;
import car.server.util.imageutil.ImageLoader;
import car.server.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

/**
 * The posts whose ids arrive in the "twitter_ids" extra (JSON array text), 10 a page, loaded as
 * the list is scrolled to its end; "isfromSingle" loads one page only. A tap opens the post (20).
 */
public class WyTwitterList extends WyActivity implements Handler.Callback {
	List<Tweet> tweets = new ArrayList<Tweet>();
	JSONArray tweetIdArray = null;
	boolean fromSingle = false;
	int pageIndex = 0;
	View footerView = null;
	ListView listView = null;
	CarListAdapter adapter = null;
	ImageLoader imageLoader = null;
	Handler handler = null;
	private HttpRequest requestTask = null;
	private TweetListByIdsRequest tweetsRequest = null;

	@Override
	public int getPageId() {
		return 21;
	}

	/**
	 * Requests the ids of page pageIndex.
	 */
	final void loadTweets() {
		// The sender and the request are created together on the first call, so handler must
		// already exist; onCreate creates it before calling here.
		if (requestTask == null) {
			requestTask = new HttpRequest();
			tweetsRequest = new TweetListByIdsRequest();
			tweetsRequest.handler = handler;
			requestTask.listener = tweetsRequest;
		}
		JSONArray ids = new JSONArray();
		// Example: with 23 ids, pageIndex 2 sends indices 20 to 22; pageIndex 3 would send an
		// empty array.
		for (int i = pageIndex * 10; i < tweetIdArray.length() && i < pageIndex * 10 + 10; i++) {
			ids.put(tweetIdArray.opt(i));
		}
		HashMap params = new HashMap();
		params.put("ids", ids);
		// Only the first page shows the dialog; later pages rely on the footer row.
		if (pageIndex == 0) {
			LoadingDialog.showLoading();
		}
		requestTask.startWith(params);
	}

	@Override
	public boolean handleMessage(Message msg) {
		LoadingDialog.dismissLoading();
		if (tweetsRequest != null && msg.what == tweetsRequest.hashCode()) {
			// The footer is hidden on every reply to this request, whether it succeeded or failed.
			footerView.setVisibility(View.GONE);
			if (msg.arg1 == 10001) {
				if (msg.obj != null) {
					tweets.addAll((List) msg.obj);
				}
				// pageIndex advances even when obj is null, so a page with no posts still counts
				// as loaded.
				pageIndex += 1;
				// Example: with 23 ids, the third successful reply sets pageIndex to 3, and 23 <=
				// 30 removes the footer.
				adapter.notifyDataSetChanged();
				// 全部加载完时删除底部
				if (fromSingle || tweetIdArray.length() <= pageIndex * 10) {
					listView.removeFooterView(footerView);
				}
			} else {
				// On failure pageIndex is unchanged, so the next call asks for the same page
				// again.
				ToastUtil.show("获取信息失败，请检查网络");
			}
		}
		return false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.twitter_list);
		handler = new Handler(this);
		imageLoader = new ImageLoader(this, 300);
		imageLoader.setLoadingImage(R.drawable.ic_widget_place_holder);
		findViewById(R.id.twitter_back).setOnClickListener(new TwitterListBackListener(this));
		listView = (ListView) findViewById(R.id.twitter_listview);
		LayoutInflater inflater = LayoutInflater.from(this);
		footerView = inflater.inflate(R.layout.loading_cell, null);
		// The footer is added before setAdapter, as older ListView versions require.
		listView.addFooterView(footerView);
		adapter = new CarListAdapter(tweets, inflater, imageLoader);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new TwitterListItemListener(this));
		listView.setOnScrollListener(new TwitterListScrollListener(this));
		Bundle b = getIntent().getExtras();
		try {
			// A null bundle, a missing extra or text that is not a JSON array all end up as an
			// empty array.
			tweetIdArray = new JSONArray(b.getString("twitter_ids"));
		} catch (Exception e) {
			tweetIdArray = new JSONArray();
		}
		fromSingle = b != null && b.getBoolean("isfromSingle");
		// With no ids, an empty array is still sent, and its successful reply removes the footer
		// because 0 <= 10.
		loadTweets();
	}

	@Override
	protected void onPause() {
		LoadingDialog.dismissLoading();
		super.onPause();
		imageLoader.setPauseWork(false);
		imageLoader.setExitTasksEarly(true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		imageLoader.setExitTasksEarly(false);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The image cache is closed only when the page is destroyed, not when it pauses.
		imageLoader.closeCache();
	}
}
