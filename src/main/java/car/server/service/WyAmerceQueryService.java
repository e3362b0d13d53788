/*
 * Background service that queries traffic violations for the user's first saved car about once a
 * week and posts a notification with the number of new tickets. onStart calls scheduleNextQuery,
 * which derives the delay from the "KEY_Service_Time" timestamp in the "aichewuyou" preferences.
 * The timer fires AmerceQueryTask, which calls runQuery. runQuery starts an HTTP request whose
 * listener posts results to handler, where AmerceQueryCallback stamps the time and reschedules.
 * The fields are package-visible so those helper classes can read and update them.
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
import android.widget.RemoteViews;

import car.server.R;
import car.server.UserSession;
import car.server.active.WyAmerceHomePage;
import car.server.model.CarInfo;
import car.server.request.CheckoutWeizhangTask;
import car.server.request.HttpRequest;
import car.server.util.LogUtil;

import java.util.HashMap;
import java.util.Timer;

public class WyAmerceQueryService extends Service {
    private Handler handler = null;
    NotificationManager notificationManager;
    Notification notification;
    RemoteViews remoteViews;
    HttpRequest query = null;
    CheckoutWeizhangTask queryListener = null;
    int notificationId = 54809907;
    Timer timer = null;

    final void scheduleNextQuery() {
        // The old timer is cancelled and replaced, so tasks it still held do not run.
        if (timer != null)
            timer.cancel();
        timer = new Timer();
        SharedPreferences p = getSharedPreferences("aichewuyou",
                Context.MODE_PRIVATE);
        long now = Long.parseLong(p.getString("KEY_Service_Time",
                "0"));
        // With no stored time, the current time is saved, so the first query waits a full week.
        if (now == 0) {
            now = System.currentTimeMillis();
            SharedPreferences.Editor edit = p.edit();
            edit.putString("KEY_Service_Time", now + "");
            edit.commit();
        }
        // one week between queries
        long ddd = 604800000L - System.currentTimeMillis()
                + now;
        // The delay is one week minus the time since the stamp. For example, a stamp two days old
        // gives 432000000 ms, or five days. An overdue stamp gives a negative value, which is
        // clamped to 0 so the task runs at once.
        if (ddd < 0)
            ddd = 0;
        timer.schedule(new AmerceQueryTask(this), ddd);
    }

    final void runQuery() {
        UserSession.getInstance().refreshUserInfo();
        SharedPreferences p = getSharedPreferences("aichewuyou",
                Context.MODE_PRIVATE);
        String name = p.getString("area", null);
        long now = Long.parseLong(p.getString("KEY_Service_Time",
                "0"));
        long date = System.currentTimeMillis() - now;
        // This counts the whole weeks elapsed. For example, 6.9 days gives 0, so nothing is
        // queried on this call.
        long day = date / 604800000L;
        if (now > 0 && day != 0) {
            CarInfo car = null;
            // Only the first saved car is queried.
            if (UserSession.getInstance().userProfile.addressBook.carInfos.size() > 0) {
                car = (CarInfo) UserSession.getInstance().userProfile.addressBook.carInfos.get(0);
            }

            if (name != null && name.length() > 0 && car != null) {
                if (query == null)
                    query = new HttpRequest();

                if (queryListener == null)

                    queryListener = new CheckoutWeizhangTask();
                query.listener = queryListener;
                // The listener gets this service's handler, and AmerceQueryCallback receives the
                // results there.
                queryListener.handler = handler;

                // the same parameters as the violation list page
                HashMap<String, String> queryString = new HashMap<String, String>();
                queryString.put("chepai", car.getPlateNo());
                queryString.put("vno", car.getVin());
                queryString.put("eno", car.getEngineNum());
                // The area is split on runs of spaces. The first word is the province and the last
                // is the city, so "广东 深圳" gives 广东 and 深圳, and a single word fills both.
                String[] areaInfo = name.trim().split(" +");
                queryString.put("province", areaInfo[0]);
                queryString.put("city", areaInfo[areaInfo.length - 1]);
                query.startWith(queryString);
            } else {
                // With no area or no car, the time is stamped now so the next attempt comes a week
                // later.
                p.edit().putString("KEY_Service_Time", System.currentTimeMillis() + "").commit();
                scheduleNextQuery();
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new Handler(new AmerceQueryCallback(this));
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        int icon = R.drawable.notify;
        notification = new Notification();
        notification.icon = icon;
        notification.tickerText = "您有新违章记录";
        notification.when = System.currentTimeMillis();
        notification.defaults = Notification.DEFAULT_LIGHTS;
        // Tapping the notification opens WyAmerceHomePage, and auto-cancel then removes the
        // notification.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        remoteViews = new RemoteViews(getPackageName(),
                R.layout.wy_notification_item);
        notification.contentView = remoteViews;
        Intent intent = new Intent(this, WyAmerceHomePage.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                0);
        notification.setLatestEventInfo(this, "", "", pendingIntent);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        LogUtil.error(getClass().getName(), "onStart");
        scheduleNextQuery();
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled so no pending query fires after the service is gone.
        if (timer != null)
            timer.cancel();
        super.onDestroy();
    }

}
