/*
 * A lazily created single holder for one Service reference; setService replaces the reference, and
 * passing null clears it.
 */
package car.server;

import android.app.Service;

/**
 * 记住正在运行的后台服务
 */
public class ServiceManager {

	private static ServiceManager instance = null;
	public Service service = null;

	public static synchronized ServiceManager getInstance() {
		if (instance == null) {
			instance = new ServiceManager();
		}
		return instance;
	}

	public void setService(Service service) {
		this.service = service;
	}
}
