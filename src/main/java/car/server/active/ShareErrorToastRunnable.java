/*
 * Shows a toast on the share activity made of the weiboShareFailed string, a colon and the
 * exception's message. The duration literal 1 equals Toast.LENGTH_LONG. The text is built with
 * String.format on the ":%s" pattern appended to the localized string.
 */
package car.server.active;

import android.widget.Toast;

import car.server.R;
import com.share.sina.net.ShareException;

class ShareErrorToastRunnable implements Runnable {

    final ShareActivity activity;
    final ShareException exception;

    ShareErrorToastRunnable(ShareActivity shareState, ShareException shareexception) {
        activity = shareState;
        exception = shareexception;
    }

    @Override
    public void run() {
        Toast.makeText(
                activity,
                String.format((new StringBuilder())
                        .append(activity.getString(R.string.weiboShareFailed)).append(":%s").toString(), new Object[] {
                    exception.getMessage()
                }), 1).show();
    }
}
