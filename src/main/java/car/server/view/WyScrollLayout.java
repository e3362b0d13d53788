/*
 * ScrollView whose own touch handling is switched off.
 */
package car.server.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * WyScrollLayout类
 * 封装了一个ScrollView
 */
public class WyScrollLayout extends ScrollView {

    public WyScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public WyScrollLayout(Context context) {
        super(context);
    }

    public WyScrollLayout(Context context, AttributeSet attrs,int defStyle){
        super(context, attrs,defStyle);
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        // Returns false without calling super, so ScrollView's drag scrolling in onTouchEvent
        // never runs and touches reaching here are not consumed.
        return false;
    }

}
