/*
 * Background thread that resolves a host name once and stores the numeric address in HttpRequest's
 * shared ipCache. HttpRequest polls the resolved flag to decide whether to connect by IP.
 */
package car.server.request;

import java.net.InetAddress;
import java.net.InetSocketAddress;

class HostResolver extends Thread {

	final HttpRequest owner;
	boolean resolved = false;
	private String host;
	private int port;

	public HostResolver(HttpRequest owner, String host, int port) {
		super();
		this.owner = owner;
		this.host = host;
		this.port = port;
	}

	@Override
	public void run() {
		super.run();
		try {
			String ip;
			// The InetSocketAddress constructor attempts the lookup; getAddress returns null when
			// it fails, and resolved then stays false.
			InetSocketAddress ina = new InetSocketAddress(host, port);
			InetAddress address = ina.getAddress();
			if (address != null) {
				ip = address.getHostAddress();
				HttpRequest.ipCache.put(host, ip);
				host = ip;
				resolved = true;
			}
			HttpRequest.resolvingHosts.remove(host);
		} catch (Exception e) {
			
			e.printStackTrace();
		}

	}

}
