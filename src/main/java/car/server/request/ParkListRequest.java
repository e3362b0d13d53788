/*
 * Requests parking places near a coordinate and hands the reply to NearbyAddressDO.parseList,
 * along with the handler and a ThreadPage listener. The result is posted as a 10001 message keyed
 * by this request's hashCode. setListener must be called before the reply is parsed, or parseList
 * receives null. A rejected reply sends nothing, and an exception sends 10002 with no obj.
 */
package car.server.request;

import android.os.Message;

import java.util.HashMap;

import org.json.JSONObject;

import car.server.model.NearbyAddressDO;
import car.server.search.overlay.ThreadPage;

public class ParkListRequest extends BaseApiRequest {
  private ThreadPage listener;

  @Override
  public Object parseResponse(byte[] result) {
    try {
      String string = new String(result);
      JSONObject obj = new JSONObject(string);
      if (super.checkResult(obj)) {
        Message msg = Message.obtain();
        msg.what = hashCode();
        msg.arg1 = 10001;
        msg.obj = NearbyAddressDO.parseList(obj, handler, listener);
        if (handler != null)
          handler.sendMessage(msg);
      }
    } catch (Exception e) {
      Message msg = Message.obtain();
      msg.what = hashCode();
      msg.arg1 = 10002;
      if (handler != null)
        handler.sendMessage(msg);
    }
    return null;
  }

  @Override
  public String buildUrl(HashMap params) {
    String data = RequestParamBuilder.buildParams(params);
    StringBuffer sb = new StringBuffer();
    sb.append("http://203.0.113.10/api/buz/parkListByCoord?");
    sb.append("data=" + data);
    return sb.toString();
  }

  public void setListener(ThreadPage listener) {
    this.listener = listener;
  }
}
