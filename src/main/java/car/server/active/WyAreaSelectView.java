/*
 * Area picker. It parses the bundled wycitydata.txt asset into a JsonNode tree once per instance
 * and shows it in an ExpandableListView. AreaExpandableAdapter builds the rows from this activity,
 * and AreaChildClickListener handles child clicks. Any parse or read failure is printed and the
 * list is still shown.
 */
package car.server.active;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;

import car.server.R;
import car.server.model.JsonNode;
import car.server.util.IntentUtil;
import car.server.util.LogUtil;

import java.io.InputStream;

import org.json.JSONObject;

/**
 * 用于选择
 */

public class WyAreaSelectView extends WyActivity implements

        AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {
    JsonNode cityData = null;

    @Override
    public int getPageId() {
        return 8;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_area_view_layout);

        AssetManager manager = getAssets();
        try {
            // Reading happens on the main thread inside onCreate.
            InputStream stream = manager.open("wycitydata.txt");
            String rawData = IntentUtil.readStream(stream);
            if (cityData == null) {
                // cityData is assigned before the JSON is built, so if the parse throws, it stays
                // as an empty node instead of null.
                cityData = new JsonNode();
                JSONObject jsonData = new JSONObject(rawData);
                cityData.parseJson(jsonData);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        ExpandableListView listView = ((ExpandableListView) findViewById(R.id.select_area_list_view));
        listView.setAdapter(new AreaExpandableAdapter(this));
        // A null group indicator removes the default expand arrow.
        listView.setGroupIndicator(null);
        listView.setOnChildClickListener(new AreaChildClickListener(this));
    }

    @Override
    public void onItemClick(AdapterView<?> view, View item, int position, long id) {
        LogUtil.error("onItemSelected", "" + position);

    }

    @Override
    public void onItemSelected(AdapterView<?> view, View item, int position,
                               long id) {
        // The position is checked against the child count before get, so out-of-range or negative
        // positions are ignored.
        if (cityData != null && position >= 0) {
            if (cityData.getChildren() != null
                    && position < cityData.getChildren().size()) {
                JsonNode citys = (JsonNode) cityData.getChildren().get(position);
                if (citys != null) {

                }
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }
}
