/*
 * Handles a click by asking the shared ActivityNavigator to go back, passing no bundle.
 */
package car.server.feed;

import android.os.Bundle;
import android.view.View;

import car.server.ActivityNavigator;

class ActionClickNullListener implements View.OnClickListener {
    final ProfileFragment owner;

    ActionClickNullListener(ProfileFragment fragment) {
        owner = fragment;
    }

    public final void onClick(View v) {
    	// The cast gives the null argument a fixed type for overload resolution.
    	ActivityNavigator.getInstance().goBack((Bundle) null);
    }
}
