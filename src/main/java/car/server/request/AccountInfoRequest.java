/*
 * Parses the account-info response into an AccountInfo and posts it to the inherited handler, and
 * builds the request URL from a parameter map. parseResponse always returns null and reports
 * through Messages instead. Each Message has what set to this object's hashCode. arg1 is 10001
 * with the parsed info when checkResult accepts the response, and 10002 with an error text when
 * checkResult rejects it or parsing throws.
 */
package car.server.request;

import android.os.Message;

import car.server.model.AccountInfo;

import java.util.HashMap;

import org.json.JSONObject;

public class AccountInfoRequest extends BaseApiRequest {

	@Override
	public Object parseResponse(byte[] response)
	{
		try 
		{
			AccountInfo info = null;
			// The bytes are decoded with the platform default charset; text that is not valid JSON
			// throws and ends in the catch below.
			JSONObject jsonObject = new JSONObject(new String(response));
			if (super.checkResult(jsonObject)) 
			{
				// get throws when "data" is absent, and the cast throws when it is not an object,
				// so both cases end as the 10002 network-error message.
				JSONObject data = (JSONObject) jsonObject.get("data");
				if (data != null)
				{
					info = new AccountInfo();
					info.aichewutou = data.optString("aichewutou");
					// optString renders a JSON null as the text "null"; each string field is
					// turned back into "" so callers never see that literal.
					if(info.aichewutou==null||info.aichewutou.equals("null"))
						info.aichewutou="";
					info.chepai = data.optString("chepai");
					if(info.chepai==null||info.chepai.equals("null"))
						info.chepai="";
					info.sina = data.optString("sina");
					if(info.sina==null||info.sina.equals("null"))
						info.sina="";
					info.qq = data.optString("qq");
					if(info.qq==null||info.qq.equals("null"))
						info.qq="";
					info.key = data.optBoolean("key");
					info.phone = data.optString("phone");
					if(info.phone==null||info.phone.equals("null"))
						info.phone="";
					// A missing xingshizheng key reads as false.
					info.xingshizheng = data.optBoolean("xingshizheng", false);
				}

				Message msg = Message.obtain();
				// what carries this instance's hash so the receiver can match the reply to the
				// request object that issued it.
				msg.what = this.hashCode(); 
				msg.arg1 = 10001;
				msg.obj = info;
				if (handler != null) 
					handler.sendMessage(msg);
			} 
			else 
			{
				Message msg = Message.obtain();
				msg.what = this.hashCode();
				msg.arg1 = 10002;
				// A rejected response gets its own fixed text, separate from the network text used
				// by the exception path.
				msg.obj = "获取帐号信息失败";
				if (handler != null) handler.sendMessage(msg);
			}
		} 
		catch (Exception e)
		{
			Message msg = Message.obtain();
			msg.what = this.hashCode();
			msg.arg1 = 10002;
			msg.obj = "网络异常，情检查网络";
			if (handler != null) handler.sendMessage(msg);
		}
		return null;
	}

	@Override
	public String buildUrl(HashMap map)
	{
		// The whole map is serialised by RequestParamBuilder into the single data query parameter.
		String data = RequestParamBuilder.buildParams(map);
		StringBuffer sb = new StringBuffer();
		sb.append("http://203.0.113.1/api/user/get_account?");
		sb.append("data=" + data);
		return sb.toString();
	}

}
