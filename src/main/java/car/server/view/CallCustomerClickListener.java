/*
 * Click handler that dials the service hotline on every tap through IntentUtil.dialServiceHotline,
 * taking nothing from the clicked view.
 */
package car.server.view;

import android.view.View;

import car.server.util.IntentUtil;

/**
 * 呼叫客服的按钮监听回调
 */
class CallCustomerClickListener implements View.OnClickListener {
    //宿主view
    final WyCallCustomerButton owner;
    
    /**
     * 处理拨号点击
     */
    @Override
    public void onClick(View v){
        IntentUtil.dialServiceHotline();
    }
    
    // 基本构造方法
    CallCustomerClickListener(WyCallCustomerButton owner) {
        this.owner = owner;
    }

}
