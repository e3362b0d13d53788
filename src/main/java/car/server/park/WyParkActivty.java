/*
 * Shows a Baidu map with the user's location overlay and, depending on isParkMode, either parking
 * points or service shops fetched through HttpRequest objects. onCreate creates the application's
 * BMapManager if it is missing, starts location with the activity's handler and serviceListener,
 * builds the views in initMap and shows a loading dialog. Each search builds a new request object,
 * gives it the handler, makes it the listener of a reused HttpRequest and starts that with a
 * parameter map. onClick switches modes, re-locates, opens a popup menu, shares text or opens the
 * shop list, and onDestroy stops location and cancels pending requests.
 */
package car.server.park;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import car.server.ActivityNavigator;
import car.server.CarApplication;
import car.server.LocationHelper;
import car.server.MyGeneralListener;
import car.server.PageContext;
import car.server.R;
import car.server.feed.MapCallback;
import car.server.request.HttpRequest;
import car.server.request.ParkListRequest;
import car.server.request.ShopListRequest;
import car.server.search.overlay.ThreadPage;
import car.server.util.ScreenUtil;
import car.server.util.ToastUtil;
import car.server.view.LoadingDialog;
import car.server.view.MyMapView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

public class WyParkActivty extends Activity implements View.OnClickListener, PageContext {

    /**
     * 地图相关的控制器和组件
     */
    com.baidu.mapapi.map.e mapController = null;
    MyMapView mapView = null;

    /* 地图定位，以及我的位置按钮 */
    private ImageButton btnLocate = null;

    /**
     * 关键字搜索
     */
    private Button btnClear = null;
    EditText searchInput = null;
    /**
     * A new instance is made on every searchNearby call, while parkSearch is created once and
     * reused.
     */
    ParkListRequest parkTask = null;
    HttpRequest parkSearch = null;
    /**
     * Created lazily by searchByCity and cancelled in onDestroy.
     */
    private HttpRequest geoSearch = null;
    ShopListRequest geocodeTask = null;

    private Button btnStart;
    private Button btnShopList;
    Button btnToggle;

    /**
     * 地图扩展按钮控制
     */
    private Button btnMore;
    private Button btnBack;

    /**
     * Park-mode overlay; released and nulled on switching to shop mode, and removed from the map
     * by the popup's clear button.
     */
    ParkOverlay shareOverlay = null;

    /**
     * Shop-mode overlay; released and nulled on switching back to park mode.
     */
    ServiceShopOverlay navOverlay = null;

    /**
     * 当前位置图层
     */
    com.baidu.mapapi.map.i locationOverlay = null;

    /**
     * Passed to locationOverlay in initMap.
     */
    com.baidu.mapapi.map.c overlayLayer = null;

    /**
     * 地图扩展菜单 控制
     */
    private PopupWindow popup = null;
    private View popupView = null;
    private ImageButton popupSearch;
    private ImageButton popupShare;
    private ImageButton popupClear;

    /* 地图搜索面板 */
    private RelativeLayout searchPanel = null;

    /* 软键盘管理类 */
    InputMethodManager inputMethod = null;

    /**
     * Created by the first searchNearby and reused afterwards; destroy is called on it on
     * re-locate, on mode toggle and in onDestroy, and the field is not cleared then.
     */
    ThreadPage overlayControl = null;

    // 地图覆盖物的提示气泡
    View tipView = null;

    /**
     * When non-null, searchByCity uses its coordinates instead of the arguments.
     */
    BDLocation lastLocation = null;
    SearchResultOverlay parkInfo = null;
    /**
     * The shop list button opens the list page only while this is non-null.
     */
    ArrayList shopList = null;

    boolean firstLoad = true;
    /**
     * Set when the start button asks for a location.
     */
    boolean locating = false;
    /**
     * Raised by re-locate and by the mode toggle before registerMapView runs.
     */
    boolean needRefresh = false;
    /**
     * Starts in park mode; only the toggle button changes it.
     */
    boolean isParkMode = true;

    CarApplication app = null;
    /**
     * Built while the activity is constructed on the main thread, so messages sent to it are
     * handled there by ParkActivityHandler.
     */
    private Handler handler = new Handler(new ParkActivityHandler(this));
    ImageView mapLogo = null;
    GeoPoint lastPoint = null;
    String keyword;
    /**
     * province and city form the parameters that searchByCity sends.
     */
    String province;
    String city;

    /**
     * Passed together with handler when location is started in onCreate.
     */
    private MapCallback serviceListener = new ParkLocationListener(this);
    ImageView clearIcon = null;

    /**
     * 地图停车信息点搜索
     */
    final void searchNearby(double longitude, double latitude) {
        // Hides any bubble still open from earlier results before searching again.
        if (tipView != null) {
            tipView.setVisibility(View.GONE);
        }
        // Built only on the first search, then used as the listener of every later
        // ParkListRequest.
        if (overlayControl == null) {
            overlayControl = new ThreadPage(3);
            overlayControl.setMaxConcurrent(10);
            overlayControl.setFinished(true);
        }
        if (parkSearch == null) {
            parkSearch = new HttpRequest();
        }
        // A fresh request per call, wired to the loader and the handler, becomes the listener of
        // the shared parkSearch.
        parkTask = new ParkListRequest();
        parkTask.setListener(overlayControl);
        parkSearch.listener = (parkTask); // 设置监听
        parkTask.handler = (handler);
        Map i = new HashMap();
        // Province and city are fixed strings here, while searchByCity sends the fields; latitude
        // and longitude come from the arguments.
        i.put("province", "浙江省");
        i.put("city", "杭州市");
        i.put("latitude", latitude);
        i.put("longitude", longitude);
        parkSearch.startWith(i);

    }

    /**
     * Opens or closes one shared popup. more=false shows search and share to the right of btnMore;
     * more=true shows only clear to the left of btnToggle. If the popup is already showing, any
     * call just dismisses it.
     */
    private void togglePopup(boolean more) {
        // Built lazily on first use; its three buttons route back to onClick.
        if (popup == null) {
            popupView = LayoutInflater.from(this).inflate(R.layout.park_share_frame,
                    null);
            popupView.setBackgroundResource(R.drawable.popup_normal_bg);
            popupSearch = (ImageButton) popupView.findViewById(R.id.park_pop_search);
            popupShare = (ImageButton) popupView.findViewById(R.id.park_pop_share);
            popupClear = (ImageButton) popupView.findViewById(R.id.park_pop_clear);

            popupSearch.setOnClickListener(this);
            popupShare.setOnClickListener(this);
            popupClear.setOnClickListener(this);

            popup = new PopupWindow(popupView, LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            popup.setFocusable(true);
            // An empty BitmapDrawable background together with outside-touchable lets a touch
            // outside the popup dismiss it.
            popup.setBackgroundDrawable(new BitmapDrawable());
            popup.setOutsideTouchable(true);

        }

        if (popup.isShowing()) {
            popup.dismiss();
        } else {
            int[] pos = new int[2];
            if (!more) {
                popupClear.setVisibility(View.GONE);
                popupSearch.setVisibility(View.VISIBLE);
                popupShare.setVisibility(View.VISIBLE);

                btnMore.getLocationOnScreen(pos);
                // Example: btnMore at screen (20, 300), 40 wide and 60 high, puts the popup at x =
                // 20 + 40 + dp(3) and y = 300 - 30 = 270.
                popup.showAtLocation(btnMore, Gravity.NO_GRAVITY, pos[0]
                        + btnMore.getWidth() + ScreenUtil.dp(3), pos[1]
                                - btnMore.getHeight() / 2);
            } else {
                popupClear.setVisibility(View.VISIBLE);
                popupSearch.setVisibility(View.GONE);
                popupShare.setVisibility(View.GONE);

                btnToggle.getLocationOnScreen(pos);
                // x is the button's left edge minus twice its width and dp(12), opening the popup
                // to its left; y is raised by half the button height as above.
                popup.showAtLocation(btnToggle, Gravity.NO_GRAVITY, pos[0]
                        - btnToggle.getWidth() * 2 - ScreenUtil.dp(12), pos[1]
                                - btnToggle.getHeight() / 2);
            }
        }
    }

    /**
     * Starts a shop search by province and city with a new ShopListRequest each call; its
     * coordinates come from lastLocation once a fix exists, otherwise from the arguments.
     */
    final void searchByCity(double longitude, double latitude) {
        if (geoSearch == null) {
            geoSearch = new HttpRequest();
        }
        geocodeTask = new ShopListRequest();
        if (lastLocation != null) {
            geocodeTask.setLocation(lastLocation.getLongitude(),
                    lastLocation.getLatitude());
        } else {
            geocodeTask.setLocation(longitude, latitude);
        }

        geoSearch.listener = (geocodeTask); // 设置监听
        geocodeTask.handler = (handler);
        Map i = new HashMap();
        i.put("province", province);
        i.put("city", city);
        geoSearch.startWith(i);
    }

    /**
     * True only when mapView exists and mapView.j() is non-null; any exception from that call
     * counts as not ready.
     */
    final boolean isMapReady() {
        try {
            return mapView != null && mapView.j() != null;
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * mapView 中添加百度地图。设置控制器
     */
    private void initMap() {
        // Must run after setContentView, since every view here is looked up by id in that layout.
        mapLogo = (ImageView) findViewById(R.id.park_map_logo);
        mapView = (MyMapView) findViewById(R.id.parkMap);
        mapView.a(false);

        mapController = mapView.h();
        // mapController.a gets the current zoom level here; the toggle later passes
        // getMinZoomLevel or getZoomLevel to the same call.
        mapController.a(mapView.getZoomLevel());

        // locationOverlay is wired to overlayLayer and added to mapView.j(); the toggle adds it
        // back after calling clear on that.
        locationOverlay = new com.baidu.mapapi.map.i(mapView);
        overlayLayer = new com.baidu.mapapi.map.c();
        locationOverlay.a(overlayLayer);
        locationOverlay.a();
        mapView.j().add(locationOverlay);

        searchInput = (EditText) findViewById(R.id.park_search_edit);
        searchInput.setOnEditorActionListener(new SearchEditorListener(this));
        searchInput.addTextChangedListener(new SearchTextWatcher(this));

        btnClear = (Button) findViewById(R.id.park_btn_clear);
        btnLocate = (ImageButton) findViewById(R.id.park_map_locate);
        btnStart = (Button) findViewById(R.id.park_btn_start);
        btnShopList = (Button) findViewById(R.id.park_service_shop_list);
        btnToggle = (Button) findViewById(R.id.park_btn_toggle);
        btnMore = (Button) findViewById(R.id.park_btn_more);
        btnBack = (Button) findViewById(R.id.park_btn_back);
        searchPanel = (RelativeLayout) findViewById(R.id.parkSearchPanel);
        clearIcon = (ImageView) findViewById(R.id.park_search_edit_clear);

        // Every button shares this activity's onClick, which dispatches on view id.
        btnClear.setOnClickListener(this);
        btnLocate.setOnClickListener(this);
        btnStart.setOnClickListener(this);
        btnShopList.setOnClickListener(this);
        btnToggle.setOnClickListener(this);
        btnMore.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        clearIcon.setOnClickListener(this);

        mapView.setMapListener(new ParkPanelCallback(this));
    }

    /**
     * Skipped while mapView is null; re-locate and the toggle both call it after raising
     * needRefresh.
     */
    final void registerMapView() {
        if (mapView != null) {
            LocationHelper.getInstance().initSearch(app.mapManager)
            .a(mapView.f());
        }
    }

    @Override
    public int getPageId() {
        return 10;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onClick(View v) {
        boolean lastMode;
        switch (v.getId()) {
        case R.id.park_btn_back:
        case R.id.common_titlebar_back: // 返回
            ActivityNavigator.getInstance().goBack(null); // 使用导航器，返回到之前的页面
            break;
        case R.id.park_search_edit_clear: // 清空文本
            searchInput.setText("");
            break;
        case R.id.park_btn_clear: // 取消搜索
            // Clears the text, hides the soft keyboard using the focused view's window token, then
            // hides the search panel.
            searchInput.setText("");
            this.inputMethod.hideSoftInputFromWindow(getCurrentFocus()
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            searchPanel.setVisibility(View.GONE);
            break;
        case R.id.park_map_locate: // 重新定位
            // The loader is destroyed and the park request cancelled before the map view is
            // registered again.
            if (overlayControl != null) {
                overlayControl.destroy();
            }
            if (parkSearch != null) {
                parkSearch.cancel();
            }
            needRefresh = true;
            registerMapView();
            LoadingDialog.showLoading();
            break;
        case R.id.park_btn_start:
            locating = true;
            LocationHelper.getInstance().requestLocation();
            break;
        case R.id.park_service_shop_list: // 服务提供商列表
            // Sent only when a list exists; the ArrayList is Serializable, so it can travel in the
            // Bundle to page 44 while this page stays open.
            if (shopList != null) {
                Bundle bar = new Bundle();
                bar.putSerializable("shopList", shopList);
                ActivityNavigator.getInstance().startPageKeepCurrent(
                        44, bar);
            }
            break;
        case R.id.park_btn_toggle: // 切换服务提供商与停车点的搜索
            if (overlayControl != null) {
                overlayControl.destroy();
            }
            if (parkSearch != null) {
                parkSearch.cancel();
            }
            // Everything on mapView.j() is cleared, then locationOverlay is added back so it
            // survives either mode.
            mapView.j().clear();
            mapView.j().add(locationOverlay);
            // From park mode: shareOverlay released, zoom set to minimum, car icon, list button
            // shown, isParkMode becomes false. From shop mode: navOverlay released, zoom back to
            // the map's level, parking icon, list button hidden, isParkMode becomes true.
            if (isParkMode) {
                if (shareOverlay != null) {
                    shareOverlay.b();
                    shareOverlay = null;
                }
                lastMode = false;
                mapController.a(mapView.getMinZoomLevel());
                btnToggle
                .setBackgroundResource(R.drawable.park_btn_search_mode_car);
                btnShopList.setVisibility(View.VISIBLE);
            } else {
                if (navOverlay != null) {
                    navOverlay.b();
                    navOverlay = null;
                }
                lastMode = true;
                mapController.a(mapView.getZoomLevel());
                btnToggle
                .setBackgroundResource(R.drawable.park_btn_search_mode_parking);
                btnShopList.setVisibility(View.GONE);
            }
            if (tipView != null) {
                tipView.setVisibility(View.GONE);
            }
            needRefresh = true;
            isParkMode = lastMode;
            LoadingDialog.showLoading();
            registerMapView();
            break;
        case R.id.park_btn_more: // 更多选项
            togglePopup(false);
            break;
        case R.id.park_pop_search:
            if (popup != null && popup.isShowing()) {
                popup.dismiss();
            }
            // The panel is shown and the input focused first; the keyboard task runs 100 ms later
            // on a Timer thread.
            searchPanel.setVisibility(View.VISIBLE);
            searchInput.requestFocus();
            Timer timer = new Timer();
            timer.schedule(new ShowKeyboardTask(this), 100);
            break;
        case R.id.park_pop_share: // 分享
            if (popup != null && popup.isShowing()) {
                popup.dismiss();
            }
            try {
                // Plain-text ACTION_SEND wrapped in a chooser; if no activity can take it, a toast
                // is shown instead.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT,
                        "分享一个很好的软件");
                intent.putExtra(Intent.EXTRA_TEXT,
                        "快加入爱车无忧社区吧！");
                intent = Intent.createChooser(intent, "分享至");
                startActivity(intent);
            } catch (ActivityNotFoundException ex) {
                ToastUtil.show("抱歉，分享功能暂不可用！");
            }
            break;
        case R.id.park_pop_clear:
            if (popup != null && popup.isShowing()) {
                popup.dismiss();
            }
            // Removes only shareOverlay from mapView.j(), then calls mapView.i().
            mapView.j().remove(shareOverlay);
            mapView.i();
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.park_view);
        findViewById(R.id.common_titlebar_back).setOnClickListener(this);
        ActivityNavigator.getInstance().pushPage(this);
        app = (CarApplication) this.getApplication();
        // The map manager lives on the application, so it is created and initialised only when no
        // earlier activity made one.
        if (app.mapManager == null) {
            app.mapManager = new BMapManager(this);
            app.mapManager.init("YOUR_BAIDU_MAP_KEY",
                    new MyGeneralListener());
        }

        // Location starts before initMap; the handler and serviceListener already exist from the
        // field initialisers.
        LocationHelper.getInstance().startLocation(this, handler,
                serviceListener);

        initMap();
        LoadingDialog.showLoading();
        inputMethod = (InputMethodManager) super
                .getSystemService(INPUT_METHOD_SERVICE);

        // The bubble is inflated once, attached to the map view and hidden until needed; searches
        // and the toggle hide it again.
        tipView = super.getLayoutInflater().inflate(
                R.layout.park_bubble, null);
        mapView.addView(tipView, new MapView.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, null,
                51));
        tipView.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Stops location and removes the page before tearing down the map view; each request is
        // null-checked because it is created lazily.
        LoadingDialog.dismissLoading();
        LocationHelper.getInstance().stopLocation();
        ActivityNavigator.getInstance().removePage(this);
        mapView.l();
        if (overlayControl != null) {
            overlayControl.destroy();
        }
        if (parkSearch != null) {
            parkSearch.cancel();
        }
        if (geoSearch != null) {
            geoSearch.cancel();
        }

        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through the navigator and returns true, so the default finish does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ActivityNavigator.getInstance().goBack(null);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        com.c.a.a.a(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        com.c.a.a.b(this);
        super.onResume();
    }
}
