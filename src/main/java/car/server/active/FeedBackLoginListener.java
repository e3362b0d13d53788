/*
 * Back button of the feedback page: returns to the previous page through ActivityNavigator.goBack
 * with no bundle.
 */
package car.server.active;

import android.os.Bundle;
import android.view.View;

import car.server.ActivityNavigator;

class FeedBackLoginListener implements View.OnClickListener {
	final WyFeedBack back;

	FeedBackLoginListener(final WyFeedBack back) {
		this.back = back;
	}

	@Override
	public void onClick(View arg0) {
		ActivityNavigator.getInstance().goBack((Bundle) null);
	}

}
