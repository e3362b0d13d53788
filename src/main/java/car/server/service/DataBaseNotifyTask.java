/*
 * When its timer fires, shows the service's current message text in the notification, logs it and
 * posts it, then asks the service to arm the timer for the next queued message.
 */
package car.server.service;

import car.server.R;
import car.server.util.LogUtil;

import java.util.TimerTask;

class DataBaseNotifyTask extends TimerTask
{
	final WyDataBaseService ref;

	DataBaseNotifyTask(WyDataBaseService s)
	{
		ref = s;
	}

	@Override
	public void run()
	{
		ref.remoteViews.setTextViewText(R.id.txtNotifyInfo,
			ref.dataInfo.message);
		LogUtil.error(getClass().getName(), ref.dataInfo.message);
		ref.notification.contentView = ref.remoteViews;
		ref.notificationManager.notify(ref.notificationId, ref.notification);
		ref.checkData();
	}
}
