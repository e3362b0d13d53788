/*
 * On any click, regardless of tab, reloads car models for WyMyBrand. It points the shared uploader
 * at a lazily created GetCarModelTask and starts it with no parameters, then shows the loading
 * dialog.
 */
package car.server.active;

import android.view.View;

import car.server.request.GetCarModelTask;
import car.server.request.HttpRequest;
import car.server.view.LoadingDialog;

class RefreshBrandListener implements View.OnClickListener {
	
	RefreshBrandListener(WyMyBrand brand) {
		this.brand = brand;
	}
	
	final WyMyBrand brand;

	@Override
	public void onClick(View v) {
		if (brand.uploader == null) {
			brand.uploader = new HttpRequest();
		}
		
		if (brand.carModelTask == null) {
			brand.carModelTask = new GetCarModelTask();
			brand.carModelTask.handler = brand.handler;
		}
		
		brand.uploader.listener = brand.carModelTask;
		
		brand.uploader.startWith(null);
		LoadingDialog.showLoading();
	}
	
}
