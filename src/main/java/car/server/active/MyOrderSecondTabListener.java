/*
 * Switches the order screen to its second tab by clearing isAll. It empties filteredPage and
 * orderPage, sets hasMore, shows the loading footer, drops the list's child views, starts loadMore
 * and notifies the adapter. It then marks the second tab button as selected and the first as
 * unselected.
 */
package car.server.active;

import android.view.View;
import android.widget.Button;

import car.server.R;

class MyOrderSecondTabListener implements View.OnClickListener {
    final WyMyOrderView orderView;

    MyOrderSecondTabListener(WyMyOrderView sysmtem) {
        orderView = sysmtem;
    }

    @Override
    public void onClick(View view) {
        // A tap is ignored while the second tab is already current and hasMore is still true.
        if (!orderView.isAll && orderView.hasMore) {
            return;
        }
        orderView.filteredPage.items.clear();
        orderView.orderPage.items.clear();
        orderView.isAll = false;
        orderView.hasMore = true;
        orderView.footerView.setVisibility(View.VISIBLE);
        orderView.footerView.showLoading();
        orderView.listView.removeAllViewsInLayout();
        orderView.loadMore();
        orderView.adapter.notifyDataSetChanged();
        Button button1 = (Button) orderView.findViewById(R.id.wy_order_tab_second);
        button1.setBackgroundDrawable(orderView.getResources().getDrawable(R.drawable.me_tab_btn1));
        button1.setTextColor(orderView.getResources().getColor(R.color.order_tab_on));
        button1 = (Button) orderView.findViewById(R.id.wy_order_tab_first);
        button1.setBackgroundDrawable(orderView.getResources().getDrawable(R.drawable.me_tab_btn2));
        button1.setTextColor(orderView.getResources().getColor(R.color.order_tab_off));
    }
}
