/*
 * Builds a four-page guide pager for WyPlointLayout. The constructor creates one full-size
 * ImageView per drawable in imageResIds and keeps them in views, and the ViewPager adds and
 * removes those same views by position. Only the last page gets the listeners that close the
 * guide, and saving or restoring state does nothing, so the page position is not kept.
 */
package car.server.view;

import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import car.server.R;

public class ImagePagerAdapter extends PagerAdapter {

	public int[] imageResIds;

	public List views = new ArrayList();

	/**
	 * Set from imageResIds.length in the constructor and returned by getCount; it does not follow
	 * later changes to imageResIds or views.
	 */
	int count = 0;

	final WyPlointLayout layout;

	public ImagePagerAdapter(WyPlointLayout layout) {
		this.layout = layout;
		imageResIds = new int[] { R.drawable.point1, R.drawable.point2,
				R.drawable.point3, R.drawable.point4 };
		count = imageResIds.length;
		// One LayoutParams object is shared by all four images.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		for (int i = 0; i < imageResIds.length; i++) {
			ImageView image = new ImageView(layout.context);
			image.setLayoutParams(lp);
			// FIT_XY stretches each image to fill the whole page regardless of its aspect ratio.
			image.setScaleType(ImageView.ScaleType.FIT_XY);
			image.setImageResource(imageResIds[i]);
			views.add(image);
		}

		// The last page closes the guide on tap or on a swipe to the left
		((View) views.get(imageResIds.length - 1)).setOnClickListener(
				new PointClickListener(this, layout));
		((View) views.get(imageResIds.length - 1)).setOnTouchListener(
				new PointTouchListener(this, layout));
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView((View) views.get(position), 0);
		// The page object is the view itself, which is what the identity check in isViewFromObject
		// relies on.
		return views.get(position);
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {

	}

	@Override
	public void startUpdate(View container) {

	}

	/**
	 * The view is only detached from the pager and stays in views, so instantiateItem can add the
	 * same instance again later.
	 */
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) views.get(position));

	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public void finishUpdate(View container) {

	}

}
