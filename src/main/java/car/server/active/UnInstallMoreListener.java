/*
 * Expands the plugin description container to fit lineCount + 1 lines and hides the expand
 * control.
 */
package car.server.active;

import android.view.View;

import car.server.util.LogUtil;

class UnInstallMoreListener implements View.OnClickListener{
	final WyUnInstall install;
	
	UnInstallMoreListener(WyUnInstall install){
		this.install = install;
	}
	
	@Override
	public void onClick(View v) {
		LogUtil.error("moremore", "introduce_more");
		// Height is ((lineCount + 1) * 14 + 38) dp plus 10 dp; lineCount 3 at density 2 gives 188
		// + 20 = 208 px.
		install.layoutParams.height = (int) ((int) (((install.lineCount + 1) * 14
				+ 18 + 20) * install.density) + 10.0F
				* install.density);
		install.containerLayout.setLayoutParams(install.layoutParams);
		install.expandLayout.setVisibility(View.INVISIBLE);
	}
}
