package car.server;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/**
 * Base of the app's tests: the backend replacement runs (fresh state from its seed), the app's
 * singletons start empty, and replies from background threads are waited for on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

	/** Singletons that keep a Context or state between tests: class name and static field. */
	static final String[][] SINGLETONS = {
		{ "car.server.ActivityNavigator", "instance" },
		{ "car.server.model.index.PrefsStore", "instance" },
		{ "com.b.a.h", "paid" },
		{ "com.umeng.a.b", "listener" },
		{ "com.weibo.sdk.android.Weibo", "instance" },
		{ "com.share.sina.net.SinaWeiboClient", "instance" },
		{ "car.server.UserSession", "instance" },
		{ "car.server.ServiceManager", "instance" },
		{ "car.server.image.cache.ImageLoader", "instance" },
		{ "car.server.image.cache.ImageCache", "instance" },
		{ "car.server.image.cache.BitmapCache", "instance" },
		{ "car.server.LocationHelper", "instance" },
		{ "car.server.AuthConstants", "sessionKey" },
		{ "car.server.AuthConstants", "sessionSecret" },
		{ "car.server.util.ToastUtil", "toast" },
		{ "car.server.view.LoadingDialog", "instance" },
		{ "com.share.sdk.api.ApiClient", "instance" },
		{ "car.server.active.WySinaWBActivty", "accessToken" },
		{ "cn.jpush.android.api.d", "alias" },
		{ "cn.jpush.android.api.d", "tags" },
	};

	@Before
	public void startBackend() throws Exception {
		Backend.start();
		for (String[] singleton : SINGLETONS) {
			Field field = Class.forName(singleton[0]).getDeclaredField(singleton[1]);
			field.setAccessible(true);
			field.set(null, field.getType() == boolean.class ? (Object) false : null);
		}
	}

	/** Runs the main looper until the condition holds (replies come from background threads). */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 400; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
			if (condition.call()) {
				return;
			}
			Thread.sleep(25);
		}
		fail("condition not reached in time");
	}
}
