/*
 * Switches the order list's ViewPager to page 1 and restyles the tabs to match: kfTabButton takes
 * the highlight colour, nkfTabButton the normal one, and indicatorTwo replaces indicatorOne.
 */
package car.server.active;

import android.support.v4.view.ViewPager;
import android.view.View;

import car.server.R;

class PageOneClickListener implements View.OnClickListener {

	final WyAmerceOrderList list;

	PageOneClickListener(WyAmerceOrderList list) {
		super();
		this.list = list;
	}

	@Override
	public void onClick(View v) {
		((ViewPager)list.findViewById(R.id.amerce_order_list_viewpager)).setCurrentItem(1);
		list.kfTabButton.setTextColor(list.getResources().getColor(
				R.color.WyTabBarBackground));
		list.nkfTabButton.setTextColor(list.getResources().getColor(
				R.color.WyTabTextNormal));
		// INVISIBLE rather than GONE keeps the hidden indicator's space, so the tab bar layout
		// does not shift.
		list.indicatorTwo.setVisibility(View.VISIBLE);
		list.indicatorOne.setVisibility(View.INVISIBLE);

	}
}
