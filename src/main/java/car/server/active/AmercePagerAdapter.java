package car.server.active;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The list holds the page views themselves, so isViewFromObject compares by identity.
 */
public class AmercePagerAdapter extends PagerAdapter {

	final WyAmerceOrderList amerceList;
	
	public List pageViews;

	public AmercePagerAdapter(WyAmerceOrderList wyActivity, List paramList) {
		amerceList = wyActivity;
		pageViews = paramList;
	}

	/**
	 * Returning null means no page state is kept across restores.
	 */
	@Override
	public Parcelable saveState() {
		return null;
	}

	/**
	 * Each page's view is added at index 0, and that same view is returned as the page key.
	 */
	@Override
	public Object instantiateItem(View paramView, int paramInt) {
		if (pageViews == null) {
			pageViews = new ArrayList();
		}
		View localView = (View) pageViews.get(paramInt);
		if (localView != null) {
			((ViewPager) paramView).addView(localView, 0);
		}
		return pageViews.get(paramInt);
	}

	@Override
	public void restoreState(Parcelable paramParcelable, ClassLoader paramClassLoader) {

	}

	@Override
	public void startUpdate(View paramView) {

	}

	@Override
	public void destroyItem(View paramView, int paramInt, Object paramObject) {
		((ViewPager) paramView).removeView((View) pageViews.get(paramInt));
	}

	@Override
	public boolean isViewFromObject(View paramView, Object paramObject) {
		return paramView == paramObject;
	}

	@Override
	public int getCount() {
		return pageViews.size();
	}

	@Override
	public void finishUpdate(View paramView) {
	
	}
}
