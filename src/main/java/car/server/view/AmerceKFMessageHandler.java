/*
 * Handler callback that takes a customer-service list reply into the owner and refreshes the
 * owner's second adapter.
 */
package car.server.view;

import android.os.Handler;
import android.os.Message;

import car.server.model.CustomerServiceList;

/**
 * 代缴客服信息请求响应回调
 */
class AmerceKFMessageHandler implements Handler.Callback {
    final WyAmerceKFOrderList owner;
    
    /**
     * 处理网络返回
     * 
     */
    @Override
    public boolean handleMessage(Message msg){
        //判断响应消息
        if(owner.filter!=null && msg.what == owner.filter.hashCode())
        {
           // Accepted only when what equals the owner's filter hash code, arg1 is 10001 and obj is
           // a CustomerServiceList; anything else leaves orderGroup unchanged.
           if(10001 == msg.arg1 && msg.obj instanceof CustomerServiceList )
           {
               owner.orderGroup = (CustomerServiceList) msg.obj;
               owner.secondAdapter.notifyDataSetChanged();
           }
               
       }  
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
    //基本构造方法
    AmerceKFMessageHandler(WyAmerceKFOrderList owner) {
        this.owner = owner;
    }
}
