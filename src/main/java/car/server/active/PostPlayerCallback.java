/*
 * Runs once the player is prepared. It sets imageCount to the clip length in whole seconds plus 2
 * and videoCount to that length plus 1, so 4500 ms gives 6 and 5. It then schedules a
 * PostCountdownTask every second on a new daemon timer and disables sendButton.
 */
package car.server.active;

import android.media.MediaPlayer;

import car.server.util.PreparedCallback;

import java.util.Timer;

class PostPlayerCallback implements PreparedCallback {
    final WyPost post;

    PostPlayerCallback(WyPost wypost) {
        post = wypost;
    }

    @Override
    public void onPrepared() {
        MediaPlayer mediaPlayer = post.voicePlayer.getPlayer();
        post.imageCount = 2 + mediaPlayer.getDuration() / 1000;
        post.videoCount = 1 + mediaPlayer.getDuration() / 1000;
        post.uploadTask = new PostCountdownTask(post);
        post.timer = new Timer(true);
        post.timer.schedule(post.uploadTask, 0L, 1000L);
        post.sendButton.setClickable(false);
    }

}
