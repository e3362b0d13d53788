/*
 * Turns the car_model_list JSON from the intent into StatisticsRecord rows shown in a ListView
 * through LabelAdapter. Row clicks, the finish button and the back button are handled by separate
 * listener classes that each receive this activity. The reply to the add request arrives in
 * handleMessage, matched by the request's hashCode, which either returns the chosen model or shows
 * a toast.
 */
package car.server.active;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;

import car.server.R;
import car.server.ActivityNavigator;
import car.server.adapter.LabelAdapter;
import car.server.model.ShopRecord;
import car.server.model.StatisticsRecord;
import car.server.request.AddCarBuild;
import car.server.request.HttpRequest;
import car.server.request.ResultError;
import car.server.util.LogUtil;
import car.server.util.ToastUtil;
import car.server.view.LoadingDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists car models from the car_model_list JSON in the intent. After a successful add request it
 * returns selectedCarModel to the previous page under add_car_list.
 */
public class WyModelSelect extends WyActivity implements Handler.Callback {
    /**
     * Used to send the add request; handleMessage matches replies against addCarRequest.
     */
    HttpRequest requestSender = null;
    Handler handler = null;
    private LayoutInflater inflater = null;
    private LabelAdapter modelAdapter = null;
    private ListView modelView = null;
    ArrayList<StatisticsRecord> modelList = null;
    int selectedIndex = 0;
    /**
     * handleMessage acts only on messages whose what equals this object's hashCode, so it must be
     * the same instance that sent the request.
     */
    AddCarBuild addCarRequest = null;
    /**
     * Read from the from_index extra, 0 when absent.
     */
    int fromIndex = 0;
    ShopRecord selectedCarModel = null;
    @Override
    public int getPageId() {
        return 28;
    }

    @Override
    protected void finalize() throws Throwable {
        LogUtil.info("WyModelSelect", "Activity finalize");
        super.finalize();
    }

    @Override
    public boolean handleMessage(Message msg) {
        LoadingDialog.dismissLoading();
        if (addCarRequest != null && msg.what == addCarRequest.hashCode()) {
            if (msg.arg1 == 10001) {
                if (msg.obj != null) {
                    Bundle args = new Bundle();
                    args.putSerializable("add_car_list", selectedCarModel);
                    ActivityNavigator.getInstance().goBack(args);
                }
            } else if (msg.arg1 == 10002 || msg.arg1 == 10003) {
                if (msg.obj != null && msg.obj instanceof ResultError) {
                    ToastUtil.show("您已添加过此车型");
                } else {
                    ToastUtil.show("添加车辆失败，请检查网络");
                }
            }
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.carmodel_select);
        handler = new Handler(this);
        inflater = LayoutInflater.from(this);
        // selectedCarModel is created before the listeners are attached, so it is never null when sent back.
        selectedCarModel = new ShopRecord();
        ImageButton returnButton = (ImageButton)this.findViewById(R.id.cancle_button);
        returnButton.setOnClickListener(new BackToHomeListener(this));
        Button doneButton = (Button)this.findViewById(R.id.finish_button);
        doneButton.setOnClickListener(new ModelSelectConfirmListener(this));
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            String carModelList = bundle.getString("car_model_list");
            fromIndex = bundle.getInt("from_index");
            // A missing or empty string leaves modelList null, so no adapter is set.
            if (carModelList != null && !carModelList.equals("")) {
                JSONObject jo;
                try {
                    jo = new JSONObject(carModelList);
                    // Expects an object holding a data array; entries that are not objects are
                    // skipped, and missing fields default to 0, "" or NaN for onsale.
                    JSONArray ja = jo.optJSONArray("data");
                    if (ja != null) {
                        modelList = new ArrayList<StatisticsRecord>();
                        int n = ja.length();
                        StatisticsRecord sp = null;
                        JSONObject obj = null;
                        for (int i = 0; i < n; i++) {
                            sp = new StatisticsRecord();
                            obj = ja.optJSONObject(i);
                            if (obj != null) {
                                sp.seriesId = obj.optLong("seriesId");
                                sp.name = obj.optString("name");
                                sp.brandId = obj.optLong("brandId");
                                sp.id = obj.optLong("id");
                                sp.yearId = obj.optLong("yearId");
                                sp.modelId = obj.optLong("modelId");
                                sp.onsale = obj.optDouble("onsale");
                                modelList.add(sp);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The list and its click listener are bound only when at least one row was parsed.
            if (modelList != null && modelList.size() > 0) {
                modelAdapter = new LabelAdapter(modelList, inflater);
                modelView = (ListView)this.findViewById(R.id.profile_modelListView);
                modelView.setAdapter(modelAdapter);
                modelView.setOnItemClickListener(new ModelItemClickListener(this));
            }
        }
    }

    @Override
    protected void onDestroy() {
        LoadingDialog.dismissLoading();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // The dialog is closed when the page leaves the foreground, even if the add request is
        // still pending.
        LoadingDialog.dismissLoading();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
