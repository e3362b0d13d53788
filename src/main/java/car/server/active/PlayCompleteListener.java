/*
 * Playback-finished callback registered by DetailFavoriteListener; resets the view it receives to
 * the listen icon.
 */
package car.server.active;

import android.view.View;

import car.server.R;
import car.server.util.OnPlayCompleteListener;

class PlayCompleteListener implements OnPlayCompleteListener {

    PlayCompleteListener(DetailFavoriteListener listener) {
        this.listener = listener;
    }

    @Override
    public void onComplete(View v) {
        v.setBackgroundResource(R.drawable.btn_listen_to);
    }

    final DetailFavoriteListener listener;
}
