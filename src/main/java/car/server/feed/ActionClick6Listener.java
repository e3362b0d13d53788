/*
 * Handles a click on a view in ProfileFragment by opening page 6 through the shared
 * ActivityNavigator. The current page is kept, and no extras are passed.
 */
package car.server.feed;

import android.view.View;

import car.server.ActivityNavigator;

class ActionClick6Listener implements View.OnClickListener {
    final ProfileFragment owner;

    ActionClick6Listener(ProfileFragment fragment) {
        owner = fragment;
    }

    public final void onClick(View v) {
        ActivityNavigator.getInstance().startPageKeepCurrent(6, null);
    }
}
