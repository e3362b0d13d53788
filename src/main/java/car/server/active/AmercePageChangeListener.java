package car.server.active;

import android.support.v4.view.ViewPager;
import android.view.View;

import car.server.R;

public class AmercePageChangeListener implements ViewPager.OnPageChangeListener {

	final WyAmerceOrderList amerceList;
	int anchorTop;
	int currentPage;

	public AmercePageChangeListener(WyAmerceOrderList wyActivity) {
		this.amerceList = wyActivity;
		currentPage = 0;
		anchorTop = 0;
	}

	@Override
	public void onPageSelected(int page) {
		// The anchor X values are computed on any selection while either is still 0, by which time
		// the buttons have a layout position. For example, a left of 120 gives nkfAnchorX 100 and
		// kfAnchorX 110.
		if ((amerceList.kfAnchorX == 0.0F) || (amerceList.nkfAnchorX == 0.0F)) {
			int[] arrayOfInt = { 0, 0 };
			
			amerceList.nkfAnchorX = (-20 + amerceList.nkfTabButton.getLeft());
			anchorTop = amerceList.nkfTabButton.getTop();
			
			amerceList.kfTabButton.getLocationOnScreen(arrayOfInt);
			amerceList.kfAnchorX = (-10 + amerceList.kfTabButton.getLeft());
		}
		switch (page) {
			case 0:
				if (currentPage == 1) {
					amerceList.nkfTabButton.setTextColor(amerceList.getResources()
							.getColor(R.color.fashionBtcolor_select));
					amerceList.kfTabButton.setTextColor(amerceList.getResources()
							.getColor(R.color.fashionBtcolor));
					amerceList.indicatorOne.setVisibility(View.VISIBLE);
					amerceList.indicatorTwo.setVisibility(View.INVISIBLE);
				}
				break;
			case 1:
				if (currentPage == 0) {
					amerceList.kfTabButton.setTextColor(amerceList.getResources()
							.getColor(R.color.fashionBtcolor_select));
					amerceList.nkfTabButton.setTextColor(amerceList.getResources()
							.getColor(R.color.fashionBtcolor));
					amerceList.indicatorTwo.setVisibility(View.VISIBLE);
					amerceList.indicatorOne.setVisibility(View.INVISIBLE);
				}
				break;
		}
	
		currentPage = page;
	}
	
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) { }
	@Override
	public void onPageScrollStateChanged(int arg0) { }
}
