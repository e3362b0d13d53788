/*
 * Play and stop button for the recorded clip. Running timer tasks are cancelled first. If the
 * player is playing, it is released, the button shows play again and the label shows videoCount.
 * Otherwise the recorder's file starts playing and the button shows stop.
 */
package car.server.active;

import android.view.View;

import car.server.R;
import car.server.util.LogUtil;

class PostPlayClickListener implements View.OnClickListener {
    final WyPost post;

    PostPlayClickListener(WyPost wypost) {
        post = wypost;
    }

    @Override
    public void onClick(View view) {
        LogUtil.debug("播放播放", "播放播放");
        post.cancelTasks();
        if (post.voicePlayer.isPlaying()) {
            post.voicePlayer.release();
            post.sendButton.setBackgroundResource(R.drawable.post_audio_play_bt);
            // Formats videoCount seconds as 0:0N below ten, 0:NN below sixty and 1:00 from sixty
            // up. For example, 7 gives 0:07 and 42 gives 0:42.
            if (post.videoCount < 10) {
                post.titleView.setText((new StringBuilder()).append("0:0").append(post.videoCount).toString());
            } else if (post.videoCount >= 10 && post.videoCount < 60) {
                post.titleView.setText((new StringBuilder()).append("0:").append(post.videoCount).toString());
            } else if (post.videoCount >= 60) {
                post.titleView.setText("1:00");
            }
            return;
        } else {
            view.setClickable(false);
            post.sendButton.setBackgroundResource(R.drawable.post_audio_stop_bt);
            post.voicePlayer.play(post.voiceRecorder.filePath);
            return;
        }
    }
}
