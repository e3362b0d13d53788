/*
 * Handles the back tap on the about page by asking ActivityNavigator to return to the previous
 * page, passing no result bundle.
 */
package car.server.active;

import android.os.Bundle;
import android.view.View;

import car.server.ActivityNavigator;

class AboutNewBackListener implements View.OnClickListener{
	final WyAboutNew activity;
	
	AboutNewBackListener(WyAboutNew activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		ActivityNavigator.getInstance().goBack((Bundle) null);
	}
	
}
