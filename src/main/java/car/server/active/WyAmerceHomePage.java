/*
 * Shows the violation home page: an area list, a default car form and a platform counter, and
 * sends an area filter request whose result sets the page mode and the service contact. onCreate
 * chains the objects so that results come back on the main thread: queryHelper reports to
 * messageHolder, messageHolder posts to handler, and handler calls handleMessage. A query goes out
 * only when a saved geo province exists. Otherwise orderParams keeps its defaults. The chosen car
 * comes from three places: an order message, a car returned to onActivityResult, or the first car
 * in the user's address book, loaded on resume. The shouldLoadCarInfo flag decides whether that
 * resume step may overwrite a car that was just returned. loadCityData turns the bundled city
 * asset into two parallel lists.
 */
package car.server.active;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import car.server.R;
import car.server.UserSession;
import car.server.model.CarInfo;
import car.server.model.CheckInfo;
import car.server.model.UserOrderInfo;
import car.server.model.index.PrefsStore;
import car.server.request.HttpRequest;
import car.server.request.ResultError;
import car.server.request.WeizhangFilterTask;
import car.server.service.WyAmerceQueryService;
import car.server.service.WyDataBaseService;
import car.server.util.LogUtil;
import car.server.util.ScreenUtil;
import car.server.util.ToastUtil;
import car.server.view.LoadingDialog;
import car.server.view.WyCarDetailLayout;
import car.server.view.WyPlatFormCountLayout;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WyAmerceHomePage extends WyActivity implements Handler.Callback {
    CarInfo carInfo = null;
    WyCarDetailLayout carDetailLayout = null;
    TextView emptyText = null;
    private ListView listView = null;
    AreaTextAdapter adapter = null;
    private WyPlatFormCountLayout platFormCountLayout = null;
    Dialog loadingDialog = null;
    boolean resumed = false;
    /**
     * While true, refreshCarInfo reloads the car from the address book. onActivityResult clears it
     * when a car came back, so the onResume that follows keeps that car. onPause sets it again.
     */
    private boolean shouldLoadCarInfo = true;

    private Handler handler = null;
    Dialog cityDialog = null;
    LayoutInflater inflater = null;
    HttpRequest queryHelper = null;
    private WeizhangFilterTask messageHolder = null;
    CheckInfo orderParams = null;
    /**
     * Display mode for the car detail form: it starts at 2 and is replaced by CheckInfo.check from
     * a successful filter response.
     */
    int pageType = 2;

    @Override
    public int getPageId() {
        return 2;
    }

    /**
     * Joins every line with no separator between them, so the content must not depend on line
     * breaks. The reader is closed in finally even if readLine throws, which also closes the
     * wrapped stream.
     */
    private String readStream(InputStream transportCode) throws IOException {
        BufferedReader reader = new BufferedReader(
                new InputStreamReader(transportCode));
        String line = "";
        StringBuffer buffer = new StringBuffer();
        try {
            while ((line = reader.readLine()) != null) {
                buffer.append(line);
            }
        } finally {
            reader.close();
        }
        return buffer.toString();
    }

    /**
     * Returns a map whose "province" list and "city" list of lists share indices. Each array
     * element must be an object with exactly one key: the province name, mapped to an array of
     * one-key objects whose keys are city names. Example: [{"P":[{"X":0},{"Y":0}]}] gives province
     * [P] and city [[X,Y]]. Elements with no keys or several keys are skipped in both lists, so
     * the indices stay aligned.
     */
    public Map loadCityData() throws IOException, JSONException {

        Map fullArea = new HashMap();
        List<String> provinceList = new ArrayList<String>();
        List<List<String>> cityList = new ArrayList<List<String>>();

        String jsonData = readStream(getAssets().open("city.txt"));
        JSONArray jsonArray = new JSONArray(jsonData);
        if (jsonArray != null) {
            int size = jsonArray.length();
            for (int i = 0; i < size; i++) {
                JSONObject arrayItem = jsonArray.optJSONObject(i);

                JSONArray arrayNames = arrayItem.names();
                if (arrayNames != null && arrayNames.length() == 1) {
                    String province = arrayNames.getString(0).trim();
                    List<String> tmpCityList = new ArrayList<String>();
                    // A name ending in 市 is still added as a province but always gets an empty
                    // city list, whatever cities its object holds.
                    if (!province.endsWith("市")) {
                        JSONArray jsonCities = arrayItem.optJSONArray(province);
                        if (jsonCities != null) {
                            int citySize = jsonCities.length();
                            for (int j = 0; j < citySize; j++) {
                                JSONObject cityItem = jsonCities.optJSONObject(j);
                                JSONArray cityNames = cityItem.names();

                                if (cityNames != null && cityNames.length() == 1) {
                                    tmpCityList.add(cityNames.getString(0)
                                            .trim());
                                }
                            }
                        }
                    }

                    // Both lists are appended together for every accepted element, which keeps
                    // city.get(i) belonging to province.get(i).
                    provinceList.add(province);
                    cityList.add(tmpCityList);
                }
            }
        }

        fullArea.put("province", provinceList);
        fullArea.put("city", cityList);

        return fullArea;
    }

    @Override
    protected void finalize() throws Throwable {
        LogUtil.info("HomePage", "Activity finalize");
        super.finalize();
    }

    /**
     * Handles two kinds of message. When what is 1 and the object is a UserOrderInfo, the first
     * car in its address book becomes carInfo, the detail form is hidden and the list is redrawn.
     * Otherwise a message counts as a filter response only if its what equals messageHolder's
     * hashCode. It returns false, so the Handler's own handleMessage also runs.
     */
    @Override
    public boolean handleMessage(Message msg) {
        if (msg != null && msg.what == 1) {
            if (msg.obj instanceof UserOrderInfo) {
                UserOrderInfo orderInfo = (UserOrderInfo) msg.obj;
                if (orderInfo != null && orderInfo.addressBook != null
                        && orderInfo.addressBook.carInfos != null
                        && orderInfo.addressBook.carInfos.size() > 0) {
                    carInfo = (CarInfo) orderInfo.addressBook.carInfos.get(0);
                    if (carInfo != null) {
                        carDetailLayout.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        } else if (messageHolder != null
                && msg.what == messageHolder.hashCode()) {
            // The loading dialog opened in onCreate is closed for every filter response, whether
            // it succeeded or failed.
            LoadingDialog.dismissLoading();
            if (msg.arg1 == 10001) {
                // On code 10001 the mail fee and service telephone go into the session for this
                // run and into PrefsStore under "mailFee" and "kfServerTelephone", so they
                // persist.
                orderParams = (CheckInfo) msg.obj;
                // 保存邮寄费用
                UserSession.getInstance().mailFee = orderParams.handleChange;
                UserSession.getInstance().kfTelephone = orderParams.tel;
                PrefsStore.getInstance().put(
                        "kfServerTelephone", orderParams.tel);
                PrefsStore.getInstance().put("mailFee",
                        String.valueOf(orderParams.handleChange));

                if (orderParams != null) {
                    // The response's check value replaces the default mode, and the car detail
                    // form is switched to that mode.
                    pageType = orderParams.check;

                    carDetailLayout.setMode(pageType);
                }

            } else if (msg.obj != null && msg.obj instanceof ResultError) {
                ToastUtil.show(((ResultError) msg.obj).errorDesc);
            }

        }
        return false;
    }

    /**
     * Ignores requestCode and resultCode, and reacts to any returned Intent. A non-null car clears
     * shouldLoadCarInfo, because onResume runs right after this and would otherwise replace the
     * car with the address book's first one.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            Bundle bundle = data.getExtras();
            carInfo = (CarInfo) bundle
                    .getSerializable("WyCarInfoData");
            if (carInfo != null) {
                shouldLoadCarInfo = false;
            }
            // This marker is set by WyAmerceOrderList when the plate and frame number do not match
            // and no car is saved. The car is put back into the detail form for correction, and
            // carInfo is cleared.
            if (bundle.get("KEY_ERROR_CARINFO") != null) {
                carDetailLayout.fillCarInfo(carInfo);
                carInfo = null;
            }
            // Dropping the existing rows and notifying the adapter makes the list rebuild its rows
            // against the new carInfo.
            listView.removeAllViewsInLayout();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wy_amerce_home_page);

        // These defaults (mode 2, pay true) stay in place until a filter response succeeds.
        orderParams = new CheckInfo();
        orderParams.check = pageType;
        orderParams.pay = true;

        inflater = LayoutInflater.from(this);
        // The order matters: messageHolder needs the handler and queryHelper needs messageHolder
        // before startWith is called below.
        handler = new Handler(this);
        messageHolder = new WeizhangFilterTask();
        messageHolder.handler = handler;
        queryHelper = new HttpRequest();
        queryHelper.listener = messageHolder;
        Intent intent = new Intent(this, WyAmerceQueryService.class);
        startService(intent);

        intent = new Intent(this, WyDataBaseService.class);
        startService(intent);

        Button resetBtn = (Button) findViewById(R.id.price_reset_btn);
        carDetailLayout = (WyCarDetailLayout) findViewById(R.id.amerce_def_cardetail);
        carDetailLayout.setMode(pageType);

        platFormCountLayout = (WyPlatFormCountLayout) findViewById(R.id.amerce_platform_count);

        resetBtn.setOnClickListener(new AmercePaymentClickListener(this));
        Button checkBtn = (Button) findViewById(R.id.amerce_home_page_query_btn);
        checkBtn.setOnClickListener(new AmerceCheckClickListener(this));

        Button serviceBtn = (Button) findViewById(R.id.amerce_service_btn);
        if (serviceBtn != null) {
            serviceBtn.setOnClickListener(new AmerceServiceClickListener(this));
        }
        listView = (ListView) findViewById(R.id.amerce_home_list_view);
        String currentProvince = PrefsStore.getInstance().getString(
                "geo_info_province");
        String currentCity = PrefsStore.getInstance().getString(
                "geo_info_city");
        // With no saved province the adapter shows a fixed default area label and no request is
        // sent. With one, the label is "province city" and the same pair is sent as the query.
        if (ScreenUtil.isEmpty(currentProvince)) {
            adapter = new AreaTextAdapter(this, "浙江省  杭州市");
        } else {
            adapter = new AreaTextAdapter(this, currentProvince + " " + currentCity);

            Map composedCity = new HashMap();
            composedCity.put("province", currentProvince);
            composedCity.put("city", currentCity);

            queryHelper.startWith(composedCity);
            // The dialog opens after the request starts and is closed in handleMessage.
            LoadingDialog.showLoading();
        }

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new CarSelectItemClickListener(this));
    }

    @Override
    protected void onDestroy() {
        // Detaches the handler from the shared request manager so destroyed pages stop receiving
        // its messages.
        if (handler != null && UserSession.getInstance().requestManager != null) {
            UserSession.getInstance().requestManager.removeListener(handler);
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        if (platFormCountLayout != null) {
            // The counter animation stops while the page is hidden. onResume shows the counter
            // again and requests fresh data.
            platFormCountLayout.stopAnimation();
        }
        // Re-arms the address book reload for the next resume, unless onActivityResult clears it
        // first.
        shouldLoadCarInfo = true;
        super.onPause();
    }

    /**
     * Runs only when the flag is set and a profile with an address book exists. It reloads the
     * address book and takes its first car. If the book is empty, carInfo keeps its previous
     * value. The detail form is hidden when a car is known and shown when none is.
     */
    private void refreshCarInfo() {
        if (shouldLoadCarInfo && UserSession.getInstance().userProfile != null
                && UserSession.getInstance().userProfile.addressBook != null) {
            UserSession.getInstance().userProfile.addressBook.load();

            if (UserSession.getInstance().userProfile.addressBook.carInfos != null
                    && UserSession.getInstance().userProfile.addressBook.carInfos
                    .size() > 0) {
                carInfo = (CarInfo) UserSession.getInstance().userProfile.addressBook.carInfos
                        .get(0);
            }

            if (carInfo != null) {
                findViewById(R.id.amerce_def_cardetail).setVisibility(
                        View.GONE);
            } else {
                findViewById(R.id.amerce_def_cardetail).setVisibility(
                        View.VISIBLE);
            }

            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onResume() {
        if (platFormCountLayout != null) {
            platFormCountLayout.setVisibility(View.VISIBLE);
            platFormCountLayout.requestData();
        }
        // The car is refreshed before the adapter is notified, so the rows reflect the current
        // car.
        refreshCarInfo();

        if (listView != null && adapter != null) {
            adapter.notifyDataSetChanged();
        }
        resumed = true;
        super.onResume();
    }
}
