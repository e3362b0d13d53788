/*
 * Shows a paged list of hot posts for one type in a pull-to-refresh list, with the type passed in
 * through newInstance's arguments. loadData sends a request through a lazily created HttpRequest.
 * RecommendHandler fills recommendData, builds the adapter on the first reply and advances page.
 * RecommendRefreshListener sets isRefreshing before calling loadData, and RecommendScrollListener
 * calls loadData to get more. The refresh time is saved in PrefsStore under the type followed by
 * _update_time, so each type keeps its own label.
 */
package car.server.feed;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import car.server.R;
import car.server.adapter.PageType;
import car.server.adapter.PostAdapter;
import car.server.model.ResultList;
import car.server.model.index.PrefsStore;
import car.server.request.FashionTweetsBuild;
import car.server.request.HttpRequest;
import car.server.util.imageutil.ImageCacheParams;
import car.server.util.imageutil.ImageLoader;
import car.server.view.LoadingDialog;
import car.server.view.MyListView;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

public class RecommendFragment extends Fragment {

    /**
     * Read from the arguments in onCreate. It picks the request category and forms the prefs key.
     */
    String recommendType;
    FashionTweetsBuild recommendRequest = null;
    ResultList recommendData = null;
    PostAdapter recommendAdapter = null;
    MyListView listView = null;
    ImageView imageView = null;
    SimpleDateFormat dateFormat = null;
    LayoutInflater inflater;
    ImageLoader imageLoader;
    String updateTime = "";
    private HttpRequest requestTask = null;
    /**
     * Set by RecommendRefreshListener before loadData. RecommendHandler clears it after a result,
     * a failure or an empty reply.
     */
    boolean isRefreshing = false;
    View footerView = null;
    /**
     * Index sent when not refreshing. It is 0 for the first load, rises by one with each reply,
     * and is reset to 1 after a refresh.
     */
    int page = 0;
    /**
     * RecommendHandler writes the same suffix as a literal, so the two must stay equal.
     */
    private final String updateTimeSuffix = "_update_time";
    private Handler handler = new RecommendHandler(this);

    private void initImageLoader() {
        ImageCacheParams cacheParams = new ImageCacheParams(getActivity(), "thumbs");
        cacheParams.setMemCacheSizePercent(0.25f);
        imageLoader = new ImageLoader(getActivity(), 300);
        // R.drawable.none is shown while each image loads.
        imageLoader.setLoadingImage(R.drawable.none);
        imageLoader.addImageCache(cacheParams);
    }

    final void loadData() {
        if (requestTask == null) {
            requestTask = new HttpRequest();
        }
        if (recommendRequest == null) {
            recommendRequest = new FashionTweetsBuild();
            recommendRequest.handler = handler;
        }
        requestTask.listener = recommendRequest;
        Map parameters = new HashMap();
        // The category is 0 only when the type equals PageType.Interior's value, and 1 for any
        // other type, including null.
        parameters.put("category", PageType.Interior.getValue().equals(recommendType) ? "0" : "1");
        parameters.put("type", "hot");
        // A refresh sends index 0; otherwise the current page is sent. For example, after two
        // non-refresh replies a load-more sends index 2.
        parameters.put("index", isRefreshing ? Integer.valueOf(0) : String.valueOf(page));
        // 10 posts are requested each time, matching the page * 10 checks in the handler and
        // scroll listener.
        parameters.put("size", "10");
        requestTask.startWith(parameters);
    }

    /**
     * The type travels in the arguments bundle and is read back in onCreate().
     */
    public static RecommendFragment newInstance(String recommendType) {
        RecommendFragment f = new RecommendFragment();
        Bundle b = new Bundle();
        b.putString("recommendType", recommendType);
        f.setArguments(b);

        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hot_recommend_list, null);
        //保存以后用这个inflater去加载子view的。
        this.inflater = inflater;
        footerView = inflater.inflate(R.layout.loading_cell, null);
        footerView.setVisibility(View.GONE);
        listView = (MyListView) view.findViewById(R.id.fashion_life_listview_hot);
        listView.setAdapterWithTime(null, updateTime);
        listView.setOnRefreshListener(new RecommendRefreshListener(this));
        return view;
    }

    // follows the visibility hint: resumes when shown, pauses when hidden
    @Override
    public void setUserVisibleHint(boolean isUserVisible) {
        super.setUserVisibleHint(isUserVisible);
        if (isUserVisible) {
            onResume();
        } else {
            onPause();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The type must be read before loadData, which uses it to choose the category.
        recommendType = getArguments().getString("recommendType");
        loadData();
        // The dialog is dismissed by RecommendHandler on any message, and also by onPause and
        // onDestroyView.
        LoadingDialog.showLoading();
        // Because the type is part of the key, each type remembers its own time. null means none
        // has been saved yet.
        updateTime = PrefsStore.getInstance().getString(recommendType + updateTimeSuffix);
        if (updateTime == null)
            updateTime = "这是第一次刷新";
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Replies are handled on the main thread after onCreate returns, so imageLoader exists
        // before RecommendHandler builds the adapter with it.
        initImageLoader();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (imageLoader != null) {
            imageLoader.setExitTasksEarly(false);
        }
        if (recommendAdapter != null) {
            recommendAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        // Pausing also cancels the pending request and lets image tasks exit early. onResume turns
        // the exit-early flag off again.
        LoadingDialog.dismissLoading();
        super.onPause();
        if (imageLoader != null) {
            imageLoader.setPauseWork(false);
            imageLoader.setExitTasksEarly(true);
            imageLoader.flushCache();
        }
        if (requestTask != null) {
            requestTask.cancel();
        }
    }

    @Override
    public void onDestroyView() {
        LoadingDialog.dismissLoading();
        super.onDestroyView();
        imageLoader.closeCache();
    }


}
