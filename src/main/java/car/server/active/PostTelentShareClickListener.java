/*
 * Toggles sharing through the ApiClient account via qqAuthorized. Turning it off just swaps the
 * icon to unselected. Turning it on needs a stored access token, an open id and an expiry time
 * that has not passed. Otherwise ApiClient authorization starts with results going to
 * post.handler, and the flag stays off.
 */
package car.server.active;

import android.view.View;

import car.server.R;
import car.server.model.index.PrefsStore;
import com.share.sdk.api.ApiClient;

class PostTelentShareClickListener implements View.OnClickListener {
    final WyPost post;

    PostTelentShareClickListener(WyPost post2) {
        this.post = post2;
    }

    @Override
    public void onClick(View view) {
        if (post.qqAuthorized) {
            post.qqShareIcon.setBackgroundResource(R.drawable.post_qq_n);
            post.qqAuthorized = false;
            return;
        }
        String as = PrefsStore.getInstance().getString("telent_accessToken");
        String s = PrefsStore.getInstance().getString("telent_expires_in");
        String openId = PrefsStore.getInstance().getString("telent_open_id");
        // telent_expires_in is the expiry time in milliseconds, compared with now. Any missing
        // value forces authorization.
        if (openId == null || as == null || s == null || System.currentTimeMillis() > Long.parseLong(s)) {
            ApiClient api = ApiClient.getInstance();
            api.authorize(post, post.handler);
            return;
        } else {
            post.qqShareIcon.setBackgroundResource(R.drawable.post_qq_y);
            post.qqAuthorized = true;
            return;
        }
    }
}
