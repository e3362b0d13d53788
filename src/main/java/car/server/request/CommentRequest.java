/*
 * Posts a new comment and reports back the tweetId from the reply's "data" object through the
 * handler, logging both the URL and the raw reply.
 */
package car.server.request;

import android.os.Message;

import car.server.util.LogUtil;

import java.util.HashMap;

import org.json.JSONObject;

public class CommentRequest extends BaseApiRequest {
	@Override
	public Object parseResponse(byte[] data) {
		try{
			JSONObject res = new JSONObject(new String(data));
			LogUtil.error("WyGiveCommentBuild pareseData", res.toString());
			if (super.checkResult(res)){
				// get throws when "data" is missing, which leads to the error message below.
				res = (JSONObject)res.get("data");
				Message msg = Message.obtain();
				msg.what = this.hashCode();
				msg.arg1 = 10001;
				// opt gives null when "tweetId" is absent, so a success message can carry a null
				// payload.
				msg.obj = res.opt("tweetId");

				if (handler != null)
					handler.sendMessage(msg);
			}
		}catch(Exception e){
			LogUtil.error("Exception", e.getMessage());
			Message msg = Message.obtain();
			msg.what = this.hashCode();
			msg.arg1 = 10002;
			msg.obj = "网络异常，情检查网络";
			
			if (handler != null)
				handler.sendMessage(msg);
		}
		
		return null;
	}

	@Override
	public String buildUrl(HashMap params) {
		String params1 = RequestParamBuilder.buildParams(params);
		StringBuffer sb = new StringBuffer();
		sb.append("http://203.0.113.10/api/new_comment?");
		sb.append("data="+params1);
		LogUtil.error("WyGiveCommentBuild url", sb.toString());
		return sb.toString();
	}
}
