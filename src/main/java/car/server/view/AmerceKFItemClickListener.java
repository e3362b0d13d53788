/*
 * Opens the customer-service page for a tapped row of the owner's service list. The clicked
 * position indexes orderGroup.services directly. A non-null entry is put in a Bundle under
 * WyAmerceKFService.SERVICE_INFO_KEY, and page 12 is started through startPageKeepCurrent.
 */
package car.server.view;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import car.server.ActivityNavigator;
import car.server.active.WyAmerceKFService;
import car.server.model.CustomerService;

/**
 * 单个客服行的点击监听
 */
class AmerceKFItemClickListener implements AdapterView.OnItemClickListener {
    final WyAmerceKFOrderList owner;//宿主view

    // 基本构造方法：
    AmerceKFItemClickListener(WyAmerceKFOrderList owner) {
        this.owner = owner;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id){
        //获取对应的客服对象
        CustomerService one = (CustomerService) owner.orderGroup.services.get(position);
        if(one!=null) 
        {
            // 客服页（12）可发短信或拨号
            Bundle data = new Bundle();
            data.putSerializable(WyAmerceKFService.SERVICE_INFO_KEY, one);
            ActivityNavigator.getInstance().startPageKeepCurrent(12, data);
        }
    }
}
