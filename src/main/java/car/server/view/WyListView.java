/*
 * ListView that animates a spring-back at its top and bottom edges. Every touch event passing
 * through dispatchTouchEvent is checked against the visible range. At the top edge the list slides
 * back from its local visible offset and scrolls to 0. At the bottom edge it slides in from half
 * the visible span, but only when the gesture detector reports the event as handled. gestureActive
 * records the detector's answer for the latest event.
 */
package car.server.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.TranslateAnimation;
import android.widget.ListView;

/**
 * 该类封装了一个ListView
 * 实现了列表到达顶部或底部时的回弹效果
 */
public class WyListView  extends ListView {
    boolean gestureActive=false;
    /**
     * Built with a ListOverScrollListener tied to this list; its answers decide gestureActive.
     */
    GestureDetector gestureDetector=new GestureDetector(new ListOverScrollListener(this));
    int touchStartX,touchStartY;


    public WyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WyListView(Context context) {
        super(context);
    }

    public WyListView(Context context, AttributeSet attrs,int defStyle) {
        super(context, attrs,defStyle);
    }

    /*
     * 捕获移动事件，实现回弹效果
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        // 向下已经到最顶部
        if (getFirstVisiblePosition() == 0)
        {
            //如果检测到手势中断
            int action = ev.getAction();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
            {
                if (gestureActive)
                {
                    gestureActive = false;
                }
            }
            //尝试检测滑动手势
            if (!gestureDetector.onTouchEvent(ev))
            {
                gestureActive = false;
            }
            else
            {
                gestureActive = true;
            }
            
            // Runs on every event while the first row is visible, not only on detected gestures.
            // With r.top 40 the list slides from -40 to 0 over 300 ms, and scrollTo(0, 0) clears
            // any view scroll.
            Rect r = new Rect();
            getLocalVisibleRect(r);
            TranslateAnimation transAnm = new TranslateAnimation(0, 0, -r.top, 0);
            transAnm.setDuration(300);
            startAnimation(transAnm);
            scrollTo(0, 0);
        }
        
        // 已经到最底部
        if (getLastVisiblePosition() == (getCount() - 1))
        {
            // When all rows fit on screen, this block runs after the top-edge block for the same
            // event.
            int action = ev.getAction();
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_CANCEL)
            {
                if (gestureActive)
                {
                    gestureActive = false;
                }
            }
            //尝试检测滑动手势
            if (!gestureDetector.onTouchEvent(ev))
            {
                gestureActive = false;
            }
            else
            {
                gestureActive = true;
            }
            
            // Only runs when the detector consumed this event. With r.top 0 and r.bottom 800 the
            // slide starts at -400 and ends at rest (0).
            if (gestureActive)
            {
                Rect r = new Rect();
                getLocalVisibleRect(r);
                TranslateAnimation transAnm = new TranslateAnimation(
                        0, 0, (-r.top - r.bottom) / 2,
                        0);
                transAnm.setDuration(300);
                startAnimation(transAnm);
            }
        }
        // The edge handling never consumes the event; the standard ListView dispatch decides the
        // result.
        return super.dispatchTouchEvent(ev);
    }
}
