/*
 * Shows one plugin from the serializable "plugin_object" extra and hands the expander, switch,
 * uninstall tick, info and back views to listener classes that work on this activity's fields. The
 * introduction's line count is read after layout, and density and the container's layout params
 * are kept for those listeners. savePluginList writes the plugin's current state into the stored
 * JSON list.
 */
package car.server.active;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import car.server.R;
import car.server.model.UserFlags;
import car.server.model.index.PrefsStore;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Plugin detail (extra "plugin_object"): introduction with a "more" expander, on/off switch,
 * uninstall tick, "see info"; back saves the plugin into "wyooo_plugin_list".
 */
public class WyUnInstall extends WyActivity {

	UserFlags plugin = null;
	ViewGroup.LayoutParams layoutParams = null;
	int lineCount = 0;
	float density = 1;
	View containerLayout = null;
	View expandLayout = null;
	View toggleButton = null;

	@Override
	public int getPageId() {
		return 34;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.uninstall_plugin);
		// The page depends on this extra, because plugin is used directly on the following lines.
		plugin = (UserFlags) getIntent().getSerializableExtra("plugin_object");
		// Screen density, the factor from dp to pixels, is stored for the listeners.
		density = getResources().getDisplayMetrics().density;
		((TextView) findViewById(R.id.uninstall_icon_title)).setText(plugin.name);
		final TextView content = (TextView) findViewById(R.id.introduce_content);
		// the line count is known once the text is laid out
		content.post(new Runnable() {
			public void run() {
				// lineCount stays 0 until this runs after the text view is laid out.
				lineCount = content.getLineCount();
			}
		});
		containerLayout = findViewById(R.id.service_introduce);
		layoutParams = containerLayout.getLayoutParams();
		expandLayout = findViewById(R.id.introduce_more_ly);
		expandLayout.setOnClickListener(new UnInstallMoreListener(this));
		toggleButton = findViewById(R.id.uninstall_switch);
		// The switch first shows the plugin's saved state.
		toggleButton.setBackgroundResource(plugin.switchOn ? R.drawable.toggle_on : R.drawable.toggle_off);
		toggleButton.setOnClickListener(new UnInstallToggleListener(this));
		findViewById(R.id.uninstall_do).setOnClickListener(new UnInstallCheckListener(this));
		findViewById(R.id.uninstall_see_info).setOnClickListener(new UnInstallSubmitListener(this));
		findViewById(R.id.uninstall_back).setOnClickListener(new UnInstallBackListener(this));
	}

	/**
	 * Writes this plugin's installed and switch state over its entry in the stored list.
	 */
	void savePluginList() {
		try {
			// The stored text is parsed on every save. Text that is not a JSON array throws
			// JSONException, which is caught below, and nothing is saved.
			JSONArray list = new JSONArray(PrefsStore.getInstance().getString("wyooo_plugin_list"));
			for (int i = 0; i < list.length(); i++) {
				// Every entry whose "id" equals plugin.id gets both fields. For example, with
				// plugin id 7, each entry with "id": 7 gets the plugin's installed and switchOn
				// values.
				if (list.optJSONObject(i).optInt("id") == plugin.id) {
					list.optJSONObject(i).put("installed", plugin.installed).put("switchOn", plugin.switchOn);
				}
			}
			// The whole list, including entries that were not changed, is written back under the
			// same key.
			PrefsStore.getInstance().put("wyooo_plugin_list", list);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
