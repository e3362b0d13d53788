/*
 * Starts the violation query service directly and checks what it does once the stored last-query
 * time is a week old. With a saved car, it posts a notification that opens the fines home page.
 * With no saved car, it only moves the stored time up to now.
 */
package car.server.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import car.server.AppTestCase;
import car.server.R;
import car.server.active.WyAmerceHomePage;
import car.server.model.CarInfo;
import car.server.model.CarInfoList;
import car.server.model.index.PrefsStore;

public class WyAmerceQueryServiceTest extends AppTestCase {

	@Test
	public void aWeekAfterTheLastQueryTheSavedCarIsCheckedAgain() throws Exception {
		// what a query on the violation list page leaves behind, eight days ago
		CarInfo car = new CarInfo();
		car.setPlateNo("浙A12345");
		car.setVin("123456");
		car.setEngineNum("E98765");
		car.setCarType("小型车");
		CarInfoList saved = new CarInfoList();
		saved.addCarInfo(car);
		saved.save();
		PrefsStore.getInstance().put("area", "浙江省  杭州市");
		// The time is stored as a string of milliseconds. It is now minus 8 × 86,400,000, which is
		// 691,200,000 ms earlier, so it is past the one-week mark.
		PrefsStore.getInstance().put("KEY_Service_Time", "" + (System.currentTimeMillis() - 8 * 86400000L));

		Context app = RuntimeEnvironment.getApplication();
		Robolectric.buildService(WyAmerceQueryService.class).create().startCommand(0, 1);
		final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		waitFor(() -> shadowOf(notifications).size() > 0);
		Notification notification = shadowOf(notifications).getAllNotifications().get(0);
		assertEquals("您有新违章记录", notification.tickerText.toString());
		// Inflating the notification's remote view gives a real view tree, so the shown text can
		// be read by id.
		View shown = notification.contentView.apply(app, null);
		assertEquals("爱车无忧查询到您有3个新的罚单，请尽快处理！", ((TextView) shown.findViewById(R.id.txtNotifyInfo)).getText().toString());
		assertEquals(WyAmerceHomePage.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void withNoSavedCarTheNextCheckWaitsAnotherWeek() throws Exception {
		PrefsStore.getInstance().put("KEY_Service_Time", "" + (System.currentTimeMillis() - 8 * 86400000L));
		Robolectric.buildService(WyAmerceQueryService.class).create().startCommand(0, 1);
		// Succeeds only after the service has rewritten the stored time to within 60,000 ms of
		// now. An untouched value stays about eight days old.
		waitFor(() -> System.currentTimeMillis() - Long.parseLong(PrefsStore.getInstance().getString("KEY_Service_Time")) < 60000);
	}
}
