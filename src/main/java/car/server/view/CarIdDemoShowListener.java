/*
 * Shows the plate example overlay for a WyCarDetailLayout. The first click creates a WyCarIdDemo
 * on the application context and adds it to the window manager as a full-screen, centered
 * phone-type window. Later clicks only make that same view visible again, because the hide
 * listener sets it invisible instead of removing it.
 */
package car.server.view;

import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import car.server.CarApplication;

/**
 * 车牌示例弹窗的展示监听器
 */
class CarIdDemoShowListener implements View.OnClickListener {
    final WyCarDetailLayout owner;//宿主layout
    
    // 基本构造方法
    CarIdDemoShowListener(WyCarDetailLayout owner) {
        this.owner = owner;
    }
    
    /**
     * 处理点击事件
     */
    @Override
    public void onClick(View v)
    {
        //构造新的view
        if(owner.carIdDemo==null)
        {
            owner.carIdDemo=new WyCarIdDemo(CarApplication.appContext);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.type = WindowManager.LayoutParams.TYPE_PHONE ;
            // Not focusable, so the overlay takes no key input focus.
            params.flags =  WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            params.width=WindowManager.LayoutParams.FILL_PARENT;
            params.height=WindowManager.LayoutParams.FILL_PARENT;
            params.gravity = Gravity.CENTER;
            params.format=1;
            CarApplication.windowManager.addView(owner.carIdDemo, params);
        }
        owner.carIdDemo.setVisibility(View.VISIBLE);
    }
}
