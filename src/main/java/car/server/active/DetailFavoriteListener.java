/*
 * Toggles playback of the post's audio clip. A click while playing releases the player and
 * restores the listen icon; otherwise it plays item.audio and shows the stop icon.
 */
package car.server.active;

import android.view.View;

import car.server.R;
import car.server.model.Tweet;
import car.server.util.AudioPlayer;

class DetailFavoriteListener implements View.OnClickListener {
    DetailFavoriteListener(WyDetail detail, Tweet item) {
        super();
        this.item = item;
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        // An empty audio makes the click do nothing.
        if (!item.audio.equals("")) {
            if (detail.audioPlayer == null) {
                // Created on the first click and kept on the detail screen for later clicks.
                detail.audioPlayer = new AudioPlayer();
            }
            //如果已经在播放
            if (detail.audioPlayer.isPlaying()) {
                detail.audioPlayer.release();
                detail.audioButton.setBackgroundResource(R.drawable.btn_listen_to);
            } else {
                detail.audioPlayer.play(item.audio);
                detail.audioButton.setBackgroundResource(R.drawable.btn_icon_stop_bg);
            }
            // Registered again on each click; PlayCompleteListener resets the clicked view to the
            // listen icon when playback finishes.
            detail.audioPlayer.setOnCompleteListener(new PlayCompleteListener(this), v);
        }
    }

    final Tweet item;
    final WyDetail detail;
}
