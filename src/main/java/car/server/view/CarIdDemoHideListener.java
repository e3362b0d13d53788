/*
 * Click handler that hides its WyCarIdDemo owner.
 */
package car.server.view;

import android.view.View;

class CarIdDemoHideListener implements View.OnClickListener {
    final WyCarIdDemo owner;
    
    /**
     * 处理点击事件
     */
    @Override
    public void onClick(View v)
    {
        // INVISIBLE keeps the overlay attached, so CarIdDemoShowListener can show the same view
        // again.
        owner.setVisibility(View.INVISIBLE);
    }
    
    // 基本构造方法：
    CarIdDemoHideListener(WyCarIdDemo owner) {
        this.owner = owner;
    }
}
