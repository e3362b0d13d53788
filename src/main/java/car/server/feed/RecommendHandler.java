/*
 * Applies replies for RecommendFragment's recommendRequest. The received posts replace
 * recommendData's items on a refresh and are appended otherwise. The adapter and scroll listener
 * are created on the first reply, and page and isRefreshing are updated so the next loadData asks
 * for the right index. Every message first dismisses the loading dialog, but only those whose what
 * equals recommendRequest's hashCode do more.
 */
package car.server.feed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import car.server.adapter.PostAdapter;
import car.server.model.ResultList;
import car.server.model.VehicleQuery;
import car.server.model.index.PrefsStore;
import car.server.view.LoadingDialog;

import java.util.Date;
import java.util.List;

class RecommendHandler extends Handler {
    final RecommendFragment fragment;

    RecommendHandler(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        LoadingDialog.dismissLoading();
        if (fragment.recommendRequest != null && msg.what == fragment.recommendRequest.hashCode()) {
            // The footer is hidden on every matching reply, which lets RecommendScrollListener's
            // GONE check start the next load.
            fragment.footerView.setVisibility(View.GONE);
            // A failed or empty reply ends the refresh here, because the return below skips the
            // reset further down.
            if (msg.arg1 != 10001 || msg.obj == null) fragment.isRefreshing = false;
            if (msg.arg1 == 10001) {
                if (msg.obj == null) return;

                if (fragment.recommendData == null) {
                    fragment.recommendData = new ResultList();
                }
                if (fragment.recommendData.items == null) {
                    fragment.recommendData.items = (List<VehicleQuery>) msg.obj;
                } else {
                    if (fragment.isRefreshing) {
                        fragment.recommendData.items = (List<VehicleQuery>) msg.obj;
                    } else {
                        fragment.recommendData.items.addAll((List<VehicleQuery>) msg.obj);
                    }
                }
                // The time is stamped on a refresh or when the adapter is first built. Its key is
                // the type plus _update_time, the same key the fragment reads in onCreate.
                if (fragment.isRefreshing || fragment.recommendAdapter == null) {
                    fragment.updateTime = fragment.dateFormat.format(new Date());
                    PrefsStore.getInstance().put(fragment.recommendType + "_update_time", fragment.updateTime);
                }

                if (fragment.recommendAdapter == null) {
                    fragment.recommendAdapter = new PostAdapter(fragment.getActivity(), fragment.recommendData, fragment.inflater, fragment.imageLoader);
                    // The first item's count is read as a total. The footer is added only when
                    // that total exceeds page * 10; at the initial page 0, any count above 0
                    // qualifies.
                    if (fragment.recommendData.items != null && !fragment.recommendData.items.isEmpty() && fragment.recommendData.items.get(0).count > fragment.page * 10) {
                        fragment.listView.addFooterView(fragment.footerView);
                        fragment.footerView.setVisibility(View.GONE);
                    }

                    fragment.listView.setAdapter(fragment.recommendAdapter);
                    fragment.listView.setOnScrollListener(new RecommendScrollListener(this));
                } else {
                    // The existing adapter is handed the same recommendData, now holding the
                    // replaced or extended items.
                    fragment.recommendAdapter.setData(fragment.recommendData);
                }

                // page moves on every result, including the first: 0 becomes 1 after the initial
                // load, a refresh resets it to 1, and each load-more adds one.
                if (!fragment.isRefreshing) {
                    fragment.page += 1;
                } else {
                    fragment.page = 1;
                    fragment.isRefreshing = false;
                }
                fragment.footerView.setVisibility(View.GONE);
            }
            // The label is refreshed for every matching reply, whatever its arg1.
            fragment.listView.setLastUpdateTime(fragment.updateTime);
        }
    }
}
