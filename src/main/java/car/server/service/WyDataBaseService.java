/*
 * Fetches a queue of timed messages through NotifyRequest and shows each one as a notification at
 * its scheduled time. onCreate builds the notification, registers this service's handler with
 * NotifyRequest and sends a request at once. onStart schedules a refetch one hour after
 * "KEY_BaseDateService_Time". handleMessage accepts results whose what equals dataService's hash
 * code. On 10001 it stamps the time, keeps the queue and starts checkData. checkData arms a
 * DataBaseNotifyTask for the next message, and that task calls checkData again, so messages are
 * shown one after another.
 */
package car.server.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.RemoteViews;

import car.server.R;
import car.server.active.WyAmerceHomePage;
import car.server.model.NotifyMessage;
import car.server.model.NotifyQueue;
import car.server.request2.NotifyRequest;
import car.server.util.LogUtil;

import java.util.Timer;

public class WyDataBaseService extends Service implements Handler.Callback {
    NotificationManager notificationManager;
    Notification notification;
    RemoteViews remoteViews;
    NotifyRequest dataService = null;
    int notificationId = 54809911;

    private Timer timer = null;
    private Handler handler = null;
    private NotifyQueue dataRequest = null;
    NotifyMessage dataInfo = null;

    final void checkData() {
        if (dataRequest != null) {
            // Each call takes the next entry from the queue. A null result ends the chain.
            dataInfo = dataRequest.pollNotify();
            if (dataInfo != null) {
                Timer postTimer = new Timer();
                // The message time is read as epoch milliseconds. For example, a time 90000 ms
                // ahead gives a 90-second delay.
                long today = Long.parseLong(dataInfo.time)
                        - System.currentTimeMillis();

                LogUtil.error(getClass().getName(), "" + today);
                if (today > 0) {
                    if (today <= 0) {
                        today = 0;
                    }
                    postTimer.schedule(new DataBaseNotifyTask(this), today);
                } else {
                    checkData();
                }

            }
        }
    }

    private void scheduleNextUpdate() {
        // Each call creates a fresh Timer.
        Timer updateTimer = new Timer();

        SharedPreferences p = getSharedPreferences("aichewuyou",
                Context.MODE_PRIVATE);
        long now = Long.parseLong(p.getString("KEY_BaseDateService_Time",
                "0"));
        if (now == 0) {
            SharedPreferences.Editor edit = p.edit();
            now = System.currentTimeMillis();
            edit.putString("KEY_BaseDateService_Time", now + "");
            edit.commit();
        }
        // one hour between updates
        long ddd = 3600000L - System.currentTimeMillis() + now;
        // For example, a stamp 20 minutes old gives a delay of 2400000 ms, which is 40 minutes.
        if (ddd < 0)
            ddd = 0;
        updateTimer.schedule(new DataBaseTask(this), ddd);

    }

    @Override
    public boolean handleMessage(Message msg) {
        if (dataService != null) {
            if (msg.what == dataService.hashCode()) {
                switch (msg.arg1) {
                    case 10001: {
                        SharedPreferences p = getSharedPreferences(
                                "aichewuyou", Context.MODE_PRIVATE);
                        SharedPreferences.Editor edit = p.edit();
                        edit.putString("KEY_BaseDateService_Time", System.currentTimeMillis() + "");
                        edit.commit();
                        // A new result replaces the previous queue, and polling starts over from
                        // it.
                        dataRequest = (NotifyQueue) msg.obj;
                        checkData();

                    }
                    break;
                    // Results 10002 and 10003 only lead to the reschedule below. They leave the
                    // stamp unchanged, so a stamp older than an hour gives a delay of 0 and an
                    // immediate refetch.
                    case 10002: {

                    }
                    break;
                    case 10003: {

                    }
                    break;
                }

                // Every matched result schedules the next update, so fetching continues hour after
                // hour.
                scheduleNextUpdate();
            }
        }
        return false;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        int icon = R.drawable.notify;
        notification = new Notification();
        notification.icon = icon;
        notification.tickerText = "新信息";
        notification.when = System.currentTimeMillis();
        notification.defaults = Notification.DEFAULT_LIGHTS;
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        remoteViews = new RemoteViews(getPackageName(),
                R.layout.wy_notification_item);
        notification.contentView = remoteViews;
        Intent intent = new Intent(this, WyAmerceHomePage.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                0);
        notification.setLatestEventInfo(this, "", "", pendingIntent);

        if (handler == null) {
            // The service is its own Handler.Callback, so results reach handleMessage.
            handler = new Handler(this);
        }

        if (dataService == null) {
            dataService = new NotifyRequest();
            dataService.addListener(handler);
        }
        dataService.sendNotification();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        scheduleNextUpdate();
    }
}
