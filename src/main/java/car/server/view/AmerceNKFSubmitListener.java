/*
 * Handles the pay button for fines without point deductions. In singleMode it counts the orders
 * whose valid flag is set. If at least one is set, it builds an OrderDetail with the owner's
 * selected car, that count, the chosen order ids and two totals, then opens page 5 with it under
 * "WyOrderSure". Outside singleMode it only shows a toast.
 */
package car.server.view;

import android.os.Bundle;
import android.view.View;

import java.util.Iterator;

import car.server.ActivityNavigator;
import car.server.model.OrderDetail;
import car.server.model.ViolationDetail;
import car.server.util.ToastUtil;

/**
 * 非客服代缴信息提交回调
 */
class AmerceNKFSubmitListener implements View.OnClickListener {
    final WyAmerceNKFOrderList owner;

    /**
     * 基本构造方法
     */
    AmerceNKFSubmitListener(WyAmerceNKFOrderList owner) {
        this.owner = owner;
    }
    //点击事件
    @Override
    public void onClick(View view){
        
        if(owner.singleMode)
        {
            //统计一下哪几个被选了
            int count=0;
            ViolationDetail od;
            for(Iterator<ViolationDetail> it=owner.orders.iterator();it.hasNext();) {
                od=(ViolationDetail)it.next();
                count=(od.valid?count+1:count);
            }
            //总得有可以交钱的单子
            if(count>0)
            {
                //可以去下订单了
                Bundle ext=new Bundle();
                // Reached only when at least one order is selected; with none, the click does
                // nothing and shows no message.
                OrderDetail subDo=new OrderDetail();
                //车辆信息
                subDo.carInfo=this.owner.selectedCar;
                //代办次数
                subDo.count=count;
                int price=0,amount=0;
                for(Iterator<ViolationDetail> it=owner.orders.iterator();it.hasNext();) {
                    od=(ViolationDetail)it.next();
                    if(od.valid)
                    {
                        subDo.items.add(od.getId());
                        price+=od.getAmount();
                        amount+=od.getFee();
                    }
                }
                // The local price sums amounts and goes to discount, while amount sums fees and
                // goes to price. For example, orders with amounts 200 and 100 and fees 20 and 10
                // give discount 300 and price 30.
                subDo.discount=price;
                subDo.price=amount;
                ext.putSerializable("WyOrderSure",subDo);
                ActivityNavigator.getInstance().startPageKeepCurrent(5, ext);
            }
        
        }else
        {
            //本地区不支持代缴
            ToastUtil.show("抱歉，本地区暂不支持代缴");
        }
    }
}
