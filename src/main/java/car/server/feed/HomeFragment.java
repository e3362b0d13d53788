/*
 * Creates its request objects and a thumbnail ImageLoader in onCreate and starts the first home
 * load there, before any view exists. onCreateView hands bannerList itself to a VehicleListAdapter
 * and wires pull-to-refresh and item taps to listener objects that keep a reference to this
 * fragment, as does the HomeHandler that receives the replies. Image work is told to stop early
 * and the cache is flushed in onPause, work is re-enabled in onResume, and the cache is closed in
 * onDestroyView.
 */
package car.server.feed;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import car.server.R;
import car.server.adapter.VehicleListAdapter;
import car.server.model.AccountInfo;
import car.server.model.QueryOptions;
import car.server.model.index.DataStorage;
import car.server.model.index.PrefsStore;
import car.server.request.AccountInfoRequest;
import car.server.request.HttpRequest;
import car.server.request.RecommendCarsRequest;
import car.server.request.RecommendFriendsRequest;
import car.server.request.TweetListRequest;
import car.server.util.imageutil.ImageCacheParams;
import car.server.util.imageutil.ImageLoader;
import car.server.view.LoadingDialog;
import car.server.view.MyListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The "爱车中心" tab: home items from the server merged with the stored ones (HomeHandler), pull to
 * refresh, a tap opens the item's page (FeedItemClickListener).
 */
public class HomeFragment extends Fragment {

    TweetListRequest refreshTask = null;
    List<List<QueryOptions>> nearbyList = null;
    // shown rows; the list header is row 0, so row n is bannerList.get(n - 1)
    List<QueryOptions> bannerList = new ArrayList<QueryOptions>();
    List<QueryOptions> hotList = null;
    List<QueryOptions> recommendList = null;
    DataStorage itemStore = null;
    VehicleListAdapter listAdapter = null;
    String updateTime = "";
    SimpleDateFormat dateFormat = null;
    MyListView listView = null;
    boolean refreshing = false;
    HttpRequest requestLoader = null;
    AccountInfoRequest dataRequest = null;
    RecommendFriendsRequest recommendFriends = null;
    RecommendCarsRequest requestTask = null;
    AccountInfo homeData = null;
    ImageLoader imageLoader = null;
    Handler handler = new HomeHandler(this);

    /**
     * Creates the HttpRequest and TweetListRequest only on the first call and reuses them
     * afterwards, re-pointing the loader's listener each time; startWith gets null, so no
     * parameters are sent, and the reply comes back through handler.
     */
    public void loadHomeData() {
        if (requestLoader == null) {
            requestLoader = new HttpRequest();
        }
        if (refreshTask == null) {
            refreshTask = new TweetListRequest();
            refreshTask.handler = handler;
        }
        requestLoader.listener = refreshTask;
        requestLoader.startWith(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Holds the time of the last stored load for the list header; a missing or empty value is
        // replaced by a placeholder text.
        updateTime = PrefsStore.getInstance().getString("home_update_time");
        if (updateTime == null || updateTime.equals(""))
            updateTime = "这是第一次刷新";
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        itemStore = new DataStorage(getActivity(), null);
        ImageCacheParams cacheParams = new ImageCacheParams(getActivity(), "thumbs");
        cacheParams.setMemCacheSizePercent(0.25f);
        imageLoader = new ImageLoader(getActivity(), 300);
        imageLoader.addImageCache(cacheParams);
        // The load starts here, before onCreateView has created listView and listAdapter.
        loadHomeData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.homepage_list, null);
        listView = (MyListView) view.findViewById(R.id.home_page_list);
        listAdapter = new VehicleListAdapter(bannerList, inflater, imageLoader);
        // The header shows updateTime as it was read in onCreate.
        listView.setAdapterWithTime(listAdapter, updateTime);
        listView.setOnRefreshListener(new HomeRefreshListener(this));
        listView.setOnItemClickListener(new FeedItemClickListener(this));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Undoes the setExitTasksEarly(true) that onPause applies, so image loading works again
        // when the fragment comes back.
        imageLoader.setExitTasksEarly(false);
    }

    @Override
    public void onPause() {
        LoadingDialog.dismissLoading();
        super.onPause();
        imageLoader.setPauseWork(false);
        imageLoader.setExitTasksEarly(true);
        imageLoader.flushCache();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the cache is closed here; imageLoader itself is kept, since it is created only in
        // onCreate.
        imageLoader.closeCache();
    }
}
