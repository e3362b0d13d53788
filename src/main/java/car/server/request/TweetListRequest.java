/*
 * Loads tweet groups and turns the reply's "data" object into a list of lists of QueryOptions, one
 * inner list per numbered key. Success and failure both go to the handler, with the request's hash
 * code in what and 10001 or 10002 in arg1; the method itself returns null.
 */
package car.server.request;

import android.os.Message;

import car.server.model.QueryOptions;
import car.server.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TweetListRequest extends BaseApiRequest{
	@Override
	public Object parseResponse(byte[] data) {
		try{
			JSONObject res = new JSONObject(new String(data));
			if (super.checkResult(res)){
				res = (JSONObject)res.get("data");
				if (res != null){
					// The key count sets the loop bound: a data object with keys "0", "1" and "2"
					// has length 3, so keys "1" and "2" are read and "0" is skipped.
					int icnt = res.length();
					List<List<QueryOptions>> data1 = new ArrayList<List<QueryOptions>>();
					for (int i = 1; i < icnt; ++i){
						// A Boolean under a key, and a missing key below, both skip that group
						// without adding a list.
						if(res.opt(String.valueOf(i)) instanceof Boolean){
							continue;
						}
						// A value that is neither Boolean nor array makes this cast throw, and the
						// whole reply becomes the network error message.
						JSONArray items = (JSONArray)res.opt(String.valueOf(i));
						if(items == null) continue;
						List<QueryOptions> list = new ArrayList<QueryOptions>();
						for (int j = 0; j < items.length(); ++j){
							QueryOptions o = new QueryOptions();
							JSONObject jo = (JSONObject)items.get(j);
							o.rawObject = jo;
							o.title = jo.optString("title");
							o.subtitle = jo.optString("subtitle");
							o.toId = jo.optInt("toId");
							o.typeId = jo.optInt("typeId");
							// Items with typeId 11 are dropped part-way through filling, so they
							// never reach the list.
							if(o.typeId == 11) continue;
							o.areaId = jo.optInt("areaId");
							o.fromId = jo.optInt("fromId");
							o.created = jo.optLong("created");
							o.userId = jo.optLong("userId");
							o.icon = jo.optString("icon");
							o.notId = jo.optInt("notId");
							o.imageCount = jo.optInt("cImages");
							o.downloadUrl = jo.optString("downloadUrl");
							JSONArray fields = jo.optJSONArray("args");
							
							// fields stays null when "args" is absent.
							if (fields != null){
								o.fields = new String[fields.length()];
								for (int k = 0; k < fields.length(); ++k){
									o.fields[k] = fields.optString(k);
								}
							}
							
							JSONArray tweetIds = jo.optJSONArray("tweetIds");
							// The raw JSON array is kept next to the int copy; optInt gives 0 for
							// an entry that is not a number.
							if (tweetIds != null){
								o.rawArray = tweetIds;
								o.ids = new int[tweetIds.length()];
								for (int k = 0; k < tweetIds.length(); ++k){
									o.ids[k] = tweetIds.optInt(k);
								}
							}
							list.add(o);
						}
						
						// The inner list is added even when every item in it was dropped, so empty
						// groups can appear.
						data1.add(list);
					}
				
					Message msg = Message.obtain();
					msg.what = this.hashCode();
					msg.arg1 = 10001;
					msg.obj = data1;
					
					if (handler != null)
						handler.sendMessage(msg);
				}
			}else{
				// A reply that fails checkResult gets a generic request-error text.
				Message msg = Message.obtain();
				msg.what = this.hashCode();
				msg.arg1 = 10002;
				msg.obj = "请求出错";
				
				if (handler != null)
					handler.sendMessage(msg);

			}
		}catch(Exception e){
			LogUtil.error("Exception", e.getMessage());
			Message msg = Message.obtain();
			msg.what = this.hashCode();
			msg.arg1 = 10002;
			msg.obj = "网络异常，请检查网络";
			
			if (handler != null)
				handler.sendMessage(msg);
		}
		
		
		return null;
	}

	@Override
	public String buildUrl(HashMap params) {
		// Serializes every parameter into the single "data" query value.
		String params1 = RequestParamBuilder.buildParams(params);
		StringBuffer sb = new StringBuffer();
		sb.append("http://203.0.113.10/api/tweets?");
		sb.append("data=" + params1);


		return sb.toString();
	}

}
