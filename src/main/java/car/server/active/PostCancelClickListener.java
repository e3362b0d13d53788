/*
 * Leaves the post screen. It first hides the soft keyboard from the content editor's window, flag
 * 2 being HIDE_NOT_ALWAYS, then goes back one page with no bundle.
 */
package car.server.active;

import android.os.Bundle;
import android.view.View;

import car.server.ActivityNavigator;

class PostCancelClickListener implements View.OnClickListener {
    final WyPost post;

    PostCancelClickListener(WyPost wypost) {
        post = wypost;
    }

    @Override
    public void onClick(View view) {
        post.inputMethodManager.hideSoftInputFromWindow(post.contentEdit.getWindowToken(), 2);
        ActivityNavigator.getInstance().goBack((Bundle) null);
    }
}
