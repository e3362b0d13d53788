/*
 * Opens page 19 with the post author's id as targetId.
 */
package car.server.active;

import android.os.Bundle;
import android.view.View;

import car.server.ActivityNavigator;
import car.server.model.Tweet;

class DetailChatListener implements View.OnClickListener {
    DetailChatListener(WyDetail detail, Tweet item) {
        super();
        this.detail = detail;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The page that findPage(19) returns is removed first, so the new page for this author
        // takes its place instead of stacking on top of it.
        ActivityNavigator.getInstance().removePage(ActivityNavigator.getInstance().
                findPage(19));
        final Bundle args = new Bundle();
        args.putString("targetId", String.valueOf(item.userId));
        ActivityNavigator.getInstance().startPageKeepCurrent(19, args);
    }

    final WyDetail detail;
    final Tweet item;
}
