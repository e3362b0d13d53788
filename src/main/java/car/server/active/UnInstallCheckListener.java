package car.server.active;

import android.view.View;

class UnInstallCheckListener implements View.OnClickListener{
	final WyUnInstall install;
	
	UnInstallCheckListener(WyUnInstall install){
		this.install = install;
	}
	
	/**
	 * Flips installed only (unticked = to be uninstalled); no view is updated to match here.
	 */
	@Override
	public void onClick(View v) {
		/* 判断是否是打勾或是勾叉 */
		if (install.plugin.installed)
			install.plugin.installed = false;
		else
			install.plugin.installed = true;
	}
}
