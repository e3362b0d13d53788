/*
 * Shows one order. The content view is an order list filtered by the id passed under ORDER_ID_KEY.
 * An OrderRequest queries that order, and MyOrderDetailHandler receives the result through a
 * Handler. The listener is removed in onPause and added again in onResume, so responses are
 * handled only while the page is in the foreground.
 */
package car.server.active;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import car.server.request2.OrderRequest;
import car.server.view.LoadingDialog;
import car.server.view.WyAmerceNKFOrderList;

public class WyAmerceMyOrderDetail extends WyActivity {
    WyAmerceNKFOrderList orderListView = null;
    OrderRequest orderModel = null;
    Handler handler = null;
    private String orderId = null;

    @Override
    public int getPageId() {
        return 13;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list is built in submit-enabled mode and becomes the whole content view.
        orderListView = new WyAmerceNKFOrderList(this, true);
        setContentView(orderListView);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // If there are no extras, orderId stays null and is passed unchanged to the filter
                // and the query.
                orderId = bundle.getString("ORDER_ID_KEY");
            }
        }
        orderListView.setFilterText(orderId);
        orderListView.updateSubmitButton();
        orderModel = new OrderRequest();
        // The handler must exist before addListener and queryOrder, because the response is
        // delivered through it.
        handler = new Handler(new MyOrderDetailHandler(this));
        orderModel.addListener(handler);
        orderModel.queryOrder(orderId);

        // The dialog opens after the query is sent. Nothing in this class closes it.
        LoadingDialog.showLoading();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (orderModel != null) {
            // Detaching while paused keeps responses from reaching a page that is not visible. The
            // matching add happens in onResume.
            orderModel.removeListener(handler);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (orderModel != null) {
            orderModel.addListener(handler);
        }
    }
}
