/*
 * Likes or unlikes a post. A logged-out user is sent to page 14. Otherwise, detail.isLiked picks a
 * LikeBuild or a DisLikeTask, each built once with the detail handler. The post's tweetId is sent
 * through the shared requestTask while the loading dialog shows.
 */
package car.server.active;

import android.view.View;

import car.server.ActivityNavigator;
import car.server.model.Tweet;
import car.server.model.index.PrefsStore;
import car.server.request.DisLikeTask;
import car.server.request.HttpRequest;
import car.server.request.LikeBuild;
import car.server.util.ScreenUtil;
import car.server.view.LoadingDialog;

import java.util.HashMap;

class DetailTweetActionListener implements View.OnClickListener {
    DetailTweetActionListener(WyDetail detail, Tweet item) {
        super();
        this.item = item;
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        if (ScreenUtil.isEmpty(PrefsStore.getInstance().getString("aiche_userId"))) {
            ActivityNavigator.getInstance().
                    startPageKeepCurrent(14, null);
        } else {
            // Both branches build the same payload and differ only in which request object the
            // shared requestTask reports to.
            if (!detail.isLiked) {
                if (detail.requestTask == null) {
                    detail.requestTask = new HttpRequest();
                }
                if (detail.likeRequest == null) {
                    detail.likeRequest = new LikeBuild();
                    detail.likeRequest.handler = detail.handler;
                }
                // Set on every click because requestTask is shared with the follow requests in
                // DetailFansListener, which point it elsewhere.
                detail.requestTask.listener = detail.likeRequest;
                final HashMap data = new HashMap();
                data.put("tweetId", "" + item.tweetId);
                detail.requestTask.startWith(data);
                LoadingDialog.showLoading();
            } else {
                if (detail.requestTask == null) {
                    detail.requestTask = new HttpRequest();
                }
                if (detail.unlikeRequest == null) {
                    detail.unlikeRequest = new DisLikeTask();
                    detail.unlikeRequest.handler = detail.handler;
                }
                detail.requestTask.listener = detail.unlikeRequest;
                final HashMap data = new HashMap();
                data.put("tweetId", "" + item.tweetId);
                detail.requestTask.startWith(data);
                LoadingDialog.showLoading();
            }
        }
    }


    final Tweet item;
    final WyDetail detail;
}
