/*
 * For a logged-in user, opens account page 36, first fetching the account if none is cached on the
 * fragment. With no stored user id, it routes to page 14 with redirect id 46. After a fetch,
 * ProfileResultHandler stores the account on the fragment and opens page 36 itself.
 */
package car.server.feed;

import android.os.Bundle;
import android.view.View;

import car.server.ActivityNavigator;
import car.server.model.index.PrefsStore;
import car.server.request.AccountInfoRequest;
import car.server.request.HttpRequest;
import car.server.util.ScreenUtil;
import car.server.view.LoadingDialog;

class UserInfoClickListener implements View.OnClickListener {
    final ProfileFragment owner;

    UserInfoClickListener(ProfileFragment fragment) {
        owner = fragment;
    }

    public final void onClick(View v) {
        String userId = PrefsStore.getInstance().getString("aiche_userId");
        if(ScreenUtil.isEmpty(userId)) {
            Bundle bundle = new Bundle();
            // 跳转到登录页面再跳转回来
            bundle.putInt("redirectId", 46);
        /* 需要登录 */
            ActivityNavigator.getInstance().startPageKeepCurrent(14, bundle);
        }else {
            // Cleared on every logged-in click so the handler navigates after the fetch. While it
            // is set, a fetch only refreshes the cached account and the flags.
            owner.suppressOpen = false;
            if(owner.userInfo == null) {
                if(owner.httpRequest == null) {
                    owner.httpRequest = new HttpRequest();
                }
                if(owner.accountInfoRequest == null) {
                    owner.accountInfoRequest = new AccountInfoRequest();
                    owner.accountInfoRequest.handler = owner.handler;
                }
                // Pointing the shared request at accountInfoRequest makes its reply reach the
                // account-info branch of the handler.
                owner.httpRequest.listener = owner.accountInfoRequest;
                owner.httpRequest.startWith(null);
                LoadingDialog.showLoading();
            }else {
                // A cached userInfo skips the network, so page 36 shows the data from the first
                // fetch until userInfo is replaced.
                Bundle bundle = new Bundle();
                bundle.putSerializable("auth_userInfo", owner.userInfo);
                ActivityNavigator.getInstance().startPage(36, bundle);
            }
        }
    }
}
