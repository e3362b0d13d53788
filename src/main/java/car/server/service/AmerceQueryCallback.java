/*
 * Handles violation-query results that arrive on WyAmerceQueryService's handler. A message is
 * acted on only when its what equals the hash code of the service's current queryListener. Result
 * 10001 with an ArrayList records the query time, updates the notification when tickets were
 * found, and schedules the next weekly query. Result 10003 arms a retry one hour later on the
 * service's existing timer.
 */
package car.server.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import car.server.R;

import java.util.ArrayList;

class AmerceQueryCallback implements Handler.Callback {

    final WyAmerceQueryService ref;

    AmerceQueryCallback(WyAmerceQueryService s) {
        ref = s;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg != null && ref.queryListener != null) {
            if (msg.what == ref.queryListener.hashCode()) {
                switch (msg.arg1) {
                    case 10001: {
                        if (msg.obj instanceof ArrayList<?>) {
                            ArrayList list = (ArrayList) msg.obj;
                            SharedPreferences p = ref.getSharedPreferences(
                                    "aichewuyou", Context.MODE_PRIVATE);
                            SharedPreferences.Editor edit = p.edit();
                            // Storing the current time here makes scheduleNextQuery count the full
                            // week from this successful query.
                            edit.putString("KEY_Service_Time", System.currentTimeMillis() + "");
                            edit.commit();
                            // An empty list posts no notification, but the next query is still
                            // scheduled.
                            if (list.size() > 0) {
                                ref.remoteViews.setTextViewText(R.id.txtNotifyInfo,
                                        "爱车无忧查询到您有" + list.size() + "个新的罚单，请尽快处理！");
                                // The badge number is the ticket count. For example, 3 tickets
                                // gives number 3 and the text "…有3个新的罚单…".
                                ref.notification.number = list.size();
                                ref.notification.contentView = ref.remoteViews;
                                ref.notificationManager.notify(
                                        ref.notificationId, ref.notification);
                            }
                            ref.scheduleNextQuery();
                        }
                    }
                    break;

                    case 10003: {
                        // offline: try again in an hour, not at once
                        ref.timer.schedule(new AmerceQueryTask(ref), 3600000L);
                    }
                }
            }

        }
        // Returning false lets the Handler also run its own handleMessage after this callback.
        return false;
    }


}
