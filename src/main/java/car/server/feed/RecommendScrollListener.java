/*
 * Pauses image loading on RecommendFragment's list while it flings. When the list stops at its
 * end, it either starts the next load or drops the footer once the first item's count has been
 * reached.
 */
package car.server.feed;

import android.view.View;
import android.widget.AbsListView;

class RecommendScrollListener implements AbsListView.OnScrollListener {
    final RecommendHandler handler;

    RecommendScrollListener(RecommendHandler handler) {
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
            handler.fragment.imageLoader.setPauseWork(true);
        } else {
            handler.fragment.imageLoader.setPauseWork(false);
        }
        if (scrollState == SCROLL_STATE_IDLE) {
            // Tried only once scrolling stops with the last visible position equal to the
            // adapter's count plus one.
            if (view.getLastVisiblePosition() - 1 == handler.fragment.recommendAdapter.getCount()) {
                if (handler.fragment.recommendData.items != null) {
                    // More is loaded while the first item's count exceeds page * 10. With count
                    // 35, for example, page 3 still loads, while at page 4 the footer is removed.
                    if (!handler.fragment.recommendData.items.isEmpty() && handler.fragment.recommendData.items.get(0).count > handler.fragment.page * 10) {
                        // The footer's visibility acts as a busy flag: it is VISIBLE while a load
                        // is pending, and RecommendHandler sets it to GONE on reply. A second stop
                        // at the end therefore starts no duplicate load.
                        if (handler.fragment.footerView.getVisibility() == View.GONE) {
                            handler.fragment.footerView.setVisibility(View.VISIBLE);
                            handler.fragment.loadData();
                        }
                    } else {
                        // Reached when the list is empty or page * 10 has caught up with the
                        // count.
                        handler.fragment.footerView.setVisibility(View.GONE);
                        handler.fragment.listView.removeFooterView(handler.fragment.footerView);
                        //取消加载
                    }
                }
            }
        }
    }
}
