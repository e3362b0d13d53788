/*
 * Query button handler: every tap only shows a toast saying that only small cars can be queried,
 * and starts no query.
 */
package car.server.view;

import android.view.View;

import car.server.util.ToastUtil;

/**
 * 查询按钮的点击监听
 * 目前仅仅支持小型车
 */
class CarDetailQueryClickListener implements View.OnClickListener {
    final WyCarDetailLayout owner;//宿主layout
    
    // 基本构造方法：
    CarDetailQueryClickListener(WyCarDetailLayout owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(View v)
    {
        ToastUtil.show("目前只支持小型车查询！");
    }
}
