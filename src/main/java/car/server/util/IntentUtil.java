/*
 * Opens the dialer and SMS screens through the activity that ActivityNavigator reports as current,
 * and reads a whole stream into a String. Each launcher does nothing when there is no current
 * activity. The two static strings load from resources on first use of the class, so
 * CarApplication.appContext must already be set.
 */
package car.server.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import car.server.ActivityNavigator;
import car.server.CarApplication;
import car.server.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class IntentUtil {
	static String firstText = CarApplication.appContext.getResources()
			.getString(R.string.per_cpa_promotion_text);
	static String secondText = CarApplication.appContext.getResources()
			.getString(R.string.per_share_mail_text);
	public static String readStream(InputStream is) {    
	      ByteArrayOutputStream bo = new ByteArrayOutputStream();    
	      int i = 0;    
	      byte[] buff = new byte[1024];    
	      try {    
	          // Reads up to 1024 bytes per pass until read returns -1. After an IOException the
	          // bytes read so far are still returned.
	          while ((i = is.read(buff)) != -1) {    
	              bo.write(buff, 0, i);    
	          }    
	          bo.close();
	      } catch (IOException e) {    
	          e.printStackTrace();
	      } 
	      try {
	          is.close();
	      } catch (IOException e) {
	          e.printStackTrace();
	      }
	      // toString decodes the bytes with the platform default charset.
	      return bo.toString();}
	
	/**
	 * 拨打服务电话
	 * 
	 */
	public static void dialServiceHotline() {
		dial("400-000-0000");
	}

	/**
	 * 拨打电话号码
	 * 
	 * @param phoneNo
	 *            电话号码
	 */
	public static void dial(String phoneNo) {
		// Null or empty numbers are ignored. ACTION_DIAL only fills in the dialer, and the user
		// still places the call.
		if (phoneNo != null && phoneNo.length() > 0)
		{
			Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
					+ phoneNo));
			Activity pre = ActivityNavigator.getInstance()
					.currentActivity();
			if (pre != null)
				pre.startActivity(i);
		}
	}

	/**
	 * 
	 * @param body
	 *            默认发送短信内容
	 * @param target
	 *            目标手机号码 可传空值
	 */
	public static void sendSms(String body, String target) {
		// With no target, the bare "sms:" URI leaves the user to choose a recipient. Otherwise
		// smsto: addresses the given number.
		String to = "sms:";
		if (target != null && target.length() > 0) {
			to = "smsto:" + target;
		}
		Intent msg = new Intent(Intent.ACTION_SENDTO, Uri.parse(to));
		if (body != null && body.length() > 0)
		{
			msg.putExtra("sms_body", body);
		}
		Activity current = ActivityNavigator.getInstance().currentActivity();
		if (current != null)
			current.startActivity(msg);
	}
	

	
	
}
