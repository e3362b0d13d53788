/*
 * Ends the profile setup flow: opens page 19 with the logged-in user's own id from preferences as
 * targetId, then finishes this screen.
 */
package car.server.active;

import android.os.Bundle;
import android.view.View;

import car.server.ActivityNavigator;
import car.server.model.index.PrefsStore;

class CompleteUserEndListener implements View.OnClickListener {
    CompleteUserEndListener(WyCompleteUserEnd end) {
        super();
        this.end = end;
    }

    @Override
    public void onClick(View v) {
        final Bundle args = new Bundle();
        args.putString("targetId", PrefsStore.getInstance().getString("aiche_userId"));
        ActivityNavigator.getInstance().startPageKeepCurrent(19, args);
        end.finish();
    }

    final WyCompleteUserEnd end;
}
