package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parks area of the backend replacement: the city's car parks with their coordinates and live
 * free/total counts. api/buz/parkListByCoord {province, city, latitude, longitude} lists the car
 * parks of the city within RADIUS metres of the point, nearest first. hzgis/mobile/parkqry?parkid=
 * answers one car park's counts as plain text "parkid,free,total" ("-" for an unknown car park);
 * after each answer cars come or go (free moves by the car park's step, turning at empty and
 * full). Seed: "parks": {"parks": [{id, no, name, province, city, area, address, time, totalnum,
 * xcoord (longitude), ycoord (latitude), free, step}]}.
 */
public class ParkApi implements Backend.Area {

	static final int RADIUS = 3000;
	static final ArrayList<JSONObject> parks = new ArrayList<JSONObject>();

	/** distance in metres between two points */
	static double distance(double lat1, double lng1, double lat2, double lng2) {
		double a = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2) + Math.cos(Math.toRadians(lat1))
				* Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
		return 6371000 * 2 * Math.asin(Math.sqrt(a));
	}

	public void load(JSONObject seed) throws Exception {
		parks.clear();
		JSONArray list = seed.getJSONObject("parks").getJSONArray("parks");
		for (int i = 0; i < list.length(); i++) {
			parks.add(list.getJSONObject(i));
		}
		Backend.route("/api/buz/parkListByCoord", new Backend.Api() {
			public Object call(Backend.Request r) throws Exception {
				final double lat = r.data.optDouble("latitude"), lng = r.data.optDouble("longitude");
				ArrayList<JSONObject> near = new ArrayList<JSONObject>();
				for (JSONObject p : parks) {
					if (p.getString("city").equals(r.data.optString("city"))
							&& distance(lat, lng, p.getDouble("ycoord"), p.getDouble("xcoord")) <= RADIUS) {
						near.add(p);
					}
				}
				Collections.sort(near, new Comparator<JSONObject>() {
					public int compare(JSONObject a, JSONObject b) {
						return Double.compare(distance(lat, lng, a.optDouble("ycoord"), a.optDouble("xcoord")),
								distance(lat, lng, b.optDouble("ycoord"), b.optDouble("xcoord")));
					}
				});
				JSONArray data = new JSONArray();
				for (JSONObject p : near) {
					JSONObject item = new JSONObject(p.toString());
					item.remove("free");
					item.remove("step");
					data.put(item);
				}
				return Backend.ok(data);
			}
		});
		Backend.route("/hzgis/mobile/parkqry", new Backend.Api() {
			public Object call(Backend.Request r) throws Exception {
				for (JSONObject p : parks) {
					if (p.getString("no").equals(r.query.get("parkid"))) {
						int free = p.getInt("free"), total = p.getInt("totalnum"), step = p.getInt("step");
						if (free + step < 0 || free + step > total) {
							step = -step;
						}
						p.put("free", free + step).put("step", step);
						return p.getString("no") + "," + free + "," + total;
					}
				}
				return "-";
			}
		});
	}
}
