/*
 * Click handler that returns to the previous page without a result Bundle.
 */
package car.server.active;

import android.os.Bundle;
import android.view.View;

import car.server.ActivityNavigator;

class CommentSoftBackListener implements View.OnClickListener {
    CommentSoftBackListener(WyCommentSoft soft) {
        super();
        this.soft = soft;
    }

    @Override
    public void onClick(View v) {
        ActivityNavigator.getInstance().goBack((Bundle) null);
    }


    final WyCommentSoft soft;
}
