/*
 * Layout holding an image ViewPager. Each constructor calls init, which inflates layout_plantimage
 * into this layout, finds plantimage_pager and gives it an ImagePagerAdapter built with this
 * layout. The handler, context and pageOffset fields are package-visible; handler is filled
 * through setHandler.
 */
package car.server.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import car.server.R;

/**
 * WyPlointLayout类
 * 该类封装了一个含ViewPager的布局
 */
public class WyPlointLayout extends RelativeLayout {

    private LayoutInflater inflater=null;
    Handler handler=null;
    float pageOffset=0;
    Context context=null;
    
    public WyPlointLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }
    
    public WyPlointLayout(Context context) {
        super(context);
        this.init(context);
    }
    
    public WyPlointLayout(Context context, AttributeSet attrs,int defStyle) {
        super(context, attrs,defStyle);
        this.init(context);
    }

    public void init(Context context)
    {
        this.context=context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_plantimage, this);
        ViewPager pager=(ViewPager)this.findViewById(R.id.plantimage_pager);
        // The adapter receives this layout, so it has access to the handler, context and
        // pageOffset fields.
        ImagePagerAdapter pagerAdapter=new ImagePagerAdapter(this);
        
        pager.setAdapter(pagerAdapter);
    }
    
    public void setHandler(Handler mhandler)
    {
        handler=mhandler;
    }
}
