/*
 * Handles the back tap on the software introduction page by asking ActivityNavigator to go back
 * with no bundle.
 */
package car.server.active;

import android.os.Bundle;
import android.view.View;

import car.server.ActivityNavigator;

class SoftwareIntroduceBackListener implements View.OnClickListener{
	final WySoftwareIntroduce introduce;
	
	SoftwareIntroduceBackListener(WySoftwareIntroduce introduce){
		this.introduce = introduce;
	}
	
	@Override
	public void onClick(View v) {
		ActivityNavigator.getInstance().goBack((Bundle) null);
	}
}
