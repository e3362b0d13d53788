package car.server.active;

import android.view.View;
import android.widget.AbsListView;

class MyPageScrollListener implements AbsListView.OnScrollListener {
    final WyMyPage page;

    MyPageScrollListener(WyMyPage userCenter) {
        page = userCenter;
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int j, int k) {
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
        // State 2 is SCROLL_STATE_FLING. Image loading pauses during a fling and resumes in any
        // other state.
        if (i == 2) {
            page.imageLoader.setPauseWork(true);
        } else {
            page.imageLoader.setPauseWork(false);
        }
        // When idle with the last visible position equal to the fan count, more fans load if any
        // remain. Otherwise the footer is removed from the list.
        if (i == 0 && absListView.getLastVisiblePosition() == page.fansAdapter.getCount()) {
            if (page.totalFans > page.fansAdapter.getItems().size()) {
                // 8 and 0 are GONE and VISIBLE. A footer already visible skips a second loadFans
                // call.
                if (page.fansFooterView.getVisibility() == 8) {
                    page.fansFooterView.setVisibility(View.VISIBLE);
                    page.loadFans();
                    return;
                }
            } else {
                page.fansFooterView.setVisibility(View.GONE);
                page.fansListView.removeFooterView(page.fansFooterView);
                return;
            }
        }
    }
}
