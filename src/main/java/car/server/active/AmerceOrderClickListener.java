/*
 * Click handler for the list screen. If its queryHelper is set, a click starts that helper and
 * shows the shared loading dialog; if it is not set, a click does nothing.
 */
package car.server.active;

import android.view.View;

import car.server.view.LoadingDialog;

class AmerceOrderClickListener implements View.OnClickListener {

	final WyAmerceOrderList amerceList;
	
	AmerceOrderClickListener(WyAmerceOrderList amerceList) {
		this.amerceList = amerceList;
	}

	@Override
	public void onClick(View view) {
		if (amerceList.queryHelper != null) {
			this.amerceList.queryHelper.start();
			LoadingDialog.showLoading();
		}
	}

}
