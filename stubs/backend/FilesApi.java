package backend;

import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * Files area of the backend replacement: uploaded pictures and voice clips, kept in memory.
 * POST /api/upload_image and /api/upload_audio store the request body and answer its address,
 * data {"url":"http://203.0.113.1/files/<n>.jpg"} (".3gp" for audio). GET /files/<name> serves the
 * file back; the size suffix the app appends to picture addresses ("!80x80") is ignored.
 * Seed: "files": {name: base64 content}.
 */
public class FilesApi implements Backend.Area {

	static final HashMap<String, byte[]> files = new HashMap<String, byte[]>();
	static int next = 1;

	public void load(JSONObject seed) throws Exception {
		files.clear();
		next = 1;
		JSONObject seeded = seed.getJSONObject("files");
		for (Iterator<String> names = seeded.keys(); names.hasNext();) {
			String name = names.next();
			files.put(name, Base64.getDecoder().decode(seeded.getString(name)));
		}
		Backend.route("/api/upload_image", upload(".jpg"));
		Backend.route("/api/upload_audio", upload(".3gp"));
		Backend.route("/files/", new Backend.Api() {
			public Object call(Backend.Request request) throws Exception {
				String name = request.path.substring("/files/".length());
				if (name.indexOf('!') >= 0) {
					name = name.substring(0, name.indexOf('!'));
				}
				byte[] data = files.get(name);
				return data != null ? data : Backend.fail(404, "no such file: " + name);
			}
		});
	}

	static Backend.Api upload(final String suffix) {
		return new Backend.Api() {
			public Object call(Backend.Request request) throws Exception {
				if (request.body.length == 0) {
					return Backend.fail(1, "上传失败：没有文件内容");
				}
				String name = (next++) + suffix;
				files.put(name, request.body);
				return Backend.ok(new JSONObject().put("url", "http://203.0.113.1/files/" + name));
			}
		};
	}
}
