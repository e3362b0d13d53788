/*
 * Each instance is bound to one tab index and, on click, moves the tab view's pager to that page.
 */
package car.server.view;

import android.view.View;

/**
 * TabClickListener类
 * 该类主要用于监听tab事件，
 * 他会去view pager进行切换
 */
class TabClickListener implements View.OnClickListener {
    final TabView tabView;//宿主view
    /**
     * Zero-based page passed to setCurrentItem; a click does nothing while the pager is unset.
     */
    final int tabIndex;

    // 基本构造方法：
    TabClickListener(TabView owner, int index) {
        tabView = owner;
        tabIndex = index;
    }
    //处理点击事件
    @Override
    public void onClick(View v) {
        //对pager进行切换
        if (tabView.viewPager != null)
            tabView.viewPager.setCurrentItem(tabIndex);
    }
}
