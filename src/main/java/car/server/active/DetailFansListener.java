/*
 * Handles the follow button on a post's detail screen, with three outcomes. A logged-out user is
 * sent to page 14. A user viewing their own post is sent to page 17, or gets a toast if
 * preferences already hold isIdentified. For anyone else, a follow or unfollow request is sent
 * with the author's id as fansId.
 */
package car.server.active;

import android.view.View;

import car.server.ActivityNavigator;
import car.server.model.Tweet;
import car.server.model.index.PrefsStore;
import car.server.request.FollowTask;
import car.server.request.HttpRequest;
import car.server.request.UnfollowRequest;
import car.server.util.ScreenUtil;
import car.server.util.ToastUtil;
import car.server.view.LoadingDialog;

import java.util.HashMap;

class DetailFansListener implements View.OnClickListener {
    DetailFansListener(WyDetail detail, Tweet item) {
        super();
        this.item = item;
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        if (ScreenUtil.isEmpty(PrefsStore.getInstance().getString("aiche_userId"))) {
            ActivityNavigator.getInstance().
                    startPageKeepCurrent(14, null);
        } else if (item != null &&
                PrefsStore.getInstance().getString("aiche_userId").
                        equals(String.valueOf(item.userId))) {
            if (ScreenUtil.isEmpty(PrefsStore.getInstance().getString("isIdentified"))) {
                ActivityNavigator.getInstance().startPageKeepCurrent(17, null);
            } else {
                ToastUtil.show("您已经认证过了");
            }
        } else {
            if (detail.requestTask == null) {
                detail.requestTask = new HttpRequest();
            }
            // isFollowing picks the request. False sends a FollowTask, stored in unfollowRequest,
            // and true sends an UnfollowRequest, stored in followListRequest. Each is created once
            // and reports to the detail handler.
            if (!detail.isFollowing) {
                if (detail.unfollowRequest == null) {
                    detail.unfollowRequest = new FollowTask();
                    detail.unfollowRequest.handler = detail.handler;
                }
                // The listener is set before each start because the same requestTask also carries
                // the like requests from DetailTweetActionListener.
                detail.requestTask.listener = detail.unfollowRequest;
                final HashMap data = new HashMap();
                data.put("fansId", String.valueOf(item.userId));
                detail.requestTask.startWith(data);
            } else {
                if (detail.followListRequest == null) {
                    detail.followListRequest = new UnfollowRequest();
                    detail.followListRequest.handler = detail.handler;
                }
                detail.requestTask.listener = detail.followListRequest;
                final HashMap data = new HashMap();
                data.put("fansId", String.valueOf(item.userId));
                detail.requestTask.startWith(data);
            }
            LoadingDialog.showLoading();
        }
    }


    final Tweet item;
    final WyDetail detail;
}
