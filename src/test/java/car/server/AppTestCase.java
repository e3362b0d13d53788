package car.server;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.concurrent.Callable;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import car.server.model.index.PrefsStore;
import car.server.request.BaseApiRequest;
import car.server.request.HttpRequest;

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
		{ "car.server.AuthConstants", "brandName" },
		{ "car.server.AuthConstants", "seriesName" },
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

	/** The next page the app started, waited for. */
	public static Intent started() throws Exception {
		final Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		return next[0];
	}

	/** The page of a started intent, brought up as the system brings it up. */
	public static Activity build(Intent intent) throws Exception {
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
	}

	/** Opens a page by its id as the app's navigator does; returns the running screen. */
	public static Activity open(int pageId, Bundle extras) throws Exception {
		ActivityNavigator.getInstance().startPageKeepCurrent(pageId, extras);
		return build(started());
	}

	public static void login(long userId) {
		PrefsStore.getInstance().put("aiche_userId", String.valueOf(userId));
	}

	public static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	public static String text(Activity page, int id) {
		return text(page.getWindow().getDecorView(), id);
	}

	/** Sends a request as the pages do (params as keys and values) and returns what its 10001 reply carries. */
	public static Object fetch(final BaseApiRequest task, Object... params) throws Exception {
		final Object[] reply = new Object[1];
		task.handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
			public boolean handleMessage(Message msg) {
				if (msg.what == task.hashCode() && msg.arg1 == 10001) {
					reply[0] = msg.obj;
				}
				return true;
			}
		});
		HashMap map = new HashMap();
		for (int i = 0; i < params.length; i += 2) {
			map.put(params[i], params[i + 1]);
		}
		HttpRequest http = new HttpRequest();
		http.listener = task;
		http.startWith(map);
		waitFor(() -> reply[0] != null);
		return reply[0];
	}

	/** A file the backend serves, or null. */
	public static byte[] served(String url) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		if (c.getResponseCode() != 200) {
			return null;
		}
		InputStream in = c.getInputStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int b; (b = in.read()) >= 0;) {
			out.write(b);
		}
		return out.toByteArray();
	}

	/** Scrolls the list to its end and lets it come to rest, as a user's fling does: the next page loads there. */
	public static void scrollToEnd(final AbsListView list) throws Exception {
		list.setSelection(list.getCount() - 1);
		waitFor(() -> list.getLastVisiblePosition() == list.getCount() - 1);
		shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}
}
