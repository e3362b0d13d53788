/*
 * Back button of the find-friends page: goes back one page through ActivityNavigator and passes no
 * bundle.
 */
package car.server.active;

import android.os.Bundle;
import android.view.View;

import car.server.ActivityNavigator;

class FindFriendsLoginListener implements View.OnClickListener {
	final WyFindFriends friends;

	FindFriendsLoginListener(final WyFindFriends friends) {
		this.friends = friends;
	}

	@Override
	public void onClick(View arg0) {
		ActivityNavigator.getInstance().goBack((Bundle) null);
	}

}
