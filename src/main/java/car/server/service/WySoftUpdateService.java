/*
 * Downloads and installs an app update. onStart reads the "DownLoadUrl" extra. When external
 * storage is mounted and no download is running, it shows a 0% notification and starts
 * DownloadThread. DownloadThread posts progress, completion and failure to handler, where
 * SoftUpdateCallback updates the notification, launches the installer and stops the service. The
 * download thread writes downloading, progress and apkFile, and the callback reads them.
 */
package car.server.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.widget.RemoteViews;

import car.server.R;
import car.server.ServiceManager;
import car.server.active.WySoftwareIntroduce;
import car.server.util.ToastUtil;

import java.io.File;

public class WySoftUpdateService extends Service {
    NotificationManager notificationManager;
    Notification notification;
    RemoteViews remoteViews;
    File apkFile = null;
    boolean cancelDownload = false;
    Handler handler = null;
    boolean downloading = false;
    int progress = 0;
    int notificationId = 4531285;

    /**
     * Opens the system installer for the file through ACTION_VIEW with the APK MIME type. NEW_TASK
     * is needed because the callback passes the application context, not an activity.
     */
    final void installApk(File file, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file),
                "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    private void startDownload(String url) {
        new DownloadThread(this, url).start();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        int icon = android.R.drawable.stat_sys_download;
        notification = new Notification();
        notification.icon = icon;
        // This second assignment replaces the icon set just above, so the notification shows the
        // download-done icon.
        notification.icon = android.R.drawable.stat_sys_download_done;
        notification.tickerText = getString(R.string.app_name) + "更新";
        notification.when = System.currentTimeMillis();
        notification.defaults = Notification.DEFAULT_LIGHTS;

        remoteViews = new RemoteViews(getPackageName(),
                R.layout.wy_download_notification);
        notification.contentView = remoteViews;
        Intent intent = new Intent(this, WySoftwareIntroduce.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                0);
        notification.setLatestEventInfo(this, "", "", pendingIntent);
        ServiceManager.getInstance().setService(this);
        // The handler is bound to the looper of the thread running onCreate, so SoftUpdateCallback
        // runs there even though DownloadThread posts from its own thread.
        handler = new Handler(Looper.myLooper(),
                new SoftUpdateCallback(this));
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            // A start request that arrives while a download is running is ignored.
            if (!downloading) {
                if (intent != null) {
                    String url = intent.getStringExtra("DownLoadUrl");
                    if (url != null && url.length() > 0) {
                        // This shows the notification with an empty bar before the first progress
                        // report arrives.
                        Message msg = handler.obtainMessage(
                                3, 0);
                        handler.sendMessage(msg);
                        startDownload(url);
                    }
                }
            }
        } else {
            //sd卡不正常的提示
            ToastUtil.show("下载失败，请检测sd卡是否有效~~！");
        }

    }
}
