/*
 * Pauses image loading during flings and, when scrolling stops at the list's end, either asks for
 * the next page or removes the footer once no more items remain. Everything it reads and changes,
 * from the image loader to the page counter, lives on owner.owner.
 */
package car.server.feed;

import android.view.View;
import android.widget.AbsListView;

import car.server.model.Tweet;

class LoadMoreScrollListener implements AbsListView.OnScrollListener {
    final LatestTweetsHandler owner;

    LoadMoreScrollListener(LatestTweetsHandler owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // fling: pause image loading
        if (scrollState == SCROLL_STATE_FLING)
            this.owner.owner.imageFetcher.setPauseWork(true);
        else
            this.owner.owner.imageFetcher.setPauseWork(false);
        // Acts only once scrolling stops, with the last visible position equal to the adapter
        // count plus one and a non-null tweet list.
        if ((scrollState == SCROLL_STATE_IDLE) && (view.getLastVisiblePosition() - 1 == this.owner.owner.adapter.getCount()) && (this.owner.owner.tweetData.tweets != null)) {
            // The first tweet's count is compared with ten times the page counter: count 25 on
            // page 2 gives 25 > 20 and loads more, while on page 3 it gives 25 <= 30 and drops the
            // footer.
            if (this.owner.owner.tweetData.tweets.isEmpty() || ((Tweet) this.owner.owner.tweetData.tweets.get(0)).count <= 10 * this.owner.owner.page) {
                this.owner.owner.footerView.setVisibility(View.GONE);
                this.owner.owner.listView.removeFooterView(this.owner.owner.footerView);
            } else {
                // A footer that is not gone makes this return early, so a second loadData call is
                // not started.
                if (this.owner.owner.footerView.getVisibility() != View.GONE)
                    return;
                this.owner.owner.footerView.setVisibility(View.VISIBLE);
                this.owner.owner.loadData(false);
            }
        }
    }
}
