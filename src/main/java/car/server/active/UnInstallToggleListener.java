/*
 * Flips the plugin's switchOn flag and swaps the toggle background to match, so flag and image
 * stay in step.
 */
package car.server.active;

import android.view.View;

import car.server.R;

class UnInstallToggleListener implements View.OnClickListener{
	final WyUnInstall install;
	
	UnInstallToggleListener(WyUnInstall install){
		this.install = install;
	}
	
	@Override
	public void onClick(View v) {
		/* 判断是否是打勾或是勾叉 */
		if (install.plugin.switchOn) {
			install.plugin.switchOn = false;
			install.toggleButton.setBackgroundResource(R.drawable.toggle_off);
		} else {
			install.plugin.switchOn = true;
			install.toggleButton.setBackgroundResource(R.drawable.toggle_on);
		}
	}

}
