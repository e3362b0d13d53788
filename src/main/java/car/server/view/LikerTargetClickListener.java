/*
 * Opens page 19 for the person bound to this listener when clicked.
 */
package car.server.view;

import android.os.Bundle;
import android.view.View;

import car.server.ActivityNavigator;

/**
 * 点赞的人，点击触发事件回调
 */
class LikerTargetClickListener implements View.OnClickListener {
    final WyLikerLayout owner;//宿主对象
    final long targetId;//点击哪个人
    /**
     * 基本构造方法
     */
    LikerTargetClickListener(WyLikerLayout owner, long targetId) {
        this.owner = owner;
        this.targetId = targetId;
    }
    /**
     * 处理点击事件
     */
    @Override
    public void onClick(View v){
        
        Bundle data=new Bundle();
        // The long id goes in as a string under "targetId", e.g. 42 becomes "42".
        data.putString("targetId",targetId+"");
        ActivityNavigator.getInstance().startPageKeepCurrent(19,data);
    }
}
