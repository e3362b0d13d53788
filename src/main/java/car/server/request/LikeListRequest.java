/*
 * Loads the users who liked a tweet. buildUrl targets the likes-by-tweet endpoint with the
 * parameters packed into one data value. parseResponse turns the data.likes array into UserInfo
 * objects, each with its cars as ShopRecord entries, and posts the list to the inherited handler.
 * Messages carry this request's hashCode in what, with arg1 10001 for a result and 10002 after any
 * exception.
 */
package car.server.request;

import android.os.Message;

import com.share.core.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import car.server.model.ShopRecord;
import car.server.util.LogUtil;

public class LikeListRequest extends BaseApiRequest {
  @Override
  public Object parseResponse(byte[] result) {
    LogUtil.error("喜欢人列表返回", "喜欢人列表返回");
    try {
      String string = new String(result);
      JSONObject obj = new JSONObject(string);
      LogUtil.error("WyGetLikeListBuild pareseData", obj.toString());
      if (super.checkResult(obj)) {
        // If data is present but is not an object, the cast throws and the catch reports it. If
        // data is missing, no message is sent at all.
        JSONObject jsobj = (JSONObject) obj.opt("data");
        if (jsobj != null) {
          JSONArray Ja = jsobj.optJSONArray("likes");
          // This stays null when likes is absent, so the success message then carries null rather
          // than an empty list.
          List<UserInfo> plist = null;
          if (Ja != null) {
            plist = new ArrayList<UserInfo>();
            for (int i = 0; i < Ja.length(); i++) {
              JSONObject jo;
              jo = Ja.optJSONObject(i);
              UserInfo p = new UserInfo();
              // optLong and optInt fall back to 0 when a key is missing or not a number.
              p.qq = jo.optLong("qq");
              p.bg = jo.optString("bg");
              // optString gives the text "null" for a JSON null, so these checks turn such values
              // into empty strings. Absent keys already yield an empty string.
              if (p.bg.equals("null"))
                p.bg = "";
              p.isAuth = jo.optInt("isAuth");
              p.phone = jo.optString("phone");
              if (p.phone.equals("null"))
                p.phone = "";
              p.ctweet = jo.optInt("ctweet");
              p.created = jo.optLong("created");
              p.userId = jo.optLong("userId");
              p.cfan = jo.optLong("cfan");
              p.sex = jo.optInt("sex");
              p.uname = jo.optString("uname");
              if (p.uname.equals("null"))
                p.uname = "";
              p.avatar = jo.optString("avatar");
              if (p.avatar.equals("null"))
                p.avatar = "";
              p.creply = jo.optLong("creply");
              p.password = jo.optString("password");
              if (p.password.equals("null"))
                p.password = "";
              p.email = jo.optString("email");
              if (p.email.equals("null"))
                p.email = "";
              p.isDeleted = jo.optInt("isDeleted");
              p.sina = jo.optLong("sina");
              JSONArray ja = jo.optJSONArray("cars");
              // Car entries reuse ShopRecord fields: series/seriesId go to name/id, brand/brandId
              // to code/createdTime, year/yearId to remark/modifiedTime, and model/modelId to
              // title/endTime. Readers of p.cars must use the same mapping.
              List<ShopRecord> sList = new ArrayList<ShopRecord>();
              for (int j = 0; j < ja.length(); j++) {
                ShopRecord shopReocrd = new ShopRecord();
                JSONObject temp = ja.optJSONObject(j);
                shopReocrd.name = temp.optString("series");
                shopReocrd.id = temp.optLong("seriesId");
                shopReocrd.code = temp.optString("brand");
                shopReocrd.createdTime = temp.optLong("brandId");
                shopReocrd.remark = temp.optString("year");
                shopReocrd.modifiedTime = temp.optLong("yearId");
                shopReocrd.title = temp.optString("model");
                shopReocrd.endTime = temp.optLong("modelId");
                sList.add(shopReocrd);
              }
              p.cars = sList;
              plist.add(p);
            }
          }
          // This is reached only after checkResult accepts the reply and data exists. A rejected
          // reply posts nothing.
          Message msg = Message.obtain();
          msg.what = hashCode();
          msg.arg1 = 10001;
          msg.obj = plist;
          if (handler != null)
            handler.sendMessage(msg);

        }
      }
    } catch (Exception e) {
      LogUtil.error("Exception", e.getMessage());
      Message msg = Message.obtain();
      msg.what = hashCode();
      msg.arg1 = 10002;
      msg.obj = "网络异常，情检查网络";
      if (handler != null)
        handler.sendMessage(msg);
    }
    return null;
  }

  @Override
  public String buildUrl(HashMap params) {
    String data = RequestParamBuilder.buildParams(params);
    StringBuffer sb = new StringBuffer();
    sb.append("http://203.0.113.10/api/get_likes_by_tweetId?");
    sb.append("data=" + data);
    LogUtil.error("WyGetLikeListBuild url", sb.toString());
    return sb.toString();
  }

}
