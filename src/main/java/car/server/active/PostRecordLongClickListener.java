/*
 * Starts a voice recording on a long press. It disables the camera and send buttons, resets the
 * label and audioLength, and releases any player. It starts a CountUpTask on a new daemon timer
 * that ticks every second and shows the stop image. A new AudioRecorder is started, and its file
 * path is kept in imageUrls for upload.
 */
package car.server.active;

import android.view.View;

import car.server.R;
import car.server.util.AudioRecorder;

import java.util.Timer;

class PostRecordLongClickListener implements View.OnLongClickListener {
    final WyPost post;

    PostRecordLongClickListener(WyPost post2) {
        this.post = post2;
    }

    @Override
    public boolean onLongClick(View view) {
        post.cameraButton.setClickable(false);
        post.sendButton.setClickable(false);
        post.cancelTasks();
        post.titleView.setText("0:00");
        post.audioLength = 0;
        if (post.voicePlayer.getPlayer() != null) {
            post.voicePlayer.release();
        }
        post.pollTask = new CountUpTask(post);
        post.timer = new Timer(true);
        post.timer.schedule(post.pollTask, 0L, 1000L);
        post.sendButton.setBackgroundResource(R.drawable.post_audio_stop_bt);

        post.voiceRecorder = new AudioRecorder("wy_audo_cache");
        // imageUrls is set before start so that a started recording can be submitted. It is
        // cleared again if start fails.
        post.imageUrls = post.voiceRecorder.filePath;
        try {
            post.voiceRecorder.start();
            // stop recording after one minute
            post.handler.sendEmptyMessageDelayed(11123, 60000);
        } catch (Exception e) {
            // On a failed start the timer is cancelled and both buttons restored. Long press is
            // turned off, so the voice button cannot record again until the delete button turns it
            // back on.
            e.printStackTrace();
            post.cancelTasks();
            post.cameraButton.setClickable(true);
            post.sendButton.setClickable(true);
            post.sendButton.setBackgroundResource(R.drawable.post_audio_start_bt);
            post.imageUrls = null;
            post.voiceButton.setLongClickable(false);
        }
        return false;
    }

}
