/*
 * Switches the post screen between text and voice input by flipping isAudioPost. Leaving voice
 * mode focuses and shows the text editor, hides the voice button, location row and camera button,
 * and opens the keyboard. Entering voice mode hides the keyboard and editor, shows those three
 * controls and recolours the voice layout. The back button image changes to offer the other mode.
 */
package car.server.active;

import android.view.View;

import car.server.R;

class PostInputToggleClickListener implements View.OnClickListener {
    final WyPost post;

    PostInputToggleClickListener(WyPost wypost) {
        post = wypost;
    }

    @Override
    public void onClick(View view) {
        if (post.isAudioPost) {
            post.isAudioPost = false;
            post.contentEdit.requestFocus();
            post.backButton.setImageResource(R.drawable.detail_voice);
            post.voiceButton.setVisibility(View.INVISIBLE);
            post.voiceLayout.setBackgroundResource(R.drawable.corners);
            post.contentEdit.setVisibility(View.VISIBLE);
            post.locationLayout.setVisibility(View.INVISIBLE);
            post.cameraButton.setVisibility(View.INVISIBLE);
            post.inputMethodManager.showSoftInput(post.contentEdit, 0);
            return;
        } else {
            post.isAudioPost = true;
            post.inputMethodManager.hideSoftInputFromWindow(post.contentEdit.getWindowToken(), 2);
            post.backButton.setImageResource(R.drawable.detail_text);
            post.voiceButton.setVisibility(View.VISIBLE);
            post.voiceLayout.setBackgroundColor(post.getResources().getColor(R.color.fashionBgColor));
            post.contentEdit.setVisibility(View.INVISIBLE);
            post.locationLayout.setVisibility(View.VISIBLE);
            post.cameraButton.setVisibility(View.VISIBLE);
            return;
        }
    }
}
