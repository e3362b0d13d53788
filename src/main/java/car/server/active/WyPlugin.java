/*
 * Shows the user's plugins as two lists of tappable rows, installed and not installed, built from
 * a JSON array kept in PrefsStore under wyooo_plugin_list. onCreate writes a one-entry default to
 * that key when it is empty, then parses it. onResume clears both containers and parses the stored
 * array again, so the rows reflect any change saved while the screen was away. Both paths split
 * the entries by their installed flag and pass each group to addPluginViews. That method inflates
 * one row per entry and attaches a click listener that carries the entry.
 */
package car.server.active;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import car.server.R;
import car.server.model.UserFlags;
import car.server.model.index.PrefsStore;
import car.server.util.ScreenUtil;
import car.server.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WyPlugin extends WyActivity implements Handler.Callback {
	int pluginCount = 0;
	// 已安装拓展
	private LinearLayout installedContainer = null;
	// 未安装拓件
	private LinearLayout uninstalledContainer = null;
	// 填充器
	private LayoutInflater inflater = null;
	/**
	 * Raw JSON text last read from PrefsStore; the parsing in onCreate and onResume works from
	 * this field.
	 */
	private String pluginListJson = "";
	// 当前视图
	RelativeLayout currentItemView = null;
	
	public WyPlugin()
	{
	}
	
	/**
	 * 添加拓展
	 */
	private void addPluginViews(List plugins,boolean installed)
	{
		// Rows are appended in list order. Each is inflated with a null parent, so the addView
		// call below is what gives it its LinearLayout parent.
		for(int i=0;i<plugins.size();i++)
		{
			final UserFlags plugin = (UserFlags)plugins.get(i);
			
			// The field is reassigned on every pass, so after the loop it holds only the last row
			// built. The click listener below is given the final local plugin, not this field.
			currentItemView = (RelativeLayout)inflater.inflate(R.layout.list_item_plugin,null);
			TextView textView = (TextView)currentItemView.findViewById(R.id.text);
			textView.setText(((UserFlags)plugins.get(i)).name);
			
			ImageView imageView = (ImageView)currentItemView.findViewById(R.id.image);
			// Only ids 0 and 1 get an icon here; any other id keeps whatever the layout's image
			// view shows by default. The seeded default entry has id 1, so it gets the
			// subscription icon.
			if(plugin.id == 0)
			{
				imageView.setBackgroundResource(R.drawable.hint_img);
				
			}
			else if(plugin.id == 1)
			{
				imageView.setBackgroundResource(R.drawable.plugin_subscription);
				
			}
			
			ImageView dividerView = (ImageView)currentItemView.findViewById(R.id.divider);
			if(installed)
			{
				installedContainer.addView(currentItemView);
				
			}
			else
			{
				uninstalledContainer.addView(currentItemView);
				
			}
			
			/**
			 * 添加点击事件
			 */
			currentItemView.setClickable(true);
			// Each row's listener receives its own plugin object, so a tap acts on that entry.
			currentItemView.setOnClickListener(new PluginDetailClickListener(WyPlugin.this,plugin));
			/**
			 * 如果是列表的最后一个,则不显示分隔线
			 */
			if(i==plugins.size()-1)
			{
				// INVISIBLE hides the divider but keeps its space, so row heights stay equal. With
				// three plugins, only the row at i=2 hides it.
				dividerView.setVisibility(View.INVISIBLE);
				
			}
		}
	}

	@Override
	public int getPageId() {
		return 35;
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
	}

	@Override
	public boolean handleMessage(Message msg) {
		
		// Every message only closes the loading dialog; returning false marks the message as not
		// consumed.
		LoadingDialog.dismissLoading();
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wy_plugins);
		inflater = LayoutInflater.from(this);
		installedContainer = (LinearLayout)findViewById(R.id.installed_list);
		uninstalledContainer = (LinearLayout)findViewById(R.id.uninstalled_list);
		
		/**
		 * 初始化拓展
		 */
		pluginListJson = PrefsStore.getInstance().getString("wyooo_plugin_list");
		// Parallel arrays: pluginNames[i] pairs with pluginIds[i], so both must keep the same
		// length.
		String[] pluginNames = {"订单通知"};
		int[] pluginIds = {1};
		try {
			JSONArray initializePlugins = new JSONArray();
			for(int i=0;i<pluginNames.length;i++)
			{
				JSONObject plugin = new JSONObject();
				plugin.put("id", pluginIds[i]);
				plugin.put("name", pluginNames[i]);
				plugin.put("installed", true);
				plugin.put("switchOn", true);
				initializePlugins.put(plugin);
				
			}
			
			// The one-entry default list is written only when none is stored yet, then reread so
			// the parsing below sees the saved form.
			if (ScreenUtil.isEmpty(pluginListJson)) {
				PrefsStore.getInstance().put("wyooo_plugin_list", initializePlugins);
				pluginListJson = PrefsStore.getInstance().getString("wyooo_plugin_list");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		List installExtends = new ArrayList();
		List uninstallExtends = new ArrayList();
		try {
			// A value that is not a JSON array throws JSONException. It is caught below and leaves
			// both lists empty, so no rows are shown.
			JSONArray jsonArray = new JSONArray(pluginListJson);
			if(jsonArray!=null)
			{
				int length = jsonArray.length();
				for(int i=0;i<length;i++)
				{
					UserFlags plugin = new UserFlags();
					plugin.id = jsonArray.optJSONObject(i).optInt("id");
					plugin.name = jsonArray.optJSONObject(i).optString("name");
					// optBoolean yields false when the key is missing, so such an entry lands in
					// the uninstalled list.
					plugin.installed = jsonArray.optJSONObject(i).optBoolean("installed");
					plugin.switchOn = jsonArray.optJSONObject(i).optBoolean("switchOn");
					if(plugin.installed)
					{
						installExtends.add(plugin);
						
					}
					else
					{
						uninstallExtends.add(plugin);
						
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// 添加已安装拓展
		if(installExtends.size()>0)
		{
			addPluginViews(installExtends,true);
			
		}
		
		// 添加未安装拓件
		if(uninstallExtends.size()>0)
		{
			addPluginViews(uninstallExtends,false);
			
		}
		
		ImageButton backButton = (ImageButton)findViewById(R.id.pref_back);
		backButton.setOnClickListener(new PluginOpenClickListener(WyPlugin.this));
	}

	@Override
	protected void onDestroy() {
		
		LoadingDialog.dismissLoading();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		
		LoadingDialog.dismissLoading();
		super.onPause();
	}

	@Override
	protected void onResume() {
		// 清除已安装，未安装列表全部子节点
		installedContainer.removeAllViews();
		uninstalledContainer.removeAllViews();
		
		// Android calls onResume right after onCreate, so on first open the rows built in onCreate
		// are cleared above and built again from a fresh read. Clearing first keeps rows from
		// doubling on every resume.
		pluginListJson = PrefsStore.getInstance().getString("wyooo_plugin_list");
		List installExtends = new ArrayList();
		List uninstallExtends = new ArrayList();
		try {
			JSONArray jsonArray = new JSONArray(pluginListJson);
			if(jsonArray!=null)
			{
				int length = jsonArray.length();
				for(int i=0;i<length;i++)
				{
					UserFlags plugin = new UserFlags();
					plugin.id = jsonArray.optJSONObject(i).optInt("id");
					plugin.name = jsonArray.optJSONObject(i).optString("name");
					plugin.installed = jsonArray.optJSONObject(i).optBoolean("installed");
					plugin.switchOn = jsonArray.optJSONObject(i).optBoolean("switchOn");
					if(plugin.installed)
					{
						installExtends.add(plugin);
						
					}
					else
					{
						uninstallExtends.add(plugin);
						
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// 添加已安装拓展
		if(installExtends.size()>0)
		{
			addPluginViews(installExtends,true);
			
		}
		
		// 添加未安装拓件
		if(uninstallExtends.size()>0)
		{
			addPluginViews(uninstallExtends,false);
			
		}
		
		super.onResume();
	}
	
}
