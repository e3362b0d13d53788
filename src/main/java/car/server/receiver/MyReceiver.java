/*
 * Routes JPush broadcasts by their action. Registration, unregistration and custom-message intents
 * are only logged. A received notification sets the "MyReceiver" preference to "MyReceiver" and
 * sends a "MyReveiver_Action" broadcast. An opened notification clears that preference to "" and
 * launches WyMainActivity. Any other action is logged as unhandled.
 */
package car.server.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import car.server.active.WyMainActivity;
import car.server.model.index.PrefsStore;

import cn.jpush.android.api.JPushInterface;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            Log.e("MyReceiver", "接收Registration Id : " + bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID));
        } else if (JPushInterface.ACTION_UNREGISTER.equals(intent.getAction())) {
            Log.e("MyReceiver", "接收UnRegistration Id : " + bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID));
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Log.e("MyReceiver", "接受到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Log.e("MyReceiver", "接受到推送下来的通知");
            Log.d("MyReceiver", "接收到推送下来的通知的ID: " + bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID));
            // The stored value marks a notification that has arrived but not yet been opened. The
            // opened branch below resets it to "".
            PrefsStore.getInstance().put("MyReceiver", "MyReceiver");
            Intent myIntent = new Intent();
            myIntent.setAction("MyReveiver_Action");
            context.sendBroadcast(myIntent);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Log.e("MyReceiver", "用户点击打开了通知");
            PrefsStore.getInstance().put("MyReceiver", "");
            // The isFromReceiver extra tells WyMainActivity that it was opened from a notification
            // tap.
            Intent i = new Intent(context, WyMainActivity.class);  //自定义打开的界面
            i.putExtra("isFromReceiver",true);
            // A receiver's context is not an activity, so starting an activity from it needs
            // FLAG_ACTIVITY_NEW_TASK.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);

        } else {
            Log.e("MyReceiver", "Unhandled intent - " + intent.getAction());
        }
    }
}
