package car.server.view;

import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.support.v4.view.x;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import car.server.R;

public class ImagePagerAdapter extends x {

	public int[] imageResIds;

	public List views = new ArrayList();

	int count = 0;

	final WyPlointLayout layout;

	public ImagePagerAdapter(WyPlointLayout layout) {
		this.layout = layout;
		imageResIds = new int[] { R.drawable.point1, R.drawable.point2,
				R.drawable.point3, R.drawable.point4 };
		count = imageResIds.length;
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -1);
		for (int i = 0; i < imageResIds.length; i++) {
			ImageView image = new ImageView(layout.context);
			image.setLayoutParams(lp);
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
	public Parcelable a() {
		return null;
	}

	@Override
	public Object a(View container, int position) {
		((ViewPager) container).addView((View) views.get(position), 0);
		return views.get(position);
	}

	@Override
	public void a(Parcelable state, ClassLoader loader) {

	}

	@Override
	public void a(View container) {

	}

	@Override
	public void a(View container, int position, Object object) {
		((ViewPager) container).removeView((View) views.get(position));

	}

	@Override
	public boolean a(View view, Object object) {
		return view == object;
	}

	@Override
	public int b() {
		return count;
	}

	@Override
	public void b(View container) {

	}

}
