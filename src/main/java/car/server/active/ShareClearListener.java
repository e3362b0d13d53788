/*
 * Dialog button handler that empties the share screen's content field.
 */
package car.server.active;

import android.content.DialogInterface;

class ShareClearListener implements DialogInterface.OnClickListener {
    ShareClearListener(ShareActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        activity.contentEdit.setText("");
    }

    final ShareActivity activity;
}
