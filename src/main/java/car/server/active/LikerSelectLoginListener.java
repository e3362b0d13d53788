/*
 * Back button of the liker select page: returns to the previous page through ActivityNavigator
 * with a null bundle.
 */
package car.server.active;

import android.os.Bundle;
import android.view.View;

import car.server.ActivityNavigator;

class LikerSelectLoginListener implements View.OnClickListener {
	final WyLikerSelect select;

	LikerSelectLoginListener(final WyLikerSelect select) {
		this.select = select;
	}

	@Override
	public void onClick(View arg0) {
		ActivityNavigator.getInstance().goBack((Bundle) null);
	}

}
