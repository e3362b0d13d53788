/*
 * Loads the latest tweets in pages of ten and shows them in a pull-to-refresh list with a
 * two-column adapter. loadData sends the request, and LatestTweetsHandler then fills tweetData,
 * builds the adapter on the first reply, adds the load-more footer and moves page, which is why
 * these fields are package-private. Pager visibility changes are routed to onResume and onPause,
 * which restart or stop image work and cancel the request in flight.
 */
package car.server.feed;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import car.server.R;
import car.server.adapter.TwoColumnAdapter;
import car.server.model.OrderListDO;
import car.server.model.index.PrefsStore;
import car.server.request.LatestTweetsBuild;
import car.server.request.HttpRequest;
import car.server.util.imageutil.ImageCacheParams;
import car.server.util.imageutil.ImageLoader;
import car.server.view.LoadingDialog;
import car.server.view.MyListView;

import java.text.SimpleDateFormat;
import java.util.HashMap;

public class LatestTweetsFragment extends Fragment{
	View footerView = null;
	LatestTweetsBuild request = null;
	OrderListDO tweetData = null;
	TwoColumnAdapter adapter = null;
	MyListView listView = null;
	boolean refreshing = false;
	SimpleDateFormat dateFormat = null;
	/**
	 * Index for the next load-more request; the handler raises it after each appended page and
	 * sets it back to 1 after a refresh.
	 */
	int page = 1;
	private HttpRequest requestManager = null;
	private Handler handler = new LatestTweetsHandler(this);
	String lastUpdateTime = "";
	LayoutInflater inflater;
	
	ImageLoader imageFetcher;
	private void initImageFetcher() {
		ImageCacheParams cacheParams = new ImageCacheParams(getActivity(), "thumbs");
        cacheParams.setMemCacheSizePercent(0.25f);
        imageFetcher = new ImageLoader(getActivity(),300);
        imageFetcher.setLoadingImage(R.drawable.gallery_default_photo);
        imageFetcher.addImageCache(cacheParams);
	}
	/**
	 * refreshing is kept on the fragment so the handler can read it when the reply arrives.
	 */
	void loadData(boolean refresh){
		if (refresh)
			refreshing = true;
		else
			refreshing = false;
		if (requestManager == null)
			requestManager = new HttpRequest();
		if (request == null){
			request = new LatestTweetsBuild();
			request.handler = this.handler;
		}
		requestManager.listener = request;
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("type", "latest");
		// A refresh always asks for index 0; otherwise page is sent. For example, after the first
		// load page is 1, so a load-more asks for index 1 and its reply sets page to 2.
		params.put("index", refresh ? "0" : String.valueOf(page));
		params.put("size", "10");
		requestManager.startWith(params);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.feed_latest_fragment,null);
		this.inflater = inflater;
		footerView = inflater.inflate(R.layout.loadmore_layout, null);
		// Stays hidden; the handler adds it to the list only when the total count exceeds ten
		// times the current page.
		footerView.setVisibility(View.GONE);
		listView = (MyListView) view.findViewById(R.id.listView_pullrefresh);
		// No adapter yet; the handler sets one on the first successful reply.
		listView.setAdapterWithTime(null, lastUpdateTime);
		listView.setOnRefreshListener(new RefreshListener(this));
		return view;
	}


	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Called directly on visibility changes, so hiding the tab cancels any request and stops
		// image work; the null checks in both methods cover calls made before onCreate has set
		// things up.
		if(isVisibleToUser){//显示，非显示
			onResume();
		}else{
			onPause();
		}
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
		lastUpdateTime = PrefsStore.getInstance().getString("latest_update_time");
		// Only null is replaced, so a stored empty string is shown as is.
		if (lastUpdateTime == null)
			lastUpdateTime = "这是第一次刷新";
		
		dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// The reply is handled on the main thread after onCreate returns, so imageFetcher is ready
		// by the time the handler builds the adapter with it.
		this.loadData(true);
		initImageFetcher();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (imageFetcher != null)
			imageFetcher.setExitTasksEarly(false);
		if (adapter != null)
			adapter.notifyDataSetChanged();
	}

	@Override
	public void onPause() {
		LoadingDialog.dismissLoading();
		super.onPause();
		if (imageFetcher != null){
			imageFetcher.setPauseWork(false);
			imageFetcher.setExitTasksEarly(true);
			imageFetcher.flushCache();
		}
		if (requestManager != null)
			requestManager.cancel();

	}

	@Override
	public void onDestroyView() {
		LoadingDialog.dismissLoading();
		super.onDestroyView();
		// Unlike onPause, there is no null check here, so this relies on onCreate having created
		// imageFetcher.
		imageFetcher.closeCache();
	}

}
