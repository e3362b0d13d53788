/*
 * Fetches products by their ids. buildUrl packs the id parameters into one data value.
 * parseResponse converts the data array with ProductDO.listFromJson and posts the list as a 10001
 * message keyed by this request's hashCode, or 10002 with an error text if anything throws.
 */
package car.server.request;

import android.os.Message;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import car.server.model.ProductDO;

public class ProductIdsRequest extends BaseApiRequest {
  @Override
  public Object parseResponse(byte[] result) {
    try {
      String string = new String(result);
      JSONObject obj = new JSONObject(string);
      if (super.checkResult(obj)) {
        // If data is not a JSON array, the cast throws and the catch posts 10002. A checkResult
        // rejection posts nothing.
        List<ProductDO> plist = ProductDO.listFromJson((JSONArray) obj.opt("data"));
        Message msg = Message.obtain();
        msg.what = hashCode();
        msg.arg1 = 10001;
        msg.obj = plist;
        if (handler != null)
          handler.sendMessage(msg);
      }
    } catch (Exception e) {
      Message msg = Message.obtain();
      msg.what = hashCode();
      msg.arg1 = 10002;
      msg.obj = "网络异常，请检查网络";
      if (handler != null)
        handler.sendMessage(msg);
    }
    return null;
  }

  @Override
  public String buildUrl(HashMap params) {
    String data = RequestParamBuilder.buildParams(params);
    StringBuffer sb = new StringBuffer();
    sb.append("http://203.0.113.10/api/buz/get_products_by_productIds?");
    sb.append("data=" + data);
    return sb.toString();
  }
}
