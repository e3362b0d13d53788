/*
 * Settings button built from XML. Both constructors inflate layout_left_profile into this layout
 * and set the divider background, so the button's content comes entirely from that layout.
 */
package car.server.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import car.server.R;

/**
 * WySettingButton类
 * 封装了设置按钮的布局和背景
 */
public class WySettingButton extends RelativeLayout {
    private LayoutInflater inflater=null;
    
    public WySettingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }
    
    public WySettingButton(Context context, AttributeSet attrs,int defStyle) {
        super(context, attrs,defStyle);
        this.init(context);
    }

    public void init(Context context)
    {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_left_profile,this);
        // Set after inflation, on this layout itself rather than on the inflated children.
        super.setBackgroundResource(R.drawable.hd_left_profile_divider_bg);
    }
}
