/*
 * Touch handler on the user page. A signed-out user is sent to page 14. On the user's own page it
 * starts identification or reports that it is already done. On another user's page it follows or
 * unfollows that user. Both requests go through one HttpRequest kept on the page, whose listener
 * is switched to a FollowTask or an UnfollowRequest before each start, and both tasks report to
 * page.handler. page.requesting is set before a request starts, and while it is true later touches
 * return at once.
 */
package car.server.active;

import android.view.MotionEvent;
import android.view.View;

import car.server.ActivityNavigator;
import car.server.model.index.PrefsStore;
import car.server.request.FollowTask;
import car.server.request.HttpRequest;
import car.server.request.UnfollowRequest;
import car.server.util.ScreenUtil;
import car.server.util.ToastUtil;
import car.server.view.LoadingDialog;

import java.util.HashMap;

class MyPageIdentifyTouchListener implements View.OnTouchListener {
    final WyMyPage page;

    MyPageIdentifyTouchListener(WyMyPage userCenter) {
        page = userCenter;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // With no current user, every event is consumed, but only the up event opens page 14.
        if (ScreenUtil.isEmpty(page.currentUserId)) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                ActivityNavigator.getInstance().startPageKeepCurrent(14, null);
            }
            return true;
        }
        // While a request is in flight, every touch is consumed and ignored.
        if (page.requesting) {
            return true;
        }
        // Only the up event acts, and it still returns false.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            default:
                return false;
            case MotionEvent.ACTION_UP:
                if (page.currentUserId.equals(page.targetUserId)) {
                    // An empty isIdentified preference means the user is not identified yet, so
                    // page 17 opens. Otherwise a toast says identification is already done.
                    if (ScreenUtil.isEmpty(PrefsStore.getInstance().getString("isIdentified"))) {
                        ActivityNavigator.getInstance().startPageKeepCurrent(17, null);
                        return false;
                    }
                    ToastUtil.show("您已经认证过了");
                    return false;
                }
                // The request manager and each task are created on first use and kept on the page
                // for reuse.
                if (page.requestManager == null) {
                    page.requestManager = new HttpRequest();
                }
                page.requesting = true;
                // page.following picks the call, a follow when false and an unfollow when true.
                // Both send the target user id as fansId.
                if (!page.following) {
                    if (page.followRequest == null) {
                        page.followRequest = new FollowTask();
                        page.followRequest.handler = page.handler;
                    }
                    page.requestManager.listener = page.followRequest;
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("fansId", page.targetUserId);
                    page.requestManager.startWith(params);
                } else {
                    if (page.unfollowRequest == null) {
                        page.unfollowRequest = new UnfollowRequest();
                        page.unfollowRequest.handler = page.handler;
                    }
                    page.requestManager.listener = page.unfollowRequest;
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("fansId", page.targetUserId);
                    page.requestManager.startWith(params);
                }
                LoadingDialog.showLoading();
        }
        return false;
    }
}
