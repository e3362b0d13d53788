/*
 * Gives WyListView a rubber-band overscroll, in which only onScroll acts. It shifts the whole list
 * by half the finger travel when a drag goes past the top or bottom. It reads gestureActive and
 * writes touchStartY and touchStartX on the list: touchStartY is where the stretch is measured
 * from and touchStartX holds the current travel.
 */
package car.server.view;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class ListOverScrollListener implements GestureDetector.OnGestureListener {
	final WyListView listView;

	ListOverScrollListener(WyListView listView) {
		this.listView = listView;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {

		boolean isScroll = false;
		int firstVisibleItem = listView.getFirstVisiblePosition();
		int lastVisibleItem = listView.getLastVisiblePosition();
		int totleItem = listView.getCount();

		// While a gesture is active away from both ends of the list, any offset already applied is
		// cleared.
		if (listView.gestureActive && firstVisibleItem != 0
				&& lastVisibleItem != totleItem - 1) {
			listView.scrollTo(0, 0);
		} else {

			View header_view = listView.getChildAt(firstVisibleItem);
			View footer_view = listView.getChildAt(lastVisibleItem - 1);
			if (!listView.gestureActive) {
				// Until a stretch is under way the start point follows every move, so travel is
				// measured from where the edge was reached.
				listView.touchStartY = (int) e2.getRawY();
			}

			if (header_view != null
					&& (listView.gestureActive || (firstVisibleItem == 0
							&& header_view.getTop() == 0 && distanceY < 0))) {
				// Pulling down from raw y 300 to 420 gives 300 - 420 = -120, and scrollTo(0, -60)
				// shows the content 60 px lower.
				listView.touchStartX = (int) (listView.touchStartY - e2
						.getRawY());
				listView.scrollTo(0, (listView.touchStartX / 2));
				listView.postInvalidate();
				isScroll = true;
			} else {
				// Bottom edge of the last child, or 0 with no children; the end is reached when it
				// is at or above the height minus the bottom padding.
				int top = listView.getChildCount() == 0 ? 0 : listView.getChildAt(listView.getChildCount() - 1)
						.getBottom();
				int listPadding = listView.getHeight()
						- listView.getPaddingBottom();
				if (footer_view != null
						&& (listView.gestureActive || (lastVisibleItem == totleItem - 1
								&& top <= listPadding && distanceY > 0))) {
					Log.d("bottom", "bottom");

					// Mirrors the top case: pushing up from 500 to 400 gives -100, and scrollTo(0,
					// 50) lifts the content by 50 px.
					listView.touchStartX = (int) (e2.getRawY() - listView
							.touchStartY);
					listView.scrollTo(0, (-listView.touchStartX / 2));
					listView.postInvalidate();

					isScroll = true;
				}
			}
		}
		// True only when an offset was applied in this call.
		return isScroll;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

}
