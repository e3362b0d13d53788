package car.server.active;

import android.view.View;

import car.server.ActivityNavigator;

class UnInstallSubmitListener implements View.OnClickListener{

	final WyUnInstall install;
	
	UnInstallSubmitListener(WyUnInstall install){
		this.install = install;
	}
	
	@Override
	public void onClick(View v) {
		// Only status 1 opens page 6. Other statuses ignore the click.
		if (install.plugin.status == 1) {
			ActivityNavigator.getInstance().startPageKeepCurrent(
					6, null);
		}
	}
}
