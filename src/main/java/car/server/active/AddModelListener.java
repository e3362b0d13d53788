/*
 * Handles the add button on WyMyBrand. It blocks the add with a toast on tab 2, or on tab 1 once
 * five items are listed. Otherwise it fetches car models through the brand's shared uploader.
 */
package car.server.active;

import android.view.View;

import car.server.request.GetCarModelTask;
import car.server.request.HttpRequest;
import car.server.util.ToastUtil;
import car.server.view.LoadingDialog;

class AddModelListener implements View.OnClickListener {
	
	AddModelListener(WyMyBrand brand) {
		this.brand = brand;
	}
	
	final WyMyBrand brand;

	@Override
	public void onClick(View v) {
		if (brand.currentTab == 1 && brand.secondListAdapter != null 
						&& brand.secondListAdapter.getCount() == 5) {
			ToastUtil.show("您最多只能关注5个车型");
		} else {
			if (brand.currentTab == 2) {
				ToastUtil.show("我的车型只能点击修改，不能添加");
			} else {
				if (brand.uploader == null) {
					brand.uploader = new HttpRequest();
				}
				
				if (brand.carModelTask == null) {
					brand.carModelTask = new GetCarModelTask();
					brand.carModelTask.handler = brand.handler;
				}
				
				// The uploader is shared with the tab and delete listeners, so its listener is
				// re-pointed to carModelTask before every start.
				brand.uploader.listener = brand.carModelTask;
				
				brand.uploader.startWith(null);
				LoadingDialog.showLoading();
			}
		}
	}
	
}
