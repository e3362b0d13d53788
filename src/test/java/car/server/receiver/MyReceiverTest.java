/*
 * Sends the push library's notification broadcasts and checks what the main screen's center tab
 * shows, plus the "MyReceiver" pref flag that the receiver sets and clears. It also checks which
 * push tags are set at launch. Icons are compared by resource id, and colours by one sampled
 * pixel, which needs native graphics.
 */
package car.server.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import car.server.AppTestCase;
import car.server.R;
import car.server.Start;
import car.server.active.WyMainActivity;
import car.server.model.index.PrefsStore;
import car.server.util.JPushUtil;
import cn.jpush.android.api.JPushInterface;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyReceiverTest extends AppTestCase {

	int centerIcon(WyMainActivity main) {
		// Returns the resource id that the shadow recorded when the icon was created, so the tests
		// compare icons by id and not by pixels.
		return shadowOf(((ImageButton) main.findViewById(R.id.tab_center_button)).getDrawable()).getCreatedFromResId();
	}

	/** the center tab's colour, told apart from the tab bar's */
	int centerColour(WyMainActivity main) {
		// Pixel (1, 1) is sampled. The next assertion fails the calling test when the pixel
		// matches the bar background, so any colour returned here differs from the bar.
		int colour = ((BitmapDrawable) ((ImageButton) main.findViewById(R.id.tab_center_button)).getDrawable()).getBitmap().getPixel(1, 1);
		assertNotEquals(main.getResources().getColor(R.color.WyTabBarBackground), colour);
		return colour;
	}

	@Test
	public void aReceivedNotificationPutsTheBadgeOnTheCenterTab() throws Exception {
		WyMainActivity main = Robolectric.buildActivity(WyMainActivity.class).setup().get();
		assertEquals(R.drawable.main_personcenter_normal, centerIcon(main));
		int normal = centerColour(main);
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED).putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7));
		// Idling the main looper lets the queued broadcast delivery run before the checks.
		shadowOf(main.getMainLooper()).idle();
		assertEquals("MyReceiver", PrefsStore.getInstance().getString("MyReceiver"));
		assertEquals(R.drawable.main_personcenter_notify, centerIcon(main));
		// Receiving a notification must change both the icon resource and the sampled colour,
		// compared with their values before the broadcast.
		assertNotEquals(normal, centerColour(main));
	}

	@Test
	public void anOpenedNotificationOpensTheCenterTab() throws Exception {
		// Presets the flag that a received notification leaves, so the test covers opening on its
		// own.
		PrefsStore.getInstance().put("MyReceiver", "MyReceiver");
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7));
		shadowOf(RuntimeEnvironment.getApplication().getMainLooper()).idle();
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(WyMainActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("", PrefsStore.getInstance().getString("MyReceiver"));
		// The activity is built from the exact intent that the receiver started.
		WyMainActivity main = Robolectric.buildActivity(WyMainActivity.class, started).setup().get();
		assertEquals("爱车中心", ((TextView) main.findViewById(R.id.title_view)).getText().toString());
		assertEquals(R.drawable.main_personcenter_checked, centerIcon(main));
		// Called only for its assertion that the checked tab's colour differs from the bar.
		centerColour(main);
	}

	@Test
	public void theSplashHandsTheUsersTagsToThePushService() throws Exception {
		PrefsStore.getInstance().put("aiche_plointed", "1");
		PrefsStore.getInstance().put("aiche_userId", "12");
		// Both prefs are written before Start.launch(), and the next two assertions expect the
		// stored user id 12 back.
		Start.launch();
		assertEquals("12", cn.jpush.android.api.d.alias);
		assertTrue(cn.jpush.android.api.d.tags.contains("12"));
	}

	@Test
	public void aBadTagIsRefusedAndNothingIsSet() throws Exception {
		// The second tag contains a space, so the call must show the format-error toast and leave
		// the tags null.
		JPushUtil.setTags("12,a b");
		assertEquals("tag格式出错", ShadowToast.getTextOfLatestToast());
		assertNull(cn.jpush.android.api.d.tags);
	}
}
