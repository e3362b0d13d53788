/*
 * Back tap on the plugin page saves the plugin list first, then asks ActivityNavigator to go back
 * without a bundle.
 */
package car.server.active;

import android.os.Bundle;
import android.view.View;

import car.server.ActivityNavigator;

class UnInstallBackListener implements View.OnClickListener{
	final WyUnInstall install;
	
	UnInstallBackListener(WyUnInstall install){
		this.install = install;
	}
	
	@Override
	public void onClick(View v) {
		install.savePluginList();
		ActivityNavigator.getInstance().goBack((Bundle) null);
	}
}
