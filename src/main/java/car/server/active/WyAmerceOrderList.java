/*
 * Lists the violations of one car in a two-page pager. onCreate reads the car, an area string and
 * CheckInfo params from the intent, then queryOrders sends plate, VIN, engine number, province and
 * city through HttpRequest, then CheckoutWeizhangTask, then handler. handleMessage splits the
 * returned ViolationDetail items by points: items with zero or fewer points go to the NKF page and
 * the rest to the KF page. orderItems, the pager's shared list, is rebuilt with the NKF page
 * first. After a successful query with a car, the car and area are saved. A mismatch error sends
 * the car back for correction, and a car returned to onActivityResult triggers a new query.
 */
package car.server.active;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import car.server.R;
import car.server.ActivityNavigator;
import car.server.UserSession;
import car.server.model.CarInfo;
import car.server.model.CheckInfo;
import car.server.model.ViolationDetail;
import car.server.model.index.PrefsStore;
import car.server.request.CheckoutWeizhangTask;
import car.server.request.HttpRequest;
import car.server.request.ResultError;
import car.server.util.LogUtil;
import car.server.util.ToastUtil;
import car.server.view.LoadingDialog;
import car.server.view.WyAmerceKFOrderList;
import car.server.view.WyAmerceNKFOrderList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class WyAmerceOrderList extends WyActivity implements
        Handler.Callback {
    HttpRequest queryHelper = null;
    CheckoutWeizhangTask orderModelHolder = null;
    Handler handler = null;

    CarInfo carInfo = null;
    WyAmerceNKFOrderList nkfList = null;
    WyAmerceKFOrderList kfList = null;
    CheckInfo orderParams = null;
    /**
     * Backs pagerAdapter. It is empty until the first successful response, after which it holds
     * nkfList at index 0 followed by kfList.
     */
    List orderItems = new ArrayList();
    AmercePagerAdapter pagerAdapter = null;
    Button retryButton = null;
    Button nkfTabButton = null;
    Button kfTabButton = null;

    float startX = 0;
    float startY = 0;
    float kfAnchorX = 0;
    float nkfAnchorX = 0;
    int tabIndex = 0;
    String area = null;
    Toast toast = null;

    @Override
    public int getPageId() {
        return 4;
    }

    @Override
    protected void finalize() throws Throwable {
        LogUtil.info("AmerceOrderList", "Activity finalize");
        super.finalize();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Only messages whose what equals the task's hashCode are handled. The log line labels
        // arg1 10001 as request success.
        if (msg.what == orderModelHolder.hashCode()) {
            if (msg.arg1 == 10001) {
                LogUtil.error("WyAmerceOrderList",
                        "msg.arg1 == RequestBuild.Request_Success");

                retryButton.setVisibility(View.GONE);
                Object obj = msg.obj;
                if (obj instanceof ArrayList) {
                    ArrayList list = (ArrayList) obj;
                    // Clearing all three lists first means each response replaces earlier results
                    // instead of adding to them, for example after a re-query from
                    // onActivityResult.
                    orderItems.clear();
                    nkfList.orders.clear();
                    kfList.items.clear();
                    for (Iterator it = list.iterator(); it.hasNext(); ) {
                        ViolationDetail viol = (ViolationDetail) it.next();
                        // Example: points [0, 3, 0] put items one and three in nkfList.orders and
                        // item two in kfList.items. The first item of each kind inserts its page:
                        // NKF at index 0, KF at the end.
                        if (viol.getPoint() <= 0) {
                            if (nkfList != null && nkfList.orders.size() == 0) {
                                orderItems.add(0, nkfList);
                            }
                            // update carinfo to adpater
                            nkfList.selectedCar = carInfo;
                            nkfList.orders.add(viol);
                        } else {
                            if (kfList != null && kfList.items.size() == 0) {
                                orderItems.add(kfList);
                            }
                            kfList.items.add(viol);
                        }
                    }

                    // After this step both pages are always present, even when empty, so a success
                    // always yields two pages with NKF first.
                    if (!orderItems.contains(nkfList)) {
                        orderItems.add(0, nkfList);
                    }
                    if (!orderItems.contains(kfList)) {
                        orderItems.add(kfList);
                    }
                    // When only KF items exist, the pager jumps to page 1 and the tab text colours
                    // are swapped to match.
                    if (nkfList.orders.size() <= 0
                            && kfList.items.size() > 0) {
                        ViewPager pager = ((ViewPager) findViewById(R.id.amerce_order_list_viewpager));
                        pager.setCurrentItem(1);
                        nkfTabButton.setTextColor(Color.WHITE);
                        kfTabButton.setTextColor(Color.BLACK);
                    }

                    if (nkfList.orders.size() > 0) {
                        com.c.a.a.b(this,
                                "amerce_nkf_result",
                                "amerce nkf list size>0");
                    }

                    if (kfList.items.size() > 0) {
                        com.c.a.a.b(this,
                                "amerce_kf_result",
                                "amerce nkf list size>0");
                    }

                    // The submit button and all three adapters are refreshed after the lists are
                    // rebuilt.
                    nkfList.updateSubmitButton();
                    nkfList.adapter.notifyDataSetChanged();
                    kfList.adapter.notifyDataSetChanged();
                    pagerAdapter.notifyDataSetChanged();
                    // With a car, it is added to the address book and saved. The area is stored
                    // only when non-empty, and KEY_Service_Time records the current time in
                    // milliseconds as text.
                    if (carInfo != null) {
                        UserSession.getInstance().userProfile.addressBook
                                .addCarInfo(carInfo);
                        UserSession.getInstance().userProfile.addressBook.save();
                        if (area.length() > 0) {
                            PrefsStore.getInstance().put("area",
                                    area);
                        }
                        PrefsStore.getInstance().put(
                                "KEY_Service_Time",
                                "" + System.currentTimeMillis());
                    }
                }
            } else if (msg.arg1 == 10002
                    || msg.arg1 == 10003) {// 车牌号与车架号不匹配
                Object obj = msg.obj;
                if (obj instanceof ResultError) {
                    ResultError error = (ResultError) obj;
                    ToastUtil.show("车牌号与车架号不匹配，请检查~");
                    if (retryButton != null) {
                        if (error.errorCode == -4) {
                            Bundle extras = new Bundle();
                            extras.putSerializable(
                                    "WyCarInfoData",
                                    carInfo);
                            if (UserSession.getInstance().userProfile
                                    .getCarInfoCount() <= 0) {
                                extras.putString(
                                        "KEY_ERROR_CARINFO",
                                        "KEY_ERROR_CARINFO");
                                ActivityNavigator.getInstance().goBack(extras);
                            } else {
                                ActivityNavigator.getInstance().startPage(
                                        3, extras);
                            }
                        } else {
                            retryButton.setText("联网失败，点击可重试");
                            retryButton.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (obj instanceof String) {
                    ToastUtil.show("车牌号与车架号不匹配，请检查~");
                }
            }
            // Runs for every tagged response, including codes not handled above.
            LoadingDialog.dismissLoading();
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            Bundle bundle = data.getExtras();
            carInfo = (CarInfo) bundle
                    .getSerializable("WyCarInfoData");
            if (carInfo != null) {
                queryOrders();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_order_list);

        // handler is created before queryOrders, which assigns it to the task.
        handler = new Handler(this);
        carInfo = (CarInfo) getIntent().getSerializableExtra(
                "WyCarInfoData");
        area = getIntent().getStringExtra("area");
        orderParams = (CheckInfo) getIntent().getSerializableExtra(
                "params");
        queryOrders();

        ViewPager pager = ((ViewPager) findViewById(R.id.amerce_order_list_viewpager));
        pagerAdapter = new AmercePagerAdapter(this, orderItems);
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(new AmercePageChangeListener(this));

        indicatorOne = (ImageView) findViewById(R.id.amerce_order_list_indicator_one);
        indicatorTwo = (ImageView) findViewById(R.id.amerce_order_list_indicator_two);

        nkfTabButton = (Button) findViewById(R.id.amerce_order_list_nkf_btn);
        nkfTabButton.setOnClickListener(new PageZeroClickListener(this));
        kfTabButton = (Button) findViewById(R.id.amerce_order_list_kf_btn);
        kfTabButton.setOnClickListener(new PageOneClickListener(this));

        retryButton = (Button) findViewById(R.id.amerce_order_list_retry_btn);
        retryButton.setOnClickListener(new AmerceOrderClickListener(this));

        // The pay flag from the intent's CheckInfo sets the NKF list's mode.
        nkfList = new WyAmerceNKFOrderList(this, orderParams.pay);
        kfList = new WyAmerceKFOrderList(this);

        com.c.a.a.f(this);
    }

    @Override
    protected void onDestroy() {
        LogUtil.info("AmerceOrderList", "Activity onDestroy");
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        LoadingDialog.dismissLoading();
    }

    /**
     * Sends a request only with a car and a non-empty area, and reuses the same request and task
     * on later calls. vno and eno are left out when blank. The area is split on single spaces: one
     * part serves as both province and city, two parts give province and city, and three give the
     * first and last. So "A  B" (two spaces) splits to [A, "", B], giving province A and city B.
     * With four or more parts, neither key is sent.
     */
    private void queryOrders() {
        if (carInfo != null && area.length() > 0) {
            if (queryHelper == null) {
                queryHelper = new HttpRequest();
            }

            if (orderModelHolder == null) {
                orderModelHolder = new CheckoutWeizhangTask();
            }
            orderModelHolder.handler = handler;
            queryHelper.listener = orderModelHolder;
            Map params = new HashMap();
            params.put("chepai", carInfo.getPlateNo());
            if (carInfo.getVin().trim().length() != 0) {
                params.put("vno", carInfo.getVin());
            }
            if (carInfo.getEngineNum().trim().length() != 0) {
                params.put("eno", carInfo.getEngineNum());
            }
            String[] areaInfo = this.area.trim().split(" ");
            if (areaInfo != null) {
                if (areaInfo.length == 1) {
                    params.put("province", areaInfo[0]);
                    params.put("city", areaInfo[0]);
                } else if (areaInfo.length == 2) {
                    params.put("province", areaInfo[0]);
                    params.put("city", areaInfo[1]);
                } else if (areaInfo.length == 3) {
                    params.put("province", areaInfo[0]);
                    params.put("city", areaInfo[2]);
                }
            }
            // The dialog is closed in handleMessage or onPause.
            LoadingDialog.showLoading();
            queryHelper.startWith(params);
        }
    }

    ImageView indicatorOne;
    ImageView indicatorTwo;

    @Override
    protected void onRestoreInstanceState(Bundle savedState) {
        ViewPager pager = ((ViewPager) findViewById(R.id.amerce_order_list_viewpager));
        if (pager != null) {
            pager.onSaveInstanceState();
        }
        super.onRestoreInstanceState(savedState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
