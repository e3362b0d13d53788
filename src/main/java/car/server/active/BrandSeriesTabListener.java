/*
 * Switches WyMyBrand to its tab 1. If secondListAdapter is not built yet, it only sends a type 1
 * GetHisCarsTask request through the shared uploader and shows the loading dialog, leaving
 * currentTab and the views unchanged. Otherwise it swaps indicators, colors and the flipper at
 * once.
 */
package car.server.active;

import android.view.View;

import car.server.R;
import car.server.request.GetHisCarsTask;
import car.server.request.HttpRequest;
import car.server.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

class BrandSeriesTabListener implements View.OnClickListener {
	
	BrandSeriesTabListener(WyMyBrand brand) {
		this.brand = brand;
	}
	
	final WyMyBrand brand;

	@Override
	public void onClick(View v) {
		if (brand.currentTab != 1) {
			// pageIndex becomes 1 on both paths, even when only the request is sent.
			brand.pageIndex = 1;
			if (brand.secondListAdapter == null) {
				if (brand.uploader == null) {
					brand.uploader = new HttpRequest();
				}
				
				if (brand.carListTask == null) {
					brand.carListTask = new GetHisCarsTask();
					brand.carListTask.handler = brand.handler;
				}
				
				brand.uploader.listener = brand.carListTask;
				
				Map<String, String> map = new HashMap<String, String>();
				
				// Type 1 asks for the second list, where BrandAllTabListener sends 0 for the
				// first.
				map.put("type", "1");
				
				brand.uploader.startWith(map);
				LoadingDialog.showLoading();
			} else {
				brand.currentTab = 1;
				
				// 调整底部导航条
				brand.addModelButton.setVisibility(View.VISIBLE);
				brand.firstIndicator.setVisibility(View.INVISIBLE);
				brand.secondIndicator.setVisibility(View.VISIBLE);
				brand.thirdIndicator.setVisibility(View.INVISIBLE);
				
				// 调整按钮文字及图标
				brand.firstTabButton.setTextColor(brand.getResources().getColor(R.color.tab_text_gray));
				brand.secondTabButton.setTextColor(brand.getResources().getColor(R.color.tab_text_orange));
				brand.thirdTabButton.setTextColor(brand.getResources().getColor(R.color.tab_text_gray));
				
				// Tab 1 pairs with the second indicator, the orange second button and flipper
				// child 1.
				brand.flipper.setDisplayedChild(1);
			}
		}
	}
	
}
