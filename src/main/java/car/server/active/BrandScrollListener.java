/*
 * Drives paging of the brand list. onScroll records the last visible position. When scrolling
 * stops with that position at the end, either the next page is requested or, once endReached is
 * set, the footer row is removed.
 */
package car.server.active;

import android.view.View;
import android.widget.AbsListView;

import car.server.util.LogUtil;

class BrandScrollListener implements AbsListView.OnScrollListener {
    BrandScrollListener(WyBrandSelect select) {
        super();
        this.select = select;
    }


    @Override
    public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
        select.visibleItems = arg2;
        // Last visible position: first visible 11 with 10 rows showing gives 20.
        select.totalItems = arg1 + arg2 - 1;
    }


    @Override
    public void onScrollStateChanged(AbsListView arg0, int arg1) {
        // Equals getCount(), the position just past the adapter's last item, so it matches only
        // when that row is visible at the bottom.
        int end = select.adapter.getCount() - 1 + 1;
        LogUtil.error("visibleLastIndex", select.totalItems + "" + end);
        if (arg1 == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && select.totalItems == end) {
            select.footerView.setVisibility(View.VISIBLE);
            if (!select.endReached) {
                select.requestBrands();
            } else {
                select.footerView.setVisibility(View.GONE);
                select.listView.removeFooterView(select.footerView);
            }
        }
    }

    final WyBrandSelect select;
}
