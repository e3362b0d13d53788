/*
 * Opens the tapped post on page 20, passing its tweetId as a string under tweetId. A tap at an
 * index not below the adapter's count, such as a footer row, is ignored. Any existing page 20 is
 * removed before the new one starts.
 */
package car.server.active;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import car.server.ActivityNavigator;
import car.server.model.Tweet;

class MyPageItemClickListener implements AdapterView.OnItemClickListener {
    final WyMyPage page;

    MyPageItemClickListener(WyMyPage userCenter) {
        page = userCenter;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        if (page.tweetsAdapter.getCount() <= i) {
            return;
        }
        Bundle bundle = new Bundle();
        Tweet tweet = (Tweet) page.tweetsAdapter.getItems().get(i);
        bundle.putSerializable("tweetId", String.valueOf(tweet.tweetId));
        ActivityNavigator.getInstance().removePage(ActivityNavigator.getInstance().findPage(20));
        ActivityNavigator.getInstance().startPageKeepCurrent(20, bundle);
    }
}
