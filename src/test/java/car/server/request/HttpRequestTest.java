/*
 * Runs real requests through HttpRequest, with a request object as the listener, and reads the
 * messages that object posts to its Handler. send() installs that handler, starts the request and
 * waits for the wanted arg1. In these tests, 10001 carries parsed data, 10002 a ResultError and
 * 10003 a failure text.
 */
package car.server.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.net.ServerSocket;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.json.JSONObject;
import org.junit.Test;

import com.share.core.model.UserInfo;

import car.server.AppTestCase;
import car.server.model.AccountInfo;
import car.server.model.ShopRecord;
import car.server.model.index.PrefsStore;

public class HttpRequestTest extends AppTestCase {

	/** Replies to a screen's Handler, kept as {arg1, obj} of the messages tagged with the request. */
	final List<Object[]> replies = new ArrayList<Object[]>();

	Object[] send(final BaseApiRequest api, HashMap params, final int arg1) throws Exception {
		// Cleared on each call, so a reply left over from an earlier send in the same test cannot
		// satisfy the wait.
		replies.clear();
		api.handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
			public boolean handleMessage(Message msg) {
				// Only messages whose what equals the request's hashCode are kept; every message
				// is consumed.
				if (msg.what == api.hashCode()) {
					replies.add(new Object[] { msg.arg1, msg.obj });
				}
				return true;
			}
		});
		HttpRequest http = new HttpRequest();
		http.listener = api;
		http.startWith(params);
		// A one-slot array, because the lambda can capture only effectively final locals. The null
		// check keeps the first matching reply even if later ones arrive.
		final Object[][] found = new Object[1][];
		waitFor(() -> {
			for (Object[] r : replies) {
				if ((Integer) r[0] == arg1 && found[0] == null) {
					found[0] = r;
				}
			}
			return found[0] != null;
		});
		return found[0];
	}

	HashMap login(String email, String password) {
		HashMap p = new HashMap();
		p.put("email", email);
		p.put("password", password);
		return p;
	}

	@Test
	public void loginReachesTheServerAndComesBackParsed() throws Exception {
		// The signup route returns the stored account when both email and password match. An
		// unseeded email would instead create a user with the next id, so userId 1 proves that the
		// seeded account was found.
		UserInfo user = (UserInfo) send(new LoginBuild(), login("wang@example.com", "123456"), 10001)[1];
		assertEquals(1, user.userId);
		assertEquals("杭州老王", user.uname);
		ShopRecord car = (ShopRecord) user.cars.get(0);
		assertEquals("奥迪", car.code);
		assertEquals("奥迪A4L", car.name);
		assertEquals(2, car.level);
	}

	@Test
	public void serverFailureComesBackAsResultError() throws Exception {
		// With the same email and a wrong password, the route answers fail(1002, "密码错误"), which
		// arrives here as a ResultError.
		ResultError error = (ResultError) send(new LoginBuild(), login("wang@example.com", "wrong"), 10002)[1];
		assertEquals(1002, error.errorCode);
		assertEquals("密码错误", error.errorDesc);
	}

	@Test
	public void unreachableServerComesBackAs10003() throws Exception {
		String port = System.getProperty("http.proxyPort");
		// Port 0 takes a free port. Closing the socket at once leaves the port with no listener,
		// so proxied connections to it are refused.
		ServerSocket socket = new ServerSocket(0);
		System.setProperty("http.proxyPort", String.valueOf(socket.getLocalPort()));
		socket.close();
		try {
			Object reply = send(new AccountInfoRequest(), null, 10003)[1];
			assertEquals("网络连接失败，请检查网络配置", reply);
		} finally {
			// Restores the proxy port so that later tests reach the backend again.
			System.setProperty("http.proxyPort", port);
		}
	}

	@Test
	public void paramsCarryTheLoggedInUserUnlessGiven() throws Exception {
		// Before any user id is stored, the built params carry no userId.
		assertFalse(decode(null).has("userId"));
		PrefsStore.getInstance().put("aiche_userId", "1");
		AccountInfo account = (AccountInfo) send(new AccountInfoRequest(), null, 10001)[1];
		assertEquals("13800000001", account.phone);
		HashMap p = new HashMap();
		p.put("userId", "99");
		// A userId given in the params wins over the stored one.
		assertEquals("99", decode(p).getString("userId"));
	}

	JSONObject decode(HashMap params) throws Exception {
		// URL-decodes the built params as UTF-8 and parses them as JSON so that the test can read
		// their fields.
		return new JSONObject(URLDecoder.decode(RequestParamBuilder.buildParams(params), "UTF-8"));
	}
}
