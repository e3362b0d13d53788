/*
 * Switches the order screen to its first tab, the one marked by isAll. It clears the loaded pages,
 * sets hasMore, shows the loading footer, starts loadMore and refreshes the list. It then gives
 * the first tab button the selected background and text colour and the second tab the unselected
 * ones.
 */
package car.server.active;

import android.view.View;
import android.widget.Button;

import car.server.R;

class MyOrderFirstTabListener implements View.OnClickListener {
    final WyMyOrderView orderView;

    MyOrderFirstTabListener(WyMyOrderView activity) {
        orderView = activity;
    }

    @Override
    public void onClick(View view) {
        // A tap is ignored while this tab is already current and hasMore is still true. Once
        // hasMore is false, a tap reloads the tab from the start.
        if (orderView.isAll && orderView.hasMore) {
            return;
        }
        orderView.allPage.items.clear();
        orderView.orderPage.items.clear();
        orderView.hasMore = true;
        orderView.isAll = true;
        orderView.footerView.setVisibility(View.VISIBLE);
        orderView.footerView.showLoading();
        orderView.loadMore();
        orderView.listView.removeAllViewsInLayout();
        orderView.adapter.notifyDataSetChanged();
        Button button1 = (Button) orderView.findViewById(R.id.wy_order_tab_first);
        button1.setBackgroundDrawable(orderView.getResources().getDrawable(R.drawable.me_tab_btn1));
        button1.setTextColor(orderView.getResources().getColor(R.color.order_tab_on));
        button1 = (Button) orderView.findViewById(R.id.wy_order_tab_second);
        button1.setBackgroundDrawable(orderView.getResources().getDrawable(R.drawable.me_tab_btn2));
        button1.setTextColor(orderView.getResources().getColor(R.color.order_tab_off));
    }
}
