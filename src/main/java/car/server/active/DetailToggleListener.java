/*
 * Switches the detail screen's bottom bar between text and voice input, with detail.isRefreshing
 * as the mode flag; true means voice. Voice mode hides the text box and send button, shows the
 * hint, and makes rootLayout clickable with the recording background. The other branch reverses
 * each change.
 */
package car.server.active;

import android.view.View;

import car.server.R;

class DetailToggleListener implements View.OnClickListener {
    DetailToggleListener(WyDetail detail) {
        super();
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        if (!detail.isRefreshing) {
            detail.replyInput.setVisibility(View.INVISIBLE);
            detail.backButton.setImageResource(R.drawable.btn_voice_bg);
            detail.replyHint.setVisibility(View.VISIBLE);
            detail.rootLayout.setClickable(true);
            // bg_pic1 is also what DetailAudioTouchListener restores when a recording ends.
            detail.rootLayout.setBackgroundResource(R.drawable.bg_pic1);
            detail.sendButton.setVisibility(View.INVISIBLE);
            detail.isRefreshing = true;
        } else {
            detail.replyInput.setVisibility(View.VISIBLE);
            detail.replyHint.setVisibility(View.INVISIBLE);
            detail.backButton.setImageResource(R.drawable.btn_back_bg);
            detail.rootLayout.setBackgroundResource(R.drawable.bottom_background_holo);
            detail.sendButton.setVisibility(View.VISIBLE);
            detail.rootLayout.setClickable(false);
            detail.isRefreshing = false;
        }
    }

    final WyDetail detail;
}
