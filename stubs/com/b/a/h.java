package com.b.a;

import android.app.Activity;
import android.os.Handler;

/**
 * Stand-in for the payment SDK's payer (obfuscated name). Nothing is paid: the result it posts has
 * status 6001 (not paid). Only a test may set paid, to get status 9000 (paid).
 */
public class h {

	/** set by tests only */
	public static boolean paid = false;

	/** pays an order; the result string reaches the handler as message what */
	public boolean a(String orderInfo, Handler handler, int what, Activity activity) {
		String status = paid ? "9000" : "6001";
		String memo = paid ? "" : "未支付";
		handler.obtainMessage(what, "resultStatus={" + status + "};memo={" + memo + "};result={" + orderInfo + "}")
				.sendToTarget();
		return true;
	}
}
