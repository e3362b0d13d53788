/*
 * Discards a recorded voice clip. It deletes the recorder's file when it has a non-empty path,
 * cancels running timer tasks and releases the player if one exists. It then resets the button
 * image, the time label and audioLength to their starting state.
 */
package car.server.active;

import android.view.View;

import java.io.File;

import car.server.R;

class PostDeleteRecordClickListener implements View.OnClickListener {
    final WyPost post;

    PostDeleteRecordClickListener(WyPost wypost) {
        post = wypost;
    }

    @Override
    public void onClick(View view) {
        // Long press has to be allowed again here because the touch listener turns it off after
        // each take, and only a long press starts a new recording.
        post.voiceButton.setLongClickable(true);
        if (post.voiceRecorder != null && post.voiceRecorder.filePath != null && !post.voiceRecorder.filePath.equals("")) {
            File file = new File(post.voiceRecorder.filePath);
            file.delete();
        }
        post.cancelTasks();
        if (post.voicePlayer.getPlayer() != null) {
            post.voicePlayer.release();
        }
        post.sendButton.setBackgroundResource(R.drawable.post_audio_start_bt);
        post.titleView.setText("0:00");
        post.audioLength = 0;
        // The deleted clip is no longer there to upload.
        post.imageUrls = null;
    }
}
