/*
 * Uploads one local file in the background and reports the resulting address to a handler.
 * doInBackground reads the whole file into memory as POST data for an HttpRequest whose listener
 * is this task, so the request uses buildUrl for its address and parseResponse to pull the url out
 * of the reply. The result, a url or null, reaches onPostExecute on the main thread, which picks
 * okWhat or failWhat.
 */
package com.media.upload;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.util.HashMap;

import org.json.JSONObject;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import car.server.request.ApiRequest;
import car.server.request.HttpRequest;
import car.server.request.RequestParamBuilder;
import car.server.util.LogUtil;

/*
 * 上传一个本地文件：和其它请求一样发到服务器，文件内容作为 POST 数据。
 * 服务器返回 {"code":0,"desc":"","data":{"url":…}}；成功时把地址以 okWhat 发给 handler，失败时发 failWhat（0 为不发）
 */
abstract class UploadTask extends AsyncTask<Void, Void, String> implements ApiRequest {

	private String path;
	private Handler handler;
	private String api;
	private int okWhat;
	private int failWhat;

	UploadTask(String path, Handler handler, String api, int okWhat, int failWhat) {
		this.path = path;
		this.handler = handler;
		this.api = api;
		this.okWhat = okWhat;
		this.failWhat = failWhat;
	}

	@Override
	protected String doInBackground(Void... params) {
		HttpRequest request = new HttpRequest();
		request.listener = this;
		try {
			FileInputStream in = new FileInputStream(path);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// Copies in 10240-byte chunks until read reports end of file; a 25,000-byte file takes
			// reads of 10240, 10240 and 4520 bytes.
			byte[] buf = new byte[10240];
			int n;
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
			in.close();
			request.postData = out.toByteArray();
		} catch (Exception e) {
			LogUtil.error("upload", "读取文件失败 " + path);
			return null;
		}
		return (String) request.doRequest();
	}

	public String buildUrl(HashMap params) {
		// The request parameters are serialized by RequestParamBuilder into one data query
		// parameter after the api path.
		return "http://203.0.113.1/api/" + api + "?data=" + RequestParamBuilder.buildParams(params);
	}

	public Object parseResponse(byte[] data) {
		try {
			JSONObject json = new JSONObject(new String(data));
			// A missing code counts as -1, so only an explicit 0 succeeds; a success reply without
			// data or url throws, is logged, and yields null.
			if (json.optInt("code", -1) == 0) {
				return json.getJSONObject("data").getString("url");
			}
		} catch (Exception e) {
			LogUtil.error("upload", "上传失败 " + path);
		}
		return null;
	}

	public void onError(String message) {
	}

	@Override
	protected void onPostExecute(String url) {
		// A null url selects failWhat; a what of 0 or a null handler means no message is sent.
		int what = url != null ? okWhat : failWhat;
		if (handler != null && what != 0) {
			Message msg = Message.obtain();
			msg.what = what;
			msg.obj = url;
			handler.sendMessage(msg);
		}
	}
}
