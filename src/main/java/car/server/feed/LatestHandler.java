package car.server.feed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import car.server.adapter.ThreeColumnAdapter;
import car.server.model.CouponListDO;
import car.server.model.index.PrefsStore;

import java.util.Date;
import java.util.List;

class LatestHandler extends Handler {
    final LatestFragment fragment;

    LatestHandler(LatestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (fragment.latestRequest != null && msg.what == fragment.latestRequest.hashCode()) {
            if (msg.arg1 == 10001) {
                // A reply with no object returns here and leaves the data, page and update label
                // untouched.
                if (msg.obj == null) return;
                if (fragment.latestData == null) {
                    fragment.latestData = new CouponListDO();
                }
                if (fragment.latestData.owners == null) {
                    // The first list is kept as received, and later load-more replies are appended
                    // to it.
                    fragment.latestData.owners = (List) msg.obj;
                } else {
                    if (fragment.isRefreshing) {
                        fragment.latestData.owners = (List) msg.obj;
                    } else {
                        fragment.latestData.owners.addAll((List) msg.obj);
                    }
                }

                // The time is stamped on a refresh, or on the first reply when no adapter exists
                // yet.
                if (fragment.isRefreshing || fragment.listAdapter == null) {
                    fragment.updateTime = fragment.dateFormat.format(new Date());
                    PrefsStore.getInstance().put("pop_update_time", fragment.updateTime);
                }
                if (fragment.listAdapter == null) {
                    fragment.listAdapter = new ThreeColumnAdapter(fragment.getActivity(), fragment.latestData, fragment.inflater, fragment.mImageWorker);
                    // The footer is attached only if the first reply holds at least page * 10
                    // entries, which is 10 at page 1. A first reply of 15 qualifies, while one of
                    // 9 does not.
                    if (fragment.latestData.owners != null && fragment.latestData.owners.size() >= fragment.page * 10) {
                        fragment.listView.addFooterView(fragment.footerView);
                        fragment.footerView.setVisibility(View.GONE);
                    }
                    fragment.listView.setAdapter(fragment.listAdapter);
                    // The scroll listener is installed once, together with the adapter.
                    fragment.listView.setOnScrollListener(new LatestScrollListener(this));
                } else {
                    fragment.listAdapter.setData(fragment.latestData);
                    // page changes only in this branch, so the first reply leaves it at 1.
                    if (!fragment.isRefreshing) {
                        fragment.page += 1;
                    } else {
                        fragment.page = 1;
                    }
                }
                fragment.listView.setFocusable(true);
                fragment.footerView.setVisibility(View.GONE);
            }
            // Runs for every matching message, including those whose arg1 is not 10001.
            fragment.listView.setLastUpdateTime(fragment.updateTime);
        }
    }
}
