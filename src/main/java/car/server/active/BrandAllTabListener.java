/*
 * Switches WyMyBrand to its tab 0. If firstListAdapter is not built yet, it only sends a type 0
 * GetHisCarsTask request through the shared uploader and shows the loading dialog. On that path it
 * changes neither currentTab nor any view. Otherwise it swaps indicators, text colors and the
 * flipper at once.
 */
package car.server.active;

import android.view.View;

import car.server.R;
import car.server.request.GetHisCarsTask;
import car.server.request.HttpRequest;
import car.server.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

class BrandAllTabListener implements View.OnClickListener {
	
	BrandAllTabListener(WyMyBrand brand) {
		this.brand = brand;
	}
	
	final WyMyBrand brand;

	@Override
	public void onClick(View v) {
		if (brand.currentTab != 0) {
			// pageIndex becomes 0 on both paths, even when only a request is sent.
			brand.pageIndex = 0;
			if (brand.firstListAdapter == null) {
				if (brand.uploader == null) {
					brand.uploader = new HttpRequest();
				}
				
				if (brand.carListTask == null) {
					brand.carListTask = new GetHisCarsTask();
					brand.carListTask.handler = brand.handler;
				}
				
				// The uploader is shared with other WyMyBrand listeners, so its listener must be
				// re-pointed to carListTask before each start.
				brand.uploader.listener = brand.carListTask;
				
				Map<String, String> map = new HashMap<String, String>();
				map.put("type", "0");
				
				brand.uploader.startWith(map);
				LoadingDialog.showLoading();
			} else {
				brand.currentTab = 0;
				
				// 调整底部导航条
				brand.addModelButton.setVisibility(View.VISIBLE);
				brand.firstIndicator.setVisibility(View.INVISIBLE);
				brand.secondIndicator.setVisibility(View.INVISIBLE);
				brand.thirdIndicator.setVisibility(View.VISIBLE);
				
				// 调整按钮文字及图标
				brand.firstTabButton.setTextColor(brand.getResources().getColor(R.color.tab_text_gray));
				brand.secondTabButton.setTextColor(brand.getResources().getColor(R.color.tab_text_gray));
				brand.thirdTabButton.setTextColor(brand.getResources().getColor(R.color.tab_text_orange));
				
				// Tab 0 pairs with the third indicator, the orange third button and flipper child
				// 2, not child 0.
				brand.flipper.setDisplayedChild(2);
			}
		}
	}
	
}
