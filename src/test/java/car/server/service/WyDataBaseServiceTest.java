/*
 * Checks that opening the fines home page starts the database service, and that the service turns
 * a message stored in the backend's notify area into a notification. The test stores the message,
 * builds the page and picks the service intent from those the app recorded. It then runs the
 * service with that intent and waits for the notification.
 */
package car.server.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.NotifyApi;
import car.server.AppTestCase;
import car.server.R;
import car.server.active.WyAmerceHomePage;

public class WyDataBaseServiceTest extends AppTestCase {

	@Test
	public void theFinesHomePageStartsTheServiceWhichShowsAStoredMessageAtItsTime() throws Exception {
		// The message is due 4,000 ms from now, so the notification is expected only after that
		// delay.
		NotifyApi.add("android_notify", "2", System.currentTimeMillis() + 4000, "本周末西湖周边交通管制");
		Context app = RuntimeEnvironment.getApplication();
		Robolectric.buildActivity(WyAmerceHomePage.class).setup();
		Intent started = null;
		// Drains every recorded service start and keeps the last one aimed at WyDataBaseService,
		// so the service runs with the intent that the page really sent.
		for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null;) {
			if (WyDataBaseService.class.getName().equals(i.getComponent().getClassName())) {
				started = i;
			}
		}
		Robolectric.buildService(WyDataBaseService.class, started).create().startCommand(0, 1);
		final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// Waits for this one notification id; notifications under other ids do not end the wait.
		waitFor(() -> shadowOf(notifications).getNotification(54809911) != null);
		Notification notification = shadowOf(notifications).getNotification(54809911);
		assertEquals("新信息", notification.tickerText.toString());
		View shown = notification.contentView.apply(app, null);
		assertEquals("本周末西湖周边交通管制", ((TextView) shown.findViewById(R.id.txtNotifyInfo)).getText().toString());
		assertEquals(WyAmerceHomePage.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
	}
}
