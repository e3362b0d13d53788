/*
 * Adds a pull-to-refresh header to ListView. A hidden header row is added at construction, and
 * touch moves at the top of the list drag it into view while stepping a small state machine.
 * Releasing past the threshold fires the listener. The header stays hidden through a negative top
 * padding equal to its measured height, and dragging reduces that padding by one third of the
 * finger travel. A refresh stays in REFRESHING until the caller calls setLastUpdateTime, and until
 * setOnRefreshListener is called all touches go straight to ListView.
 */
package car.server.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import car.server.R;

/**
 * 下拉刷新
 */
public class MyListView extends ListView {
	private LinearLayout headerView;
	private ImageView arrowImage;
	private ProgressBar progressBar;
	private TextView tipText;// 下拉刷新
	private TextView timeText;
	private LayoutInflater inflater;
	/**
	 * Measured once in init. It serves both as the hiding offset (padding of minus this value) and
	 * as the pull threshold, counted in thirds of finger travel.
	 */
	private int headerHeight;// header的高度
	private boolean isTouching = false;
	private int touchStartY;	// 开始按下时的Y坐标,用来区分是否是滚动
	private final static int REFRESH = 0;
	private final static int PULL_TO_REFRESH = 1;
	private final static int REFRESHING = 2;
	private final static int DONE = 3;
	private final static int LOADING = 4;
	/**
	 * Holds one of the five constants above. Init sets it to DONE, and after that only
	 * onTouchEvent and setLastUpdateTime change it.
	 */
	private int refreshState;
	private RotateAnimation rotateUpAnimation;
	private RotateAnimation rotateDownAnimation;
	/**
	 * Set when a drag crosses into REFRESH, so that dropping back to PULL_TO_REFRESH plays the
	 * arrow's reverse rotation. It is cleared on release.
	 */
	private boolean isReleased;
	private ActionListener refreshListener;
	/**
	 * Stays false until a listener is registered, and while false onTouchEvent skips all header
	 * handling.
	 */
	private boolean refreshEnabled;

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public MyListView(Context context) {
		super(context);
		init(context);
	}

	/***
	 * 初始化
	 */
	private void init(Context context) {
		inflater = LayoutInflater.from(context);
		headerView = (LinearLayout) inflater.inflate(R.layout.pulltorefresh_header, null);
		arrowImage = (ImageView) headerView.findViewById(R.id.image_arrow);
		arrowImage.setMinimumWidth(70);
		arrowImage.setMinimumHeight(50);
		progressBar = (ProgressBar) headerView.findViewById(R.id.progressBar);
		tipText = (TextView) headerView.findViewById(R.id.text_pull);
		timeText = (TextView) headerView.findViewById(R.id.text_last_update_time);
		// The header is not attached or laid out yet, so it is measured by hand to learn its
		// height before it is hidden.
		measureView(headerView);
		headerHeight = headerView.getMeasuredHeight();
		// A negative top padding of the full height pushes the header content out of view while it
		// stays in the list.
		headerView.setPadding(0, -1 * headerHeight, 0, 0);
		headerView.invalidate();
		// Added as a non-selectable header in the constructor, so it is in place before any
		// adapter is set, as older ListView versions require.
		this.addHeaderView(headerView, null, false);
		// Turns the arrow 180 degrees about its centre in 250 ms when the pull crosses the
		// threshold. Fill-after keeps it turned once the animation ends.
		rotateUpAnimation = new RotateAnimation(0.0f, -180.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotateUpAnimation.setInterpolator(new LinearInterpolator());
		rotateUpAnimation.setDuration(250);
		rotateUpAnimation.setFillAfter(true);

		// The reverse turn back to 0 degrees, shorter at 200 ms, used when the pull falls below
		// the threshold again.
		rotateDownAnimation = new RotateAnimation(-180.0f, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotateDownAnimation.setInterpolator(new LinearInterpolator());
		rotateDownAnimation.setDuration(200);
		rotateDownAnimation.setFillAfter(true);
		
		refreshState = DONE;
		refreshEnabled = false;
	}

	/***
	 * 测量headerview的尺寸
	 * 
	 * @param child
	 */
	private void measureView(View child) {
		ViewGroup.LayoutParams params = child.getLayoutParams();
		if (params == null) {
			params = new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT);
		}
		// Width uses an unconstrained parent spec. A positive layout height is measured exactly,
		// and wrap or match parent becomes UNSPECIFIED so the header reports its natural height.
		int width = ViewGroup.getChildMeasureSpec(0, 0, params.width);
		int lpHeight = params.height;
		int height;
		if (lpHeight > 0) {
			height = MeasureSpec.makeMeasureSpec(lpHeight,
					MeasureSpec.EXACTLY);
		} else {
			height = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}
		child.measure(width, height);
	}
	
	private void notifyRefresh() {
		if (refreshListener != null) {
			refreshListener.onAction();
		}
	}
	
	/**
	 * Sets the header's time label, then hands the adapter to ListView; the header row was already
	 * added in init.
	 */
	public void setAdapterWithTime(BaseAdapter adapter, String lastUpdateTime) {
		timeText.setText("最近更新:" + lastUpdateTime);
		super.setAdapter(adapter);
	}

	public void setOnRefreshListener(ActionListener listener) 
	{
		this.refreshListener = listener;
		this.refreshEnabled = true;
	}
	
	/**
	 * Ends a refresh: it forces DONE, updates the time label and, through updateHeaderState, hides
	 * the header again. It is the only way out of REFRESHING, because onTouchEvent ignores moves
	 * and releases in that state.
	 */
	public void setLastUpdateTime(String time) 
	{
		refreshState = DONE;
		timeText.setText("最近更新:" + time);
		updateHeaderState();
	}
		
	/**
	 * Applies the current state's look to the header. Only REFRESHING and DONE set the padding; in
	 * the two drag states onTouchEvent sets it after each move.
	 */
	private void updateHeaderState() 
	{

		switch (refreshState) {
		case REFRESH:
			arrowImage.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			tipText.setVisibility(View.VISIBLE);
			timeText.setVisibility(View.VISIBLE);

			arrowImage.clearAnimation();
			arrowImage.startAnimation(rotateUpAnimation);

			tipText.setText("松开刷新");
			break;
		case PULL_TO_REFRESH:
			progressBar.setVisibility(View.GONE);
			tipText.setVisibility(View.VISIBLE);
			timeText.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.VISIBLE);
			// The reverse arrow animation plays only when coming back from REFRESH. Entering from
			// DONE shows the arrow unrotated.
			if (isReleased) 
			{// 是由松开刷新状态转变来的
				isReleased = false;
				arrowImage.clearAnimation();
				arrowImage.startAnimation(rotateDownAnimation);
				tipText.setText("下拉刷新");
			} 
			else 
			{
				tipText.setText("下拉刷新");
			}
			break;

		case REFRESHING:
			// Zero padding shows the whole header for as long as the refresh lasts.
			headerView.setPadding(0, 0, 0, 0);
			progressBar.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.GONE);
			tipText.setText("正在刷新...");
			timeText.setVisibility(View.VISIBLE);
			break;
		case DONE:
			headerView.setPadding(0, -1 * headerHeight, 0, 0);
			progressBar.setVisibility(View.GONE);
			arrowImage.clearAnimation();
			// Clearing the animation and reloading the image leave the arrow unrotated for the
			// next pull.
			arrowImage.setImageResource(R.drawable.ic_listview_header_arrow);
			tipText.setText("下拉刷新");
			timeText.setVisibility(View.VISIBLE);
			break;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(!refreshEnabled) {
			return super.onTouchEvent(event);
		}
		
		// Every branch falls through to ListView's own handling at the end, so normal scrolling
		// keeps working.
		switch (event.getAction()) 
		{
			case MotionEvent.ACTION_UP:
				// A release in PULL_TO_REFRESH collapses the header without refreshing, and a
				// release in REFRESH starts a refresh and calls the listener. The checks run in
				// sequence, so a state set by one check is not picked up by a later one.
				if (refreshState != REFRESHING && refreshState != LOADING) 
				{
					if (refreshState == DONE) {
						// 什么都不做
					}

					if (refreshState == PULL_TO_REFRESH) {
						refreshState = DONE;
						updateHeaderState();
					}

					if (refreshState == REFRESH) 
					{
						refreshState = REFRESHING;
						updateHeaderState();
						notifyRefresh();
					}
				}
				isTouching = false;
				isReleased = false;
				break;
	
			// Tracking starts only when the list is scrolled to its first item; otherwise the drag
			// is plain scrolling.
			case MotionEvent.ACTION_DOWN:
				// 第一个可见Item的位置为0表示ListView滚动到头
				if (this.getFirstVisiblePosition() == 0 && !isTouching) {
					isTouching = true;
					touchStartY = (int) event.getY();
				}
				break;
	
			case MotionEvent.ACTION_MOVE:
				int currentY = (int) event.getY();
				// Covers a gesture that began lower down and scrolled up to the top. The start Y
				// becomes the point where the top was reached, so the pull distance starts at
				// zero.
				if (!isTouching && this.getFirstVisiblePosition() == 0) {
					isTouching = true;
					touchStartY = currentY;
				}
				if (!(refreshState == REFRESHING) && isTouching
						&& !(refreshState == LOADING)) {
					// 松开刷新状态
					if (refreshState == REFRESH) {
						// Keeps the list pinned at the top while the header is being dragged.
						this.setSelection(0);
						// With headerHeight 60, a drag of 150 px gives 50, which is below 60, so
						// the state drops back to PULL_TO_REFRESH. A drag at or above the start
						// point goes to DONE.
						if ((currentY - touchStartY) / 3 < headerHeight
								&& (currentY - touchStartY) > 0) {
							refreshState = PULL_TO_REFRESH;
							updateHeaderState();
						} else if (currentY - touchStartY <= 0) {
							refreshState = DONE;
							updateHeaderState();
						}
					}
					// 下拉刷新状态
					if (refreshState == PULL_TO_REFRESH) {
						this.setSelection(0);
						// 下拉到可以进入松开刷新的状态
						if ((currentY - touchStartY) / 3 >= headerHeight) {
							refreshState = REFRESH;
							isReleased = true;
							updateHeaderState();
						}
						// 上推到顶了
						else if (currentY - touchStartY <= 0) {
							refreshState = DONE;
							updateHeaderState();
						}
					}
	
					// 还没有执行刷新，重新按下
					if (refreshState == DONE && currentY - touchStartY > 0) {
						refreshState = PULL_TO_REFRESH;
						updateHeaderState();
					}
	
					if (refreshState == PULL_TO_REFRESH) {
						// Reveals the header by a third of the drag: a height of 60 and a 90 px
						// drag give padding -30, so half the header is visible.
						headerView.setPadding(0, -1 * headerHeight
								+ (currentY - touchStartY) / 3, 0, 0);
					}
	
					if (refreshState == REFRESH) {
						// Past the threshold the padding turns positive and leaves space above the
						// header; a 240 px drag with height 60 gives 20.
						headerView.setPadding(0, (currentY - touchStartY) / 3
								- headerHeight, 0, 0);
					}
				}
				break;
		}
		return super.onTouchEvent(event);
	}
}
