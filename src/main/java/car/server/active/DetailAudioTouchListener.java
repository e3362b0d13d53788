/*
 * Ends a voice recording on the detail screen. DetailLongPressListener starts the recording, and
 * lifting or cancelling the touch here stops the recorder, its ticker and the pending 60-second
 * message, then uploads the clip. Without a logged-in user id, touches are consumed, and a release
 * opens page 14 instead.
 */
package car.server.active;

import android.view.MotionEvent;
import android.view.View;

import car.server.ActivityNavigator;
import car.server.R;
import car.server.model.index.PrefsStore;
import car.server.util.ScreenUtil;
import car.server.view.LoadingDialog;
import com.media.upload.AudioUploadTask;

import java.io.IOException;

class DetailAudioTouchListener implements View.OnTouchListener {
    DetailAudioTouchListener(WyDetail detail) {
        super();
        this.detail = detail;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (ScreenUtil.isEmpty(PrefsStore.getInstance().getString("aiche_userId"))) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                ActivityNavigator.getInstance().
                        startPageKeepCurrent(14, null);
            }
            // Returning true swallows the gesture, so no long press can start recording while
            // logged out.
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                //停止录音
                detail.dismissActionPopup();
                if (detail.audioRecorder != null) {
                    // Clears the 1123 message that the long press scheduled for the 60-second
                    // mark, so it does not arrive after recording has ended.
                    detail.handler.removeMessages(1123);
                    detail.stopRecorderTimer();
                    detail.rootLayout.setBackgroundResource(R.drawable.bg_pic1);
                    try {
                        // maxAudioSeconds, reset to 0 by the long press, is handed to stop(). An
                        // IOException is only printed, and the upload check still runs.
                        detail.audioRecorder.stop(detail.maxAudioSeconds);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (detail.audioRecorder != null &&
                            !detail.audioRecorder.filePath.equals("")) {
                        LoadingDialog.showLoading();
                        //开始上传
                        new AudioUploadTask(detail.audioRecorder.
                                filePath, detail.handler).execute();
                    }
                    // Released: a later touch must not stop it again or post the clip twice.
                    detail.audioRecorder = null;
                }
                break;
            default:
                break;
        }
        // Returning false lets the view handle the touch itself, which is how its long-press
        // listener gets triggered.
        return false;
    }

    final WyDetail detail;
}
