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
        // When idle with the last visible position equal to the post count, more posts load if any
        // remain. Otherwise the footer is removed from the list.
        if (i == 0 && absListView.getLastVisiblePosition() == page.tweetsAdapter.getCount()) {
            if (page.totalTweets > page.tweetsAdapter.getItems().size()) {
                // A footer already visible skips a second loadTweets call.
                if (page.tweetsFooterView.getVisibility() == View.GONE) {
                    page.tweetsFooterView.setVisibility(View.VISIBLE);
                    page.loadTweets();
                    return;
                }
            } else {
                page.tweetsFooterView.setVisibility(View.GONE);
                page.tweetsListView.removeFooterView(page.tweetsFooterView);
                return;
            }
        }
    }
}
