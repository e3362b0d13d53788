/*
 * Base for the app's screens. Each one is pushed onto ActivityNavigator in onCreate and removed in
 * onDestroy, and the back key is routed to the navigator instead of the default finish.
 */
package car.server.active;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;

import car.server.ActivityNavigator;
import car.server.PageContext;

public abstract class WyActivity extends FragmentActivity implements PageContext {

	@Override
	public Activity getActivity() {
		return this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Registration happens before super.onCreate, so the page is already on the navigator's
		// stack when a subclass's own onCreate runs.
		ActivityNavigator.getInstance().pushPage(this);
		com.c.a.a.f(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		ActivityNavigator.getInstance().removePage(this);
		super.onDestroy();
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			ActivityNavigator.getInstance().goBack((Bundle) null);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.c.a.a.a(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.c.a.a.b(this);
	}

}
