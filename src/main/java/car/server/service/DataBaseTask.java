/*
 * Timer task that asks the service's notify request to fetch messages again.
 */
package car.server.service;

import java.util.TimerTask;

class DataBaseTask extends TimerTask
{
	final WyDataBaseService ref;

	DataBaseTask(WyDataBaseService s)
	{
		ref = s;
	}

	@Override
	public void run()
	{
		ref.dataService.sendNotification();
	}
}
