package com.tencent.tauth;

import com.tencent.open.c;
import com.tencent.open.f;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

/**
 * Stand-in for the QQ open SDK's request listener (obfuscated name): the reply of an API request,
 * or the error that ended it.
 */
public interface b {

	void a(JSONObject response, Object state);

	void a(SocketTimeoutException e, Object state);

	void a(ConnectTimeoutException e, Object state);

	void a(MalformedURLException e, Object state);

	void a(IOException e, Object state);

	void a(JSONException e, Object state);

	void a(Exception e, Object state);

	void a(f e, Object state);

	void a(c e, Object state);
}
