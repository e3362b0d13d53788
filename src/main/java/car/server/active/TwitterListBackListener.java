/*
 * Handles the back tap on the tweet list by asking ActivityNavigator to go back with no bundle.
 */
package car.server.active;

import android.os.Bundle;
import android.view.View;

import car.server.ActivityNavigator;

class TwitterListBackListener implements View.OnClickListener{
	final WyTwitterList list;
	
	TwitterListBackListener(WyTwitterList list){
		this.list = list;
	}

	@Override
	public void onClick(View v) {
		ActivityNavigator.getInstance().goBack((Bundle) null);
	}
}
