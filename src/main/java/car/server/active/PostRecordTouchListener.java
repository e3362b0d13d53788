/*
 * Ends a recording when the finger lifts from the voice button. Down and other events return
 * false, so the long-click listener still receives them. An up after a long enough press stops the
 * timers, the one-minute auto-stop and the recorder, then shows the play image.
 */
package car.server.active;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import car.server.R;
import car.server.util.ToastUtil;

import java.io.IOException;

class PostRecordTouchListener implements View.OnTouchListener {
    final WyPost post;

    PostRecordTouchListener(WyPost post2) {
        post = post2;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
        switch (motionevent.getAction()) {
        case MotionEvent.ACTION_DOWN:
            break;
        case MotionEvent.ACTION_UP:
            // A true long-clickable flag after a long press means this press recorded. Clearing it means another take
            // needs the delete button, which sets the flag again.
            if (post.voiceButton.isLongClickable()) {
                // A press shorter than the system long-press timeout never started a recording, so
                // nothing is stopped.
                if (motionevent.getEventTime() - motionevent.getDownTime() < ViewConfiguration.getLongPressTimeout()) {
                    break;
                }
                post.voiceButton.setLongClickable(false);
                post.cameraButton.setClickable(true);
                post.sendButton.setClickable(true);
                post.cancelTasks();
                // Removes the pending 11123 message posted when recording started, so the
                // one-minute stop does not also fire after a manual stop.
                post.handler.removeMessages(11123);
                if (post.voicePlayer.getPlayer() != null) {
                    post.voicePlayer.release();
                }
                try {
                    // Passes audioLength, counted up during recording, to the recorder. An
                    // IOException is only printed, and the play image is shown either way.
                    post.voiceRecorder.stop(post.audioLength);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                post.sendButton.setBackgroundResource(R.drawable.post_audio_play_bt);
            } else {
                ToastUtil.show("请点击重录,重新录音");
                return true;
            }
            break;
        }
        return false;
    }

}
