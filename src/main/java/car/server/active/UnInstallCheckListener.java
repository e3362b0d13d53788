package car.server.active;

import android.view.View;

class UnInstallCheckListener implements View.OnClickListener{
	final WyUnInstall install;
	
	UnInstallCheckListener(WyUnInstall install){
		this.install = install;
	}
	
	/**
	 * Flips checked only; no view is updated to match here.
	 */
	@Override
	public void onClick(View v) {
		/* 判断是否是打勾或是勾叉 */
		if (install.plugin.checked)
			install.plugin.checked = false;
		else
			install.plugin.checked = true;
	}
}
