/*
 * Back button handler. When the owner has a handler, the tap is forwarded to it as a message;
 * otherwise ActivityNavigator returns to the previous page with the owner's extras.
 */
package car.server.view;

import android.os.Message;
import android.view.View;

import car.server.ActivityNavigator;

/**
 * BackClickListener
 * 监听返回键被点击事件
 */
class BackClickListener implements View.OnClickListener 
{
    final WyBackView owner;
    
    /**
     * 处理点击返回 
     * 如果自身带有handler，
     * 那么会向handler发送消息
     * 要不然返回上一页面
     */
    @Override
    public void onClick(View v)
    {

        //如果有handler，那么发送返回消息
        if(owner.handler!=null)
        {
            Message msg=new Message();
            // Sends what 13398 with no other fields set.
            msg.what=13398;
            owner.handler.sendMessage(msg);
        }else
        {
            //返回上一个页面
            ActivityNavigator.getInstance().goBack(owner.extras);
        }
    }
    //基本构造方法
    BackClickListener(WyBackView owner) {
        this.owner = owner;
    }
    
}
