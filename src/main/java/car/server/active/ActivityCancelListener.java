/*
 * Forwards a dialog cancel to the held activity as a back-key press. It passes a null key event to
 * onKeyDown so the activity's own back handling runs.
 */
package car.server.active;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;

public class ActivityCancelListener implements DialogInterface.OnCancelListener {
    Activity activity;
    
    public ActivityCancelListener(Activity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onCancel(DialogInterface dialog) {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
    }

}
