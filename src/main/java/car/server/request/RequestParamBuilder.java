/*
 * Copies the caller's map so the map itself is never changed, then adds the stored login userId
 * unless the caller already has a userId key (even one holding null) or nothing is stored, and
 * URL-encodes the JSON text.
 */
package car.server.request;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import car.server.model.index.PrefsStore;

/*
 * 请求参数：参数表转成 JSON 再 URL 编码；调用者没有给 userId 时，带上已登录用户的 userId
 */
public class RequestParamBuilder {

	public static String buildParams(Map params) {
		HashMap map = new HashMap();
		if (params != null) {
			map.putAll(params);
		}
		String userId = PrefsStore.getInstance().getString("aiche_userId");
		if (!map.containsKey("userId") && userId != null && userId.length() > 0) {
			map.put("userId", userId);
		}
		try {
			return URLEncoder.encode(new JSONObject(map).toString(), "UTF-8");
		} catch (Exception e) {
			// If encoding fails the result is empty, so URLs end in data=.
			return "";
		}
	}
}
