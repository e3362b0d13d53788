/*
 * Switches the order list's ViewPager to page 0 and mirrors PageOneClickListener's styling:
 * nkfTabButton takes the highlight colour, kfTabButton the normal one, and indicatorOne is shown
 * in place of indicatorTwo.
 */
package car.server.active;

import android.support.v4.view.ViewPager;
import android.view.View;

import car.server.R;

class PageZeroClickListener implements View.OnClickListener {
	
	final WyAmerceOrderList list;

	PageZeroClickListener(WyAmerceOrderList list) {
		super();
		this.list = list;
	}

	@Override
	public void onClick(View v) {
		((ViewPager)list.findViewById(R.id.amerce_order_list_viewpager)).setCurrentItem(0);

		list.nkfTabButton.setTextColor(list.getResources().getColor(
				R.color.WyTabBarBackground));
		list.kfTabButton.setTextColor(list.getResources().getColor(
				R.color.WyTabTextNormal));
		list.indicatorOne.setVisibility(View.VISIBLE);
		list.indicatorTwo.setVisibility(View.INVISIBLE);
	}
}
