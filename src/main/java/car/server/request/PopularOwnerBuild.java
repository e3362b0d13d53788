/*
 * Loads the list of popular car owners from fashionuser and turns each JSON entry into a CouponDO
 * whose cars list is built from ShopRecord objects. The whole list is sent with arg1 10001. A
 * reply rejected by checkResult sends 10002 with "请求出错", and any exception, including one from a
 * malformed entry, drops the list and sends 10002 with a network notice.
 */
package car.server.request;

import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import car.server.model.CouponDO;
import car.server.model.ShopRecord;
import car.server.util.LogUtil;

/**
 * @描述 人气车主
 */
public class PopularOwnerBuild extends BaseApiRequest {

	@Override
	public Object parseResponse(byte[] response) {
		try {
			JSONObject jo = new JSONObject(new String(response));
			if (super.checkResult(jo)) {
				// The cast needs data to be an array; any other value there throws and ends in the
				// catch below, while a missing data key sends no message at all.
				JSONArray oja = (JSONArray) jo.opt("data");
				if (oja != null) {
					List<CouponDO> popularOwners = new ArrayList<CouponDO>();
					int leng = oja.length();
					LogUtil.error("leng", leng + "");
					for (int i = 0; i < leng; i++) {
						JSONObject object = oja.optJSONObject(i);
						CouponDO popularInfo = new CouponDO();
						popularInfo.lv = object.optInt("lv");
						popularInfo.qq = object.optLong("qq");
						popularInfo.bg = object.optString("bg");
						// optString returns the text "null" for a JSON null, so such values are
						// cleared to empty strings here and for the other text fields below.
						if (popularInfo.bg.equals("null")) {
							popularInfo.bg = "";
						}
						popularInfo.isAuth = object.optInt("isAuth");
						popularInfo.phone = object.optString("phone");
						if (popularInfo.phone.equals("null")) {
							popularInfo.phone = "";
						}
						popularInfo.ctweet = object.optInt("ctweet");
						popularInfo.created = object.optLong("created");
						popularInfo.userId = object.optLong("userId");
						popularInfo.cfan = object.optLong("cfan");
						popularInfo.sex = object.optInt("sex");
						popularInfo.uname = object.optString("uname");
						if (popularInfo.uname.equals("null")) {
							popularInfo.uname = "";
						}
						popularInfo.avatarUrl = object.optString("avatar");
						if (popularInfo.avatarUrl.equals("null")) {
							popularInfo.avatarUrl = "";
						}
						popularInfo.creply = object.optLong("creply");
						popularInfo.password = object.optString("password");
						if (popularInfo.password.equals("null")) {
							popularInfo.password = "";
						}
						popularInfo.email = object.optString("email");
						if (popularInfo.email.equals("null")) {
							popularInfo.email = "";
						}
						popularInfo.isDeleted = object.optInt("isDeleted");
						popularInfo.sina = object.optLong("sina");

						// Owners without a cars array keep whatever cars value CouponDO starts
						// with.
						JSONArray jcars = object.optJSONArray("cars");
						if (null != jcars) {
							List<ShopRecord> listr = new ArrayList<ShopRecord>();
							int leng2 = jcars.length();
							for (int k = 0; k < leng2; k++) {
								ShopRecord sr2 = new ShopRecord();
								JSONObject jo2 = jcars.optJSONObject(k);
								// Car fields are stored in ShopRecord members that do not share
								// their JSON names, e.g. seriesId goes to id and modelId to
								// endTime, so readers must follow this mapping.
								sr2.id = jo2.optLong("seriesId");
								sr2.createdTime = jo2.optLong("brandId");
								sr2.remark = jo2.optString("year");
								sr2.modifiedTime = jo2.optLong("yearId");
								sr2.title = jo2.optString("model");
								sr2.endTime = jo2.optLong("modelId");
								sr2.level = jo2.optInt("type");
								sr2.expireTime = jo2.optLong("userId");
								JSONObject carinfo = jo2.optJSONObject("carinfo");
								if (null != carinfo) {
									sr2.code = carinfo.optString("brand");
									sr2.name = carinfo.optString("series");
									// When brand is absent or empty, both code and name are taken
									// from the alternative keys name and s.name instead.
									if (null == sr2.code || sr2.code.equals("")) {
										sr2.code = carinfo.optString("name");
										sr2.name = carinfo.optString("s.name");
									}
									if (null != sr2.code && !sr2.code.equals("")) {
										// The first character is dropped and the rest trimmed: a
										// code of "A Abc" becomes "Abc".
										sr2.code = sr2.code.substring(1, sr2.code.length()).trim();
									}
									if (null != sr2.name && !sr2.name.equals("")) {
										sr2.name = sr2.name.substring(1, sr2.name.length()).trim();
									}
									sr2.content = carinfo.optString("logo");
								}
								listr.add(sr2);
							}
							popularInfo.cars = listr;
						}
						popularOwners.add(popularInfo);
					}

					// The message goes out only after every entry has parsed, so the handler never
					// sees a partial list.
					Message message = Message.obtain();
					message.what = this.hashCode();
					message.arg1 = 10001;
					message.obj = popularOwners;
					if (handler != null) {
						handler.sendMessage(message);
					}
				}
			} else {
				Message message = Message.obtain();
				message.what = this.hashCode();
				message.arg1 = 10002;
				message.obj = "请求出错";
				if (handler != null) {
					handler.sendMessage(message);
				}
			}
		} catch (Exception e) {
			LogUtil.error("Exception", e.getMessage());
			Message message = Message.obtain();
			message.what = this.hashCode();
			message.arg1 = 10002;
			message.obj = "网络异常，情检查网络";
			if (handler != null) {
				handler.sendMessage(message);
			}
		}
		return null;
	}

	@Override
	public String buildUrl(HashMap dataParam) {
		String data1 = RequestParamBuilder.buildParams(dataParam);
		StringBuffer sb = new StringBuffer();
		sb.append("http://203.0.113.10/api/fashionuser?");
		sb.append("data=" + data1);
		return sb.toString();
	}

}
