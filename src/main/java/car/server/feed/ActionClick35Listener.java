/*
 * Handles a click on a view in ProfileFragment by opening page 35 through the shared
 * ActivityNavigator. The current page is kept, and no extras are passed.
 */
package car.server.feed;

import android.view.View;

import car.server.ActivityNavigator;

class ActionClick35Listener implements View.OnClickListener {
    final ProfileFragment owner;

    ActionClick35Listener(ProfileFragment fragment) {
        owner = fragment;
    }

    public final void onClick(View v) {
        ActivityNavigator.getInstance().startPageKeepCurrent(35, null);
    }
}
