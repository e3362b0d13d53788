/*
 * Requests a user's orders and converts the data array into OrderDO objects via
 * OrderDO.listFromJson. The list is posted with arg1 10001 when checkResult accepts the response.
 * A rejected response posts nothing. Any exception posts arg1 10002 with a network-error text,
 * including a data value that is not an array.
 */
package car.server.request;

import android.os.Message;

import car.server.model.OrderDO;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderListByUserRequest extends BaseApiRequest
{
	@Override
	public Object parseResponse(byte[] resposne) 
	{
		try
		{
			List<OrderDO> orderinfo = null;
			String pareseData = new String(resposne);
			JSONObject jsonObject = new JSONObject(pareseData);			
			if (super.checkResult(jsonObject))
			{
				//服务器获取列表成功
				JSONArray arr = (JSONArray) jsonObject.opt("data");
				// opt returns null for a missing data key, so listFromJson can receive null here.
				orderinfo = OrderDO.listFromJson(arr);
				Message msg = Message.obtain();
				msg.what = this.hashCode(); 
				msg.arg1 = 10001;
				msg.obj = orderinfo;
				if (handler != null)
					handler.sendMessage(msg);
			} 
		}
		catch (Exception e) 
		{
			Message msg = Message.obtain();
			msg.what = this.hashCode();
			msg.arg1 = 10002;
			msg.obj = "网络异常，请检查网络";
			if (handler != null) handler.sendMessage(msg);
		}
		return null;
	}

	@Override
	public String buildUrl(HashMap map) 
	{
		// The parameter map is serialised into the single data query parameter of the endpoint
		// URL.
		String data = RequestParamBuilder.buildParams(map);
		StringBuffer sb = new StringBuffer();
		// 拼成一條URL串
		sb.append("http://203.0.113.1/api/buz/get_orders_by_userId?");
		sb.append("data=" + data);
		return sb.toString();
	}

}
