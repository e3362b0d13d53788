package backend;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * Replacement for the app's backend servers (the app calls them at fixed addresses, which no run
 * calls). It runs on this machine: the JVM settings http.proxyHost/http.proxyPort send every
 * request of the app to it, in absolute form, and it answers by the URL path. Its state is kept in
 * memory, seeded from stubs/backend/seed.json. Each area of the app registers its endpoints in
 * its own class (see AREAS).
 *
 * Replies: ok(data) = {"code":0,"desc":"","data":data}; fail(code, desc) = {"code":code,"desc":desc}.
 * A handler returns a JSONObject (sent as JSON), a String (sent as text) or a byte[] (sent as is).
 */
public class Backend {

	/** One area of the backend: registers its routes and (re)loads its state from the seed. */
	public interface Area {
		void load(JSONObject seed) throws Exception;
	}

	/** One endpoint. */
	public interface Api {
		Object call(Request request) throws Exception;
	}

	/** A request: its path, its query parameters and the JSON of its "data" parameter. */
	public static class Request {
		public String path;
		public HashMap<String, String> query = new HashMap<String, String>();
		public JSONObject data = new JSONObject();
		public byte[] body;

		/** The calling user's id, or 0. */
		public long userId() {
			return data.optLong("userId", 0);
		}
	}

	static final Area[] AREAS = {
		new AccountApi(),
		new FilesApi(),
		new FeedApi(),
		new HomeApi(),
		new UserApi(),
		new PostApi(),
		new CarApi(),
		new FineApi(),
		new ShopApi(),
		new ParkApi(),
		new NotifyApi(),
	};

	static final HashMap<String, Api> routes = new HashMap<String, Api>();
	static HttpServer server = null;
	static int port = 0;

	public static synchronized void route(String path, Api api) {
		routes.put(path, api);
	}

	public static JSONObject ok(Object data) throws Exception {
		return new JSONObject().put("code", 0).put("desc", "").put("data", data);
	}

	public static JSONObject fail(int code, String desc) throws Exception {
		return new JSONObject().put("code", code).put("desc", desc);
	}

	/** Puts every field of from into to; returns to. */
	public static JSONObject putAll(JSONObject to, JSONObject from) throws Exception {
		for (Iterator<String> keys = from.keys(); keys.hasNext();) {
			String key = keys.next();
			to.put(key, from.get(key));
		}
		return to;
	}

	/** Where the id is in the array of ids, or -1. */
	public static int indexOf(JSONArray ids, long id) {
		for (int i = 0; i < ids.length(); i++) {
			if (ids.optLong(i) == id) {
				return i;
			}
		}
		return -1;
	}

	/** The page index (counted from 0) of size items of a list. */
	public static <T> List<T> page(List<T> all, int index, int size) {
		int from = Math.min(all.size(), Math.max(index, 0) * size);
		return all.subList(from, Math.min(all.size(), from + size));
	}

	/**
	 * Starts the server once per JVM on a free port, points the JVM's HTTP proxy at it, and loads
	 * the seed (again on every call, so each caller starts from the same state). Returns the port.
	 */
	public static synchronized int start() throws Exception {
		if (server == null) {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
			server.createContext("/", new Dispatcher());
			server.setExecutor(Executors.newFixedThreadPool(4));
			server.start();
			port = server.getAddress().getPort();
		}
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
		reset();
		return port;
	}

	/** Reloads every area's state from the seed file. */
	public static synchronized void reset() throws Exception {
		JSONObject seed = new JSONObject(new String(read(new FileInputStream(seedFile())), "UTF-8"));
		for (Area area : AREAS) {
			area.load(seed);
		}
	}

	static File seedFile() {
		return new File(System.getProperty("backend.seed", "stubs/backend/seed.json"));
	}

	static byte[] read(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) > 0) {
			out.write(buf, 0, n);
		}
		in.close();
		return out.toByteArray();
	}

	static class Dispatcher implements HttpHandler {
		public void handle(HttpExchange exchange) {
			try {
				Request request = new Request();
				request.path = exchange.getRequestURI().getPath();
				request.body = read(exchange.getRequestBody());
				String raw = exchange.getRequestURI().getRawQuery();
				if (raw != null) {
					for (String pair : raw.split("&")) {
						int eq = pair.indexOf('=');
						String key = eq < 0 ? pair : pair.substring(0, eq);
						String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
						request.query.put(key, value);
					}
				}
				String data = request.query.get("data");
				if (data != null && data.length() > 0) {
					request.data = new JSONObject(data);
				}
				Api api;
				synchronized (Backend.class) {
					api = routes.get(request.path);
					if (api == null) {
						// a route ending in "/" answers every path under it
						api = routes.get(request.path.substring(0, request.path.lastIndexOf('/') + 1));
					}
				}
				Object reply;
				int status = 200;
				if (api == null) {
					status = 404;
					reply = "no such endpoint: " + request.path;
				} else {
					synchronized (Backend.class) {
						reply = api.call(request);
					}
				}
				send(exchange, status, reply);
			} catch (Exception e) {
				e.printStackTrace();
				try {
					send(exchange, 500, String.valueOf(e));
				} catch (Exception ignored) {
				}
			}
		}

		void send(HttpExchange exchange, int status, Object reply) throws Exception {
			byte[] bytes;
			if (reply instanceof byte[]) {
				bytes = (byte[]) reply;
				exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
			} else if (reply instanceof JSONObject) {
				bytes = reply.toString().getBytes("UTF-8");
				exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
			} else {
				bytes = String.valueOf(reply).getBytes("UTF-8");
				exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
			}
			exchange.sendResponseHeaders(status, bytes.length);
			OutputStream out = exchange.getResponseBody();
			out.write(bytes);
			out.close();
		}
	}

	/** Runs the server alone: java backend.Backend [port] */
	public static void main(String[] args) throws Exception {
		if (args.length > 0) {
			port = Integer.parseInt(args[0]);
		}
		start();
		System.out.println("backend listening on 127.0.0.1:" + port);
	}
}
