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
        // Re-enables long press so a new recording can start.
        post.voiceButton.setLongClickable(true);
        // The cached file is deleted only when a path exists. The result of delete is not checked.
        if (post.tempFile != null && post.tempFile.filePath != null && !post.tempFile.filePath.equals("")) {
            File file = new File(post.tempFile.filePath);
            file.delete();
        }
        post.cancelTasks();
        if (post.voiceRecorder.getPlayer() != null) {
            post.voiceRecorder.release();
        }
        post.sendButton.setBackgroundResource(R.drawable.post_audio_start_bt);
        post.titleView.setText("0:00");
        post.audioLength = 0;
        // The deleted clip is no longer there to upload.
        post.imageUrls = null;
    }
}
