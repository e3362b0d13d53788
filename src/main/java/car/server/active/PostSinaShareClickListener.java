/*
 * Toggles Weibo sharing for the post through sinaAuthorized. Turning it off just swaps the icon.
 * Turning it on needs a stored access token and an expiry time still in the future, held in
 * milliseconds. Otherwise SinaShareAuth authorization starts with results going to post.handler,
 * and the flag stays off.
 */
package car.server.active;

import android.view.View;

import car.server.R;
import car.server.model.index.PrefsStore;
import com.share.sdk.auth.SinaShareAuth;

class PostSinaShareClickListener implements View.OnClickListener {
    final WyPost post;

    PostSinaShareClickListener(WyPost post) {
        this.post = post;
    }

    @Override
    public void onClick(View view) {
        if (post.sinaAuthorized) {
            post.sinaShareIcon.setBackgroundResource(R.drawable.post_weibo_n);
            post.sinaAuthorized = false;
            return;
        }
        String as = PrefsStore.getInstance().getString("sina_accessToken");
        String s = PrefsStore.getInstance().getString("sina_expires_in");
        if (as == null || s == null || System.currentTimeMillis() > Long.parseLong(s)) {
            SinaShareAuth.getInstance().authorize(post, post.handler);
            return;
        } else {
            post.sinaShareIcon.setBackgroundResource(R.drawable.post_weibo_y);
            post.sinaAuthorized = true;
            return;
        }
    }
}
