package car.server.active;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class AmercePagerAdapter extends PagerAdapter {

	final WyAmerceOrderList amerceList;
	
	public List pageViews;

	public AmercePagerAdapter(WyAmerceOrderList wyActivity, List views) {
		amerceList = wyActivity;
		pageViews = views;
	}

	/**
	 * No pager state is kept, so there is nothing to save or restore.
	 */
	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		if (pageViews == null) {
			pageViews = new ArrayList();
		}
		// The view is added at child index 0 and returned as the page key. A null entry is not
		// added, and null is returned for it.
		View page = (View) pageViews.get(position);
		if (page != null) {
			((ViewPager) container).addView(page, 0);
		}
		return pageViews.get(position);
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {

	}

	@Override
	public void startUpdate(View container) {

	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) pageViews.get(position));
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getCount() {
		return pageViews.size();
	}

	@Override
	public void finishUpdate(View container) {
	
	}
}
