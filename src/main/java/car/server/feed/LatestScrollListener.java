/*
 * Pauses image loading on LatestFragment's list during a fling, and loads the next page once the
 * list stops at its end.
 */
package car.server.feed;

import android.view.View;
import android.widget.AbsListView;

class LatestScrollListener implements AbsListView.OnScrollListener {
    final LatestHandler handler;

    LatestScrollListener(LatestHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Any state other than a fling, including a touch scroll, resumes image work.
        if (scrollState == SCROLL_STATE_FLING) {
            handler.fragment.mImageWorker.setPauseWork(true);
        } else {
            handler.fragment.mImageWorker.setPauseWork(false);
        }
        if (scrollState == SCROLL_STATE_IDLE) {
            // A load-more is tried only once scrolling stops with the last visible position equal
            // to the adapter's count plus one.
            if (view.getLastVisiblePosition() - 1 == handler.fragment.listAdapter.getCount()) {
                if (handler.fragment.latestData.owners != null) {
                    // More is requested while the data holds at least page * 10 entries. For
                    // example, 25 entries pass at page 2 (20) but fail at page 3 (30).
                    if (handler.fragment.latestData.owners.size() >= handler.fragment.page * 10) {
                        handler.fragment.footerView.setVisibility(View.VISIBLE);
                        handler.fragment.loadPage(false);
                    }
                } else {
                    // With no owners list at all, the footer is hidden and detached.
                    handler.fragment.footerView.setVisibility(View.GONE);
                    handler.fragment.listView.removeFooterView(handler.fragment.footerView);
                }
            }
        }
    }
}
