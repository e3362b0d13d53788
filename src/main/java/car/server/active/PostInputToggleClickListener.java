package car.server.active;

import android.view.View;

class PostInputToggleClickListener implements View.OnClickListener {
    final WyPost post;

    PostInputToggleClickListener(WyPost wypost) {
        post = wypost;
    }

    @Override
    public void onClick(View view) {
        // Switches between text and voice input. Each branch sets every control's visibility, so
        // the two modes never show together.
        if (post.isAudioPost) {
            post.isAudioPost = false;
            post.contentEdit.requestFocus();
            post.backButton.setImageResource(0x7f020044);
            // 4 is View.INVISIBLE, so the hidden control keeps its layout space.
            post.voiceButton.setVisibility(View.INVISIBLE);
            post.voiceLayout.setBackgroundResource(0x7f020033);
            post.contentEdit.setVisibility(View.VISIBLE);
            post.locationLayout.setVisibility(View.INVISIBLE);
            post.cameraButton.setVisibility(View.INVISIBLE);
            post.inputMethodManager.showSoftInput(post.contentEdit, 0);
            return;
        } else {
            post.isAudioPost = true;
            post.inputMethodManager.hideSoftInputFromWindow(post.contentEdit.getWindowToken(), 2);
            post.backButton.setImageResource(0x7f020040);
            post.voiceButton.setVisibility(View.VISIBLE);
            post.voiceLayout.setBackgroundColor(post.getResources().getColor(0x7f07000f));
            post.contentEdit.setVisibility(View.INVISIBLE);
            post.locationLayout.setVisibility(View.VISIBLE);
            post.cameraButton.setVisibility(View.VISIBLE);
            return;
        }
    }
}
