package car.server.active;

import android.view.View;

import car.server.model.index.PrefsStore;
import car.server.util.DateUtil;
import com.share.weibo.auth.ApiClient;

class PostTelentShareClickListener implements View.OnClickListener {
    final WyPost post;

    PostTelentShareClickListener(WyPost post2) {
        this.post = post2;
    }

    @Override
    public void onClick(View view) {
        // Tapping while enabled turns sharing off.
        if (post.qqAuthorized) {
            post.qqShareIcon.setBackgroundResource(0x7f020131);
            post.qqAuthorized = false;
            return;
        }
        String as = PrefsStore.getInstance().getString("telent_accessToken");
        String s = PrefsStore.getInstance().getString("telent_expires_in");
        String openId = PrefsStore.getInstance().getString("telent_open_id");
        // telent_expires_in is parsed as an int and passed through DateUtil.futureMillis before
        // being compared with now. Any missing value forces authorization, and a non-numeric value
        // throws.
        if (openId == null || as == null || s == null || System.currentTimeMillis() > DateUtil.futureMillis(Integer.parseInt(s))) {
            ApiClient api = ApiClient.getInstance();
            api.authorize(post, post.handler);
            return;
        } else {
            post.qqShareIcon.setBackgroundResource(0x7f020132);
            post.qqAuthorized = true;
            return;
        }
    }
}
