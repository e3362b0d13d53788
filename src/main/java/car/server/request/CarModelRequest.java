/*
 * Fetches car model data. buildUrl packs the parameters into one data query value on the car-model
 * endpoint. parseResponse checks the reply as JSON and posts the raw reply text to the inherited
 * handler. Every posted Message carries this request's hashCode in what, and arg1 is 10001 for an
 * accepted reply or 10002 for a rejected or unparseable one.
 */
package car.server.request;

import android.os.Message;

import java.util.HashMap;

import org.json.JSONObject;

import car.server.util.LogUtil;

public class CarModelRequest extends BaseApiRequest {

    @Override
    public Object parseResponse(byte[] result) {
        try {
            // The body is decoded with the platform default charset, and malformed JSON makes the
            // constructor throw into the catch below.
            String string = new String(result);
            JSONObject obj = new JSONObject(string);
            LogUtil.error("WyGetCarSeriesBuild pareseData", obj.toString());
            if (super.checkResult(obj)) {
                Message msg = Message.obtain();
                msg.what = hashCode();
                msg.arg1 = 10001;
                // The receiver gets the unparsed reply text, not the JSONObject, so it must parse
                // the reply again.
                msg.obj = string;
                if (handler != null)
                    handler.sendMessage(msg);
            } else {
                Message msg = Message.obtain();
                msg.what = hashCode();
                msg.arg1 = 10002;
                msg.obj = "请求出错";
                if (handler != null)
                    handler.sendMessage(msg);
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
        sb.append("http://203.0.113.10/api/get_car_model?");
        sb.append("data=" + data);
        LogUtil.error("WyGetCarSeriesBuild url", sb.toString());
        return sb.toString();
    }
}
