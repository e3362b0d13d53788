/*
 * Loading row shown at the end of a list: a spinning icon with a tip text, which switches to an
 * error state on failure. Every constructor inflates the layout and finds the icon through
 * initView, so showLoading, showError and stopLoading can use loadingIcon directly. When
 * retryRequester is set, a touch on the cell restarts that request and returns the cell to the
 * loading state.
 */
package car.server.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import car.server.R;
import car.server.request.HttpRequest;
import car.server.util.LogUtil;

/**
 * WyLoadingCellView类
 * 此view为表格所显示的列表的加载指示器
 */
public class WyLoadingCellView extends RelativeLayout {

    LayoutInflater inflater=null;
    /**
     * While this is null, touches do nothing beyond the base handling.
     */
    public HttpRequest retryRequester=null;
    ImageView loadingIcon=null;
    //旋转动画器
    private Animation rotateAnimation=null;
    public WyLoadingCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public WyLoadingCellView(Context context) {
        super(context);
        initView(context);
    }
    
    public WyLoadingCellView(Context context, AttributeSet attrs,int defStyle) {
        super(context, attrs,defStyle);
        initView(context);
    }
    
    /**
     * showLoading
     * 显示加载指示器
     */
    public void showLoading()
    {
        //创建旋转动画器
        if(rotateAnimation==null)
        {
            // Built once. 360000 degrees over 800000 ms is 1000 turns in 800 s, or one turn every
            // 0.8 s. It pivots at the centre of the icon's drawable, which must already be set.
            rotateAnimation=new RotateAnimation(0,360000, loadingIcon.getDrawable().getIntrinsicWidth()/2,loadingIcon.getDrawable().getIntrinsicHeight()/2);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            rotateAnimation.setDuration(800000);
            // -1 equals Animation.INFINITE, so the icon spins until stopLoading clears the
            // animation.
            rotateAnimation.setRepeatCount(-1);
        }
        
        //显示自己
        setVisibility(VISIBLE);
        loadingIcon.setVisibility(VISIBLE);
        
        //设置提示文字
        TextView tip=(TextView) findViewById(R.id.fm_info_title);
        if(tip!=null)
        {
            tip.setText("正在加载，请稍候...");
        }
        //开始动画
        loadingIcon.startAnimation(rotateAnimation);
    }
    
    /**
     * initView
     * 初始化加载指示器视图
     * @param context
     */
    public void initView(Context context)
    {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
        //创建子view
        inflater.inflate(R.layout.layout_loading_cell_view, this);
        loadingIcon=(ImageView)findViewById(R.id.loading_cell_view_ward);
    }
    
    public void showError()
    {
        //设置提示文字
        TextView tip=(TextView) findViewById(R.id.fm_info_title);
        if(tip!=null)
        {
            tip.setText("联网失败，点击可重试");
        }
        // The cell itself stays visible after this, so it can still be touched to retry.
        this.stopLoading();
        this.loadingIcon.setVisibility(View.INVISIBLE);
        
    }
    
    /**
     * stopLoading
     * 清除加载动画
     */
    public void stopLoading()
    {   
        // Only the icon's animation is removed; the cell's visibility is left to the caller.
        loadingIcon.clearAnimation();
    }
    
    @Override
    protected void finalize() throws Throwable {
        // Logs when the cell is garbage-collected.
        LogUtil.error("WyLoadingCellView","free");
        super.finalize();
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        super.onTouchEvent(ev);
        if(retryRequester!=null)
        {
            retryRequester.start();
            this.showLoading();
        }
        // Returning false on the down event means the rest of that gesture is not delivered here,
        // so one tap triggers one retry.
        return false;
    }
    
}
