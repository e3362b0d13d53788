package car.server.request;

import java.util.HashMap;

/*
 * 网络请求接口：HttpRequest 用它生成地址、解析返回数据、报告网络错误
 */
public interface ApiRequest {

	String buildUrl(HashMap params);

	/*
	 * 网络异常时 data 为 null
	 */
	Object parseResponse(byte[] data);

	void onError(String message);
}
