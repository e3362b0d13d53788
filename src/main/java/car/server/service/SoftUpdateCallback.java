/*
 * Runs on WySoftUpdateService's handler and turns DownloadThread messages into notification and
 * install steps. A failure (4) or a completion (2) removes the progress notification and stops the
 * service; completion first launches the installer for the file in msg.obj and then clears
 * downloading. A progress message (3) redraws the notification. Message 0 shows msg.obj as a
 * toast.
 */
package car.server.service;

import android.os.Handler;
import android.os.Message;

import car.server.CarApplication;
import car.server.R;
import car.server.util.ToastUtil;

import java.io.File;

class SoftUpdateCallback implements Handler.Callback {

    final WySoftUpdateService ref;

    SoftUpdateCallback(WySoftUpdateService s) {
        ref = s;
    }

    @Override
    public boolean handleMessage(Message msg) {
         if (msg != null) {
            switch (msg.what) {
                // download failed or cancelled
                case 4: {
                    ref.notificationManager.cancel(ref.notificationId);
                    ref.stopSelf();
                }
                break;

                // download complete
                case 2: {
                    // Progress is reset so that a later download starts reporting again from 0.
                    ref.progress = 0;
                    ref.notificationManager.cancel(ref.notificationId);
                    ref.installApk((File) msg.obj, CarApplication.appContext);
                    ref.stopSelf();
                    ref.downloading = false;
                }
                break;

                // progress changed
                case 3: {
                    // The text and bar come from the shared ref.progress field, not from msg.obj.
                    // For example, a progress of 35 shows "已下载35%" with the bar at 35 of 100.
                    ref.remoteViews.setTextViewText(R.id.txtNotifyName, "已下载"
                            + ref.progress + "%");
                    ref.remoteViews.setProgressBar(R.id.pBarNotify, 100,
                            ref.progress, false);
                    ref.notification.contentView = ref.remoteViews;
                    ref.notificationManager.notify(ref.notificationId,
                            ref.notification);
                }
                break;

                case 0:
                    ToastUtil.show(msg.obj.toString());
                    break;
            }
        }
        return false;
    }
}
