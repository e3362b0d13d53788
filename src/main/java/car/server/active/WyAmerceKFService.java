/*
 * Customer service page. It reads a CustomerService from the launching intent, lists two fixed
 * contact actions (send a message, make a call) whose clicks KfServiceItemClickListener handles,
 * and fills the name, QQ id, service area and description views. If the extra is missing, the
 * action list is still built and the text views keep their layout defaults.
 */
package car.server.active;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import car.server.R;
import car.server.model.CustomerService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WyAmerceKFService extends WyActivity {
    CustomerService serviceInfo = null;
    /**
     * Intent extra key under which callers put the Serializable CustomerService this page
     * displays.
     */
    public static String SERVICE_INFO_KEY = "WyAmerceKFService";

    @Override
    public int getPageId() {
        return 12;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_amerce_kefu_layout);

        serviceInfo = (CustomerService) getIntent().getSerializableExtra(
                SERVICE_INFO_KEY);

        // The row order is fixed: position 0 is the message action and position 1 is the call
        // action.
        List ruleList = new ArrayList();
        Map item = new HashMap();
        item.put("img", R.drawable.icon_msg);
        item.put("title", "发送短信");
        ruleList.add(item);

        item = new HashMap();
        item.put("img", R.drawable.icon_phone);
        item.put("title", "拨打电话");
        ruleList.add(item);

        ListView listView = (ListView) findViewById(R.id.kf_list_view);
        if (listView != null) {
            // Map keys are matched to views by index: "img" to textview_one and "title" to
            // textview_two, using the wy_amerce_filter_item row layout.
            SimpleAdapter adapter = new SimpleAdapter(this, ruleList,
                    R.layout.wy_amerce_filter_item, new String[]{"img",
                    "title"}, new int[]{R.id.textview_one,
                    R.id.textview_two});
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new KfServiceItemClickListener(
                    this));
        }

        bindServiceInfo(serviceInfo);
    }

    /**
     * Does nothing for a null info. Otherwise each view is looked up on its own and skipped if the
     * layout lacks it, so partial layouts still work.
     */
    private void bindServiceInfo(CustomerService serviceInfo) {

        if (serviceInfo != null) {
            TextView descriptionView = (TextView) findViewById(R.id.kf_name);
            if (descriptionView != null) {
                descriptionView.setText(serviceInfo.name);
            }
            descriptionView = (TextView) findViewById(R.id.kf_qq_id);
            if (descriptionView != null) {
                descriptionView.setText(serviceInfo.qqId);
            }
            descriptionView = (TextView) findViewById(R.id.kf_service_area);
            if (descriptionView != null) {
                descriptionView.setText(serviceInfo.serviceArea);
            }
            descriptionView = (TextView) findViewById(R.id.kf_description);
            if (descriptionView != null) {
                descriptionView.setText(serviceInfo.description);
            }
        }

    }
}
