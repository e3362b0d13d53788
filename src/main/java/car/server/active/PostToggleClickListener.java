package car.server.active;

import android.view.View;

class PostToggleClickListener implements View.OnClickListener {
    final WyPost post;

    PostToggleClickListener(WyPost wypost) {
        post = wypost;
    }

    @Override
    public void onClick(View view) {
        // locationEnabled flips on each tap, and the photo button background follows it.
        if (post.locationEnabled) {
            post.photoView.setBackgroundResource(0x7f02012d);
            post.locationEnabled = false;
            return;
        } else {
            post.photoView.setBackgroundResource(0x7f020130);
            post.locationEnabled = true;
            return;
        }
    }
}
