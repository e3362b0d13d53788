/*
 * Runnable that requests information for one park. On each run it creates an HttpRequest and a
 * ParkQueryBuild if they are missing, and gives the builder the park and the handler. It then
 * makes the builder the request's listener and starts the request with the park's no as "parkid".
 * Both objects are kept, so a second run reuses them.
 */
package car.server.util;

import android.os.Handler;

import car.server.model.NearbyAddressDO;
import car.server.request.HttpRequest;
import car.server.request.ParkQueryBuild;

import java.util.HashMap;

/**
 * 获取停车场信息
 * @ClassName ParkInfoTask
 */
public class ParkInfoTask implements Runnable
{
	private HttpRequest request = null;
	private ParkQueryBuild client = null;

	private NearbyAddressDO parkInfo = null;
	private Handler handler = null;

	public ParkInfoTask(NearbyAddressDO parkInfo, Handler handler)
	{
			this.parkInfo = parkInfo;
			this.handler = handler;
	}

	@Override
	public void run()
	{
		if(request == null)
			request = new HttpRequest();
		if(client == null)
		{
			client = new ParkQueryBuild();
			client.setParkInfo(parkInfo);
			client.handler = handler;
		}
		request.listener = client;
		HashMap parameters = new HashMap();
		parameters.put("parkid", parkInfo.no);
		request.startWith(parameters);
	}
}
