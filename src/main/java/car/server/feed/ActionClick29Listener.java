/*
 * Handles a click on a view in ProfileFragment by opening page 29 through the shared
 * ActivityNavigator. The current page is kept, and no extras are passed.
 */
package car.server.feed;

import android.view.View;

import car.server.ActivityNavigator;

class ActionClick29Listener implements View.OnClickListener {
    final ProfileFragment owner;

    ActionClick29Listener(ProfileFragment fragment) {
        owner = fragment;
    }

    public final void onClick(View v) {
        ActivityNavigator.getInstance().startPageKeepCurrent(29, null);
    }
}
