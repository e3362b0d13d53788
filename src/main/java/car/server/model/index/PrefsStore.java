/*
 * Wraps one private SharedPreferences file as a lazily created singleton, storing strings and JSON
 * values as text.
 */
package car.server.model.index;

import android.content.Context;
import android.content.SharedPreferences;

import car.server.CarApplication;
import car.server.util.LogUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class PrefsStore {
	private static PrefsStore instance = null;
	private SharedPreferences prefs = null;

	public SharedPreferences.Editor editor = null;

	private PrefsStore() {
		prefs = CarApplication.appContext.getSharedPreferences("aichewuyou", Context.MODE_PRIVATE);
		editor = prefs.edit();
	}

	/**
	 * Synchronized so that concurrent first calls cannot build two instances.
	 */
	public synchronized static PrefsStore getInstance() {
		if (instance == null) {
			instance = new PrefsStore();
		}
		return instance;
	}

	/**
	 * Returns null, not an empty string, when the key was never stored.
	 */
	public String getString(String key) {
		String value = "";
		if (PrefsStore.instance != null) {
			value = prefs.getString(key, null);
		}
		return value;
	}

	/**
	 * Strings are stored as they are, and JSONObject or JSONArray as their text; any other type is
	 * logged and returns false, as does null. Each successful put commits synchronously through
	 * the shared editor.
	 */
	public boolean put(String key, Object value) {
		boolean success = false;
		if (null != value) {
			try {
				if (value instanceof JSONObject) {
					editor.putString(key, value.toString());
				} else if (value instanceof String) {
					editor.putString(key, (String) value);
				} else if (value instanceof JSONArray) {
					editor.putString(key, value.toString());
				} else {
					LogUtil.error("aichewuyou", "WyStoragePreference put error");
					return success;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			editor.commit();
			success = true;
		}
		return success;
	}
}
