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
		// Only plugin 1 (order notices) opens page 6, its orders. Others ignore the click.
		if (install.plugin.id == 1) {
			ActivityNavigator.getInstance().startPageKeepCurrent(
					6, null);
		}
	}
}
