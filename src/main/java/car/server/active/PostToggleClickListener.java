/*
 * Tap handler for the post screen's location switch. Its state is kept in post.locationEnabled and
 * shown on photoView as post_location_y when on and post_location_no when off.
 */
package car.server.active;

import android.view.View;

import car.server.R;

class PostToggleClickListener implements View.OnClickListener {
    final WyPost post;

    PostToggleClickListener(WyPost wypost) {
        post = wypost;
    }

    @Override
    public void onClick(View view) {
        // locationEnabled flips on each tap, and the photo button background follows it.
        if (post.locationEnabled) {
            post.photoView.setBackgroundResource(R.drawable.post_location_no);
            post.locationEnabled = false;
            return;
        } else {
            post.photoView.setBackgroundResource(R.drawable.post_location_y);
            post.locationEnabled = true;
            return;
        }
    }
}
