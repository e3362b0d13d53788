/*
 * Shows the signed-in user's orders under two tabs, each backed by its own ListView: every order,
 * and orders requested with status 1. Each tab has its own HttpRequest, OrderListByUserRequest
 * callback, list and OrderAdapter. loadOrders picks the pair from listMode, and handleMessage
 * routes each returned page by matching msg.what against the callbacks' hashCode(). onCreate loads
 * the all-orders tab, and the filtered tab loads the first time it is opened. Tapping an order
 * either opens page 5 with totals built from its violation records or opens WyOrderDetail with the
 * whole order.
 */
package car.server.active;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import car.server.ActivityNavigator;
import car.server.R;
import car.server.adapter.OrderAdapter;
import car.server.model.OrderDO;
import car.server.model.OrderDetail;
import car.server.model.ViolationRecord;
import car.server.request.HttpRequest;
import car.server.request.OrderListByUserRequest;
import car.server.request.ResultError;
import car.server.util.ScreenUtil;
import car.server.util.ToastUtil;
import car.server.view.LoadingDialog;
import car.server.model.index.PrefsStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的订单列表
 */
public class WyMyOrderList extends WyActivity implements Handler.Callback, View.OnClickListener,
        AdapterView.OnItemClickListener {

    /**
     * Tab buttons and their bottom indicators, which onClick recolors and shows or hides together
     * when the tab changes.
     */
    private Button tabAllButton;
    private ImageView tabAllIndicator;
    private Button tabFilteredButton;
    private ImageView tabFilteredIndicator;

    private ListView allOrdersListView;
    /**
     * This list is given to allOrdersAdapter when the adapter is built, and again through setItems
     * after each page handleMessage appends to it.
     */
    private List allOrders;
    private OrderAdapter allOrdersAdapter;

    private ListView filteredOrdersListView;
    private List filteredOrders;
    private OrderAdapter filteredOrdersAdapter;

    /**
     * Only onClick changes this value. loadOrders reads it to choose the request, callback and
     * parameters, and onItemClick reads it to choose which list the tapped position indexes.
     */
    private int listMode = 0;     //0-表示全部列表  1-表示按状态筛选的列表

    private Handler handler = null;

    private HttpRequest orderRequest = null;
    private OrderListByUserRequest orderCallback = null;
    private HttpRequest filteredRequest = null;
    private OrderListByUserRequest filteredCallback = null;

    /**
     * Sent as "index" with every request. A failed response decrements it unless it is already 0,
     * so it never goes below 0.
     */
    private int pageIndex = 0;
    /**
     * Lets the filtered list be requested only on the first visit to its tab, so switching tabs
     * back and forth does not reload it.
     */
    private boolean filteredLoaded = false;

    /**
     * Must run before loadOrders, because loadOrders and handleMessage use the handler, requests
     * and callbacks created here.
     */
    private void initViews() {
        tabAllButton = (Button) this.findViewById(R.id.wymyorder_list_all);
        tabFilteredButton = (Button) this.findViewById(R.id.wymyorder_list_filter);
        tabAllButton.setOnClickListener(this);
        tabFilteredButton.setOnClickListener(this);
        tabAllIndicator = (ImageView) this.findViewById(R.id.wymyorder_list_all_bottomr);
        tabFilteredIndicator = (ImageView) this.findViewById(R.id.wymyorder_list_filter_bottomr);

        //列表
        allOrdersListView = (ListView) this.findViewById(R.id.wyproduct_list_records);
        filteredOrdersListView = (ListView) this.findViewById(R.id.wyproduct_list_orders);
        allOrdersListView.setOnItemClickListener(this);
        filteredOrdersListView.setOnItemClickListener(this);
        allOrders = new ArrayList();
        filteredOrders = new ArrayList();
        allOrdersAdapter = new OrderAdapter(allOrders, this.getLayoutInflater());
        filteredOrdersAdapter = new OrderAdapter(filteredOrders, this.getLayoutInflater());
        allOrdersListView.setAdapter(allOrdersAdapter);
        filteredOrdersListView.setAdapter(filteredOrdersAdapter);

        handler = new Handler(this);
        // Two separate request and callback pairs, so each response can be matched to the tab that
        // asked for it.
        orderRequest = new HttpRequest();
        orderCallback = new OrderListByUserRequest();
        // Results come back through handler; handleMessage recognizes them by
        // orderCallback.hashCode() or filteredCallback.hashCode() in msg.what.
        orderCallback.handler = handler;
        filteredRequest = new HttpRequest();
        filteredCallback = new OrderListByUserRequest();
        filteredCallback.handler = handler;
    }

    @Override
    public void onClick(View v) {
        // Tapping the tab already shown does nothing. Otherwise list visibility, button colors (bh
        // marks the active tab) and indicators are swapped.
        switch (v.getId()) {
            case R.id.wymyorder_list_all:
                if (listMode != 0) {
                    listMode = 0;
                    allOrdersListView.setVisibility(View.VISIBLE);
                    filteredOrdersListView.setVisibility(View.GONE);
                    tabAllButton.setTextColor(getResources().getColor(R.color.wy_font_color_bh));
                    tabFilteredButton.setTextColor(getResources().getColor(R.color.wy_font_color_b));
                    tabAllIndicator.setVisibility(View.VISIBLE);
                    tabFilteredIndicator.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.wymyorder_list_filter:
                if (listMode != 1) {
                    listMode = 1;
                    allOrdersListView.setVisibility(View.GONE);
                    filteredOrdersListView.setVisibility(View.VISIBLE);

                    // listMode is already 1 at this point, so loadOrders uses filteredRequest and
                    // filteredCallback and adds the status parameter.
                    if (!filteredLoaded) {
                        //第一次加载，更新UI得加载数据
                        this.loadOrders();
                        filteredLoaded = true;
                    }
                    tabAllButton.setTextColor(getResources().getColor(R.color.wy_font_color_b));
                    tabFilteredButton.setTextColor(getResources().getColor(R.color.wy_font_color_bh));
                    tabFilteredIndicator.setVisibility(View.VISIBLE);
                    tabAllIndicator.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }

    /**
     * Without a stored user id, this opens page 14 instead of making a request, and no loading
     * dialog is shown.
     */
    private void loadOrders() {
        String userId = PrefsStore.getInstance().getString("aiche_userId");
        if (ScreenUtil.isEmpty(userId)) {
            ActivityNavigator.getInstance().startPageKeepCurrent(14, null);
        } else {
            // The callback is attached to the chosen request on every call, so that request's
            // response is always reported to the matching callback.
            HttpRequest request = listMode == 1 ? filteredRequest : orderRequest;
            request.listener = listMode == 1 ? filteredCallback : orderCallback;
            HashMap params = new HashMap();
            params.put("userId", PrefsStore.getInstance().getString("aiche_userId"));
            params.put("size", "10");
            params.put("index", pageIndex);
            if (listMode == 1) {
                // The status parameter is the only thing that separates the filtered request from
                // the all-orders request.
                params.put("status", 1);
            }
            request.startWith(params);
            // handleMessage dismisses this dialog when the next message arrives.
            LoadingDialog.showLoading();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.wy_activity_my_order_list);
        this.initViews();

        // listMode is still 0 here, so this first load fills the all-orders tab.
        this.loadOrders();
    }

    @Override
    public int getPageId() {
        return 0;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The dialog is dismissed before the message is identified, so any message sent to this
        // handler closes it.
        LoadingDialog.dismissLoading();
        boolean isAll = orderCallback != null && msg.what == orderCallback.hashCode();
        boolean isFiltered = filteredCallback != null && msg.what == filteredCallback.hashCode();
        if (isAll || isFiltered) {
            // 10001 means success, with msg.obj holding the page as a List. Any other arg1 value
            // is treated as a failure.
            if (msg.arg1 == 10001) {
                List list = (List) msg.obj;
                if (list != null && list.size() > 0) {
                    // The page goes to the list of the tab the request was made for. A null
                    // or empty page leaves both lists unchanged.
                    if (isAll) {
                        //全部
                        allOrders.addAll(list);
                        // The all-orders list is made visible only when its tab is current, so a
                        // late response does not cover the filtered tab.
                        if (listMode == 0) {
                            allOrdersListView.setVisibility(View.VISIBLE);
                        }
                        allOrdersAdapter.setItems(allOrders);
                    } else {
                        //筛选
                        filteredOrders.addAll(list);
                        filteredOrdersAdapter.setItems(filteredOrders);
                    }

                }
            } else {
                // Undoes the page step for a failed request, stopping at 0.
                if (pageIndex != 0) {
                    pageIndex--;
                }
                // The failure toast appears only when msg.obj is a ResultError. Any other failure
                // is silent.
                if (msg.obj != null && msg.obj instanceof ResultError) {
                    ResultError error = (ResultError) msg.obj;
                    ToastUtil.show(error.errorDesc);
                }
            }
        }
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is read against the list of the tab currently shown. order stays null only if
        // listMode is neither 0 nor 1.
        OrderDO order = null;
        if (listMode == 0) {
            order = (OrderDO) allOrders.get(position);
        } else if (listMode == 1) {
            order = (OrderDO) filteredOrders.get(position);
        }
        // Orders without a product and with at least one record open page 5; product orders open
        // their detail.
        if (order != null && order.product == null) {
            if (order.violations != null && order.violations.size() > 0) {
                Bundle bundle = new Bundle();
                OrderDetail detail = new OrderDetail();
                // Example: two records with fee 50 and 30 and fAmount 5 and 0 give count 2, price
                // 80 and discount 5. With totalPrice 200, totalAmount is 200 - 80 - 5 = 115.
                detail.count = order.violations.size();
                for (ViolationRecord record : (List<ViolationRecord>) order.violations) {
                    detail.discount += record.fAmount;
                    detail.price += record.fee;
                }
                detail.totalAmount = order.totalPrice - detail.price - detail.discount;
                bundle.putSerializable("WyOrderSure", detail);

                // Only orderId is copied into a fresh OrderDO, so page 5 receives the id without
                // the rest of the order.
                OrderDO orderObj = new OrderDO();
                orderObj.orderId = order.orderId;
                bundle.putSerializable("ORDER_RET_MYORDER", orderObj);
                ActivityNavigator.getInstance().startPageKeepCurrent(5, bundle);
            }
        } else if (order != null) {
            // Orders with a product go to WyOrderDetail with the whole OrderDO as the "order"
            // extra.
            Intent intent = new Intent(this, WyOrderDetail.class);
            intent.putExtra("order", order);
            startActivity(intent);
        }
    }
}
