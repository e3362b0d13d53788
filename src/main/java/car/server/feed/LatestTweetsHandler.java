/*
 * Receives the replies of the fragment's LatestTweetsBuild and ignores any message whose what is
 * not that request's hashCode. A 10001 list becomes the first page, replaces the data on a
 * refresh, or is appended after a load-more. The first success also builds the adapter, the footer
 * and the scroll listener. Every matching message hides the footer and updates the header time,
 * except a success with a null list, which returns early.
 */
package car.server.feed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import car.server.adapter.TwoColumnAdapter;
import car.server.model.OrderListDO;
import car.server.model.Tweet;
import car.server.model.index.PrefsStore;

import java.util.Date;
import java.util.List;

class LatestTweetsHandler extends Handler {
    final LatestTweetsFragment owner;

    LatestTweetsHandler(LatestTweetsFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message message) {
        if ((this.owner.request != null) && (message.what == this.owner.request.hashCode())) {
            owner.footerView.setVisibility(View.GONE);
            if (message.arg1 == 10001) {
                if (message.obj == null)
                    return;
                if (this.owner.tweetData == null)
                    this.owner.tweetData = new OrderListDO();
                if (this.owner.tweetData.tweets == null) {
                    // First data ever, so the list from the reply is used directly.
                    this.owner.tweetData.tweets = ((List) message.obj);
                } else if (owner.refreshing) {
                    owner.tweetData.tweets = ((List) message.obj);
                } else {
                    owner.tweetData.tweets.addAll((List) message.obj);
                }
                // The time is stored on a refresh and on the very first load, but not after a
                // load-more.
                if (owner.refreshing || (owner.adapter == null)) {
                    owner.lastUpdateTime = owner.dateFormat.format(new Date());
                    PrefsStore.getInstance().put("latest_update_time", owner.lastUpdateTime);
                }
                if (owner.adapter == null) {
                    owner.adapter = new TwoColumnAdapter(owner.getActivity(), owner.tweetData,this.owner.inflater, owner.imageFetcher);
                    // the first item carries the total count; show the footer when more pages exist
                    if ((owner.tweetData.tweets != null) && !owner.tweetData.tweets.isEmpty() && (((Tweet) owner.tweetData.tweets.get(0)).count > 10 * owner.page)) {
                        // For example, a count of 25 with page 1 gives 25 > 10, so the footer is
                        // added; a count of 8 adds none.
                        owner.listView.addFooterView(owner.footerView);
                        owner.footerView.setVisibility(View.GONE);
                    }
                    owner.listView.setAdapter(owner.adapter);
                    owner.listView.setOnScrollListener(new LoadMoreScrollListener(this));
                } else {
                    owner.adapter.setData(owner.tweetData);
                    // Only later replies move page; the first one, which builds the adapter,
                    // leaves it at 1.
                    if (!owner.refreshing) {
                        owner.page += 1;
                    } else {
                        owner.page = 1;
                    }
                }
                owner.listView.setFocusable(true);
            }
            owner.listView.setLastUpdateTime(owner.lastUpdateTime);
        }
    }

}
