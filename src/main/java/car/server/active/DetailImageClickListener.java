/*
 * Shows a tapped thumbnail full-screen. The ImageView's tag holds the image key, which is loaded
 * without its size suffix into a focusable, full-window popup. The popup has a progress bar and a
 * cancel button that dismisses it.
 */
package car.server.active;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import car.server.R;
import car.server.util.ScreenUtil;

class DetailImageClickListener implements View.OnClickListener {
    DetailImageClickListener(WyDetail detail) {
        super();
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        final ImageView img = (ImageView) v;
        if (img != null) {
            final String key = (String) img.getTag();
            if (!ScreenUtil.isEmpty(key)) {
                // Strips the thumbnail suffix to load the full image, so "a.jpg!300x300" becomes
                // "a.jpg".
                String tag = key.replace("!300x300", "");
                final View popupLayout = detail.inflater.inflate(R.layout.popup_shot_view, null);
                final ProgressBar progressBar = (ProgressBar) popupLayout.findViewById(R.id.progressBar);
                final ImageView shotImg = (ImageView) popupLayout.findViewById(R.id.shot_img);
                // -1 by -1 is MATCH_PARENT in both directions, and true makes the popup focusable.
                PopupWindow popupWindow = new PopupWindow(popupLayout, -1, -1, true);
                shotImg.setTag(tag);
                detail.imageLoader.loadImage(tag, shotImg, new ImageProgressListener(this, progressBar));
                View cancel = popupLayout.findViewById(R.id.cancel);
                cancel.setOnClickListener(new ImagePopupDismissListener(this, popupWindow));
                // On older Android versions, a PopupWindow without a background does not close on
                // back or outside taps.
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
            }
        }
    }

    final WyDetail detail;
}
