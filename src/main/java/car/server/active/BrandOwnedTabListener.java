/*
 * Switches WyMyBrand to tab 2 without any request, showing the first indicator, an orange first
 * button and flipper child 0. A click while already on tab 2 does nothing.
 */
package car.server.active;

import android.view.View;

import car.server.R;

class BrandOwnedTabListener implements View.OnClickListener {
	
	BrandOwnedTabListener(WyMyBrand brand) {
		this.brand = brand;
	}
	
	final WyMyBrand brand;

	@Override
	public void onClick(View v) {
		if (brand.currentTab != 2) {
			brand.currentTab = 2;
			
			// 调整底部导航条
			brand.addModelButton.setVisibility(View.GONE);
			brand.firstIndicator.setVisibility(View.VISIBLE);
			brand.secondIndicator.setVisibility(View.INVISIBLE);
			brand.thirdIndicator.setVisibility(View.INVISIBLE);
			
			// 调整按钮文字及图标
			brand.firstTabButton.setTextColor(brand.getResources().getColor(R.color.tab_text_orange));
			brand.secondTabButton.setTextColor(brand.getResources().getColor(R.color.tab_text_gray));
			brand.thirdTabButton.setTextColor(brand.getResources().getColor(R.color.tab_text_gray));
			
			brand.flipper.setDisplayedChild(0);
		}
	}
	
}
