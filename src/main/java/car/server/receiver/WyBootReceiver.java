/*
 * Receives broadcasts and takes no action, because onReceive has an empty body.
 */
package car.server.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class WyBootReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
