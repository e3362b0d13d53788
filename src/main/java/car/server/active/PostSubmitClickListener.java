/*
 * Submits the post. A text post is refused with a toast when it is longer than 140 trimmed
 * characters. Otherwise the keyboard is hidden, the upload state is reset and a loading dialog is
 * shown. A voice post with a recorded file path first uploads the clip through AudioUploadTask,
 * which reports to post.handler. Any other post goes straight to submitPost.
 */
package car.server.active;

import android.view.View;

import car.server.util.ToastUtil;
import car.server.view.LoadingDialog;
import com.media.upload.AudioUploadTask;

class PostSubmitClickListener implements View.OnClickListener {
    final WyPost post;

    PostSubmitClickListener(WyPost wypost) {
        this.post = wypost;
    }

    @Override
    public void onClick(View v) {
        // The check is on the trimmed text, so 140 characters pass and 141 are refused.
        if (!post.isAudioPost && post.contentEdit.getText().toString().trim().length() >= 141) {
            ToastUtil.show("字数不能超过140");
            return;
        }
        post.inputMethodManager.hideSoftInputFromWindow(post.contentEdit.getWindowToken(), 0);
        post.imageUploadIndex = 0;
        post.hasAudio = false;
        post.recording = true;
        LoadingDialog.showLoading();
        if (!post.isAudioPost || post.imageUrls == null || post.imageUrls.equals("")) {
            post.submitPost();
            return;
        } else {
            AudioUploadTask uploadTask = new AudioUploadTask(post.imageUrls, post.handler);
            uploadTask.execute(new Void[]{});
            return;
        }
    }
}
