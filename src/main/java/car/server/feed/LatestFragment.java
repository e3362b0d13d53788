/*
 * Shows a paged list of latest entries in a pull-to-refresh list. loadPage sends a request of type
 * latest, with an index and size 15, through a lazily created HttpRequest. LatestHandler receives
 * the reply on this fragment's handler and fills the adapter. LatestHandler and
 * LatestScrollListener both read and write the paging state held in these fields: isRefreshing,
 * page, latestData and the footer view. The image loader is paused and its cache flushed whenever
 * the fragment pauses or is hidden.
 */
package car.server.feed;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import car.server.R;
import car.server.adapter.ThreeColumnAdapter;
import car.server.model.CouponListDO;
import car.server.model.index.PrefsStore;
import car.server.request.HttpRequest;
import car.server.request.PopularOwnerBuild;
import car.server.util.imageutil.ImageCacheParams;
import car.server.util.imageutil.ImageLoader;
import car.server.view.LoadingDialog;
import car.server.view.MyListView;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

public class LatestFragment extends Fragment {

    View footerView = null;
    PopularOwnerBuild latestRequest = null;
    CouponListDO latestData = null;
    ThreeColumnAdapter listAdapter = null;
    MyListView listView = null;
    /**
     * True while the pending request is a refresh. On true, LatestHandler replaces the data; on
     * false, it appends to it.
     */
    boolean isRefreshing = false;
    SimpleDateFormat dateFormat = null;
    LayoutInflater inflater;
    /**
     * Index sent when loading more. LatestHandler leaves it at 1 on the first reply, adds 1 per
     * appended page once the adapter exists, and resets it to 1 after a refresh.
     */
    int page = 1;
    private HttpRequest requestTask = null;
    ImageLoader mImageWorker;
    /**
     * Text for the list's last-update label, loaded from prefs in onCreate and replaced by
     * LatestHandler.
     */
    String updateTime = "";

    /**
     * Created with the fragment so latestRequest can point at it before any reply.
     */
    private Handler handler = new LatestHandler(this);

    /**
     * Built in onCreate and used by the adapter. The scroll listener and onPause pause or stop its
     * work, and onDestroyView closes its cache.
     */
    private void initImageLoader() {
        ImageCacheParams cacheParams = new ImageCacheParams(getActivity(), "thumbs");
        cacheParams.setMemCacheSizePercent(0.25f);
        mImageWorker = new ImageLoader(getActivity(), 300);
        mImageWorker.addImageCache(cacheParams);
    }

    void loadPage(boolean refresh) {
        if (refresh) {
            isRefreshing = true;
        } else {
            isRefreshing = false;
        }
        if (requestTask == null) {
            requestTask = new HttpRequest();
        }
        if (latestRequest == null) {
            latestRequest = new PopularOwnerBuild();
            latestRequest.handler = handler;
        }
        requestTask.listener = latestRequest;
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("type", "latest");
        // A refresh always asks for index 0, while loading more asks for the current page. For
        // example, the first load-more after the initial reply asks for index 1, and the next one
        // asks for index 2.
        parameters.put("index", refresh ? "0" : String.valueOf(page));
        // 15 entries are requested each time, while the handler and scroll listener test the held
        // count against page * 10.
        parameters.put("size", "15");
        requestTask.startWith(parameters);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hot_owner_list, null);
        //保存以后用这个inflater去加载子view的。
        this.inflater = inflater;
        // The loading footer is inflated hidden. LatestHandler attaches it to the list only when
        // the first reply looks full.
        footerView = inflater.inflate(R.layout.loading_cell, null);
        footerView.setVisibility(View.GONE);
        listView = (MyListView) view.findViewById(R.id.fashion_life_listview_owner);
        // No adapter yet; LatestHandler sets one when the first reply arrives.
        listView.setAdapterWithTime(null, updateTime);
        listView.setOnRefreshListener(new LatestRefreshListener(this));
        return view;
    }

    // follows the visibility hint: resumes when shown, pauses when hidden
    @Override
    public void setUserVisibleHint(boolean isUserVisible) {
        super.setUserVisibleHint(isUserVisible);
        // onResume and onPause null-check their fields, since this hint can arrive before onCreate
        // has built them.
        if (isUserVisible) {
            onResume();
        } else {
            onPause();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // null means no refresh time has been saved yet, so a fixed fallback text is shown.
        updateTime = PrefsStore.getInstance().getString("pop_update_time");
        if (updateTime == null)
            updateTime = "这是第一次刷新";
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The first page is requested as a refresh, which sends index 0. Replies are handled on
        // the main thread after onCreate returns, so mImageWorker exists before the handler builds
        // the adapter with it.
        loadPage(true);
        initImageLoader();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mImageWorker != null) {
            mImageWorker.setExitTasksEarly(false);
        }
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        // Pausing also cancels the pending request and lets image tasks exit early. onResume turns
        // the exit-early flag off again.
        LoadingDialog.dismissLoading();
        super.onPause();
        if (mImageWorker != null) {
            mImageWorker.setPauseWork(false);
            mImageWorker.setExitTasksEarly(true);
            mImageWorker.flushCache();
        }
        if (requestTask != null) {
            requestTask.cancel();
        }
    }

    @Override
    public void onDestroyView() {
        LoadingDialog.dismissLoading();
        super.onDestroyView();
        mImageWorker.closeCache();
    }
}
