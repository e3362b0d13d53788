/*
 * Click handler on WyModelSelect that goes back to the previous page through ActivityNavigator,
 * passing a null bundle.
 */
package car.server.active;

import android.os.Bundle;
import android.view.View;

import car.server.ActivityNavigator;

class BackToHomeListener implements View.OnClickListener {
	
	BackToHomeListener(WyModelSelect select) {
		this.select = select;
	}
	
	final WyModelSelect select;

	@Override
	public void onClick(View v) {
		ActivityNavigator.getInstance().goBack((Bundle) null);
	}
	
}
