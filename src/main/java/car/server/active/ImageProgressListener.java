/*
 * Image load callback for the full-image popup: shows the popup's progress bar while the image
 * loads and hides it afterward.
 */
package car.server.active;

import android.view.View;
import android.widget.ProgressBar;

import car.server.util.imageutil.ImageLoadCallback;

class ImageProgressListener implements ImageLoadCallback {
    ImageProgressListener(DetailImageClickListener listener,
                          ProgressBar progressBar) {
        super();
        this.listener = listener;
        this.progressBar = progressBar;
    }


    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }


    @Override
    public void hideProgress() {
        // INVISIBLE rather than GONE keeps the bar's space, so the layout does not shift.
        progressBar.setVisibility(View.INVISIBLE);
    }

    final DetailImageClickListener listener;
    final ProgressBar progressBar;
}
