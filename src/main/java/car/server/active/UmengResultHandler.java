/*
 * Callback for WyMainActivity that passes info, with the activity, to b.a only when statusCode is
 * 0; other codes are ignored.
 */
package car.server.active;

// 友盟结果处理者
class UmengResultHandler implements com.umeng.a.d {
	
	UmengResultHandler(WyMainActivity activity) {
		this.activity = activity;
	}
	
	final WyMainActivity activity;
	@Override
	public void a(int statusCode, com.umeng.a.e info) {
		if (statusCode == 0) {
			com.umeng.a.b.a(activity, info);	
		}
	}
	
}
