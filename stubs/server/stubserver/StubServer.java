// Stand-in for the app's server: Service.aspx cmds, Pub.aspx, Funny.aspx, web pages, images, uploads and the APK, all computed from an in-memory Store.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Listens on 127.0.0.1. Paths: /api/Service.aspx, /api/page/Pub.aspx and /api/page/Funny.aspx run
 * the cmd named by the "cmd" parameter (cmd redirect_to_webpage answers HTML); /res/ is the image
 * root (AppConfig.resourceUrl); /download/ serves the update APK.
 */
public final class StubServer {

	/** One cmd: answers a JSONObject (sent as JSON) or a String (sent as an HTML page). */
	interface Cmd {
		Object run(Req r) throws Exception;
	}

	/** A request's parameters (names matched without case: the app sends UsersID, UsersId and usersId) and uploaded files. */
	static final class Req {
		final Map<String, String> p = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
		final Map<String, byte[]> files = new LinkedHashMap<>();

		String s(String k) {
			String v = p.get(k);
			return v == null || "null".equals(v) ? "" : v.trim();
		}

		int i(String k) {
			try {
				return (int) Double.parseDouble(s(k));
			} catch (NumberFormatException e) {
				return 0;
			}
		}
	}

	final Map<String, Cmd> cmds = new HashMap<>();
	final Store store;
	private final HttpServer http;

	private StubServer(int port) throws Exception {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		store = new Store(new File("stubs/server/seed.json"), this);
		NewsCmds.add(this);
		RaceCmds.add(this);
		QuizCmds.add(this);
		CommunityCmds.add(this);
		PersonalCmds.add(this);
		cmds.put("redirect_to_webpage", r -> {
			Cmd page = store.pages.get(r.s("AcType"));
			return page != null ? page.run(r) : Store.html("页面不存在", "");
		});
		http.createContext("/", this::handle);
		http.start();
	}

	/** Starts the server on the port (0 = a free one). */
	public static StubServer start(int port) throws Exception {
		return new StubServer(port);
	}

	public String url() {
		return "http://127.0.0.1:" + http.getAddress().getPort();
	}

	/** The image root, as get_url_list hands it out for AppConfig.resourceUrl. */
	public String resourceUrl() {
		return url() + "/res/";
	}

	public void stop() {
		http.stop(0);
	}

	public static void main(String[] args) throws Exception {
		System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0).url());
	}

	private void handle(HttpExchange x) throws IOException {
		try {
			String path = x.getRequestURI().getPath();
			if (path.startsWith("/res/")) {
				byte[] file = store.file(path.substring(5));
				send(x, 200, file != null ? "image/jpeg" : "image/png", file != null ? file : png(path.hashCode()));
			} else if (path.startsWith("/download/")) {
				send(x, 200, "application/vnd.android.package-archive", apk());
			} else if (path.startsWith("/api/")) {
				Req r = parse(x);
				Object out;
				synchronized (store) {
					Cmd c = cmds.get(r.s("cmd"));
					try {
						out = c == null ? Store.fail("未知的请求:" + r.s("cmd")) : c.run(r);
					} catch (Store.Refuse e) {
						out = Store.reply(e.code, e.getMessage(), Store.o("list", new org.json.JSONArray()));
					}
				}
				boolean html = out instanceof String;
				send(x, 200, (html ? "text/html" : "application/json") + "; charset=utf-8", out.toString().getBytes(UTF_8));
			} else {
				send(x, 404, "text/plain", "not found".getBytes(UTF_8));
			}
		} catch (Exception e) {
			e.printStackTrace();
			// The upload task counts any body without "失败" (failed) as success.
			send(x, 500, "text/plain; charset=utf-8", ("处理失败: " + e).getBytes(UTF_8));
		}
	}

	private static void send(HttpExchange x, int status, String type, byte[] body) throws IOException {
		x.getResponseHeaders().set("Content-Type", type);
		x.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream o = x.getResponseBody()) {
			o.write(body);
		}
	}

	/** GET query, x-www-form-urlencoded body or multipart/form-data body. */
	private static Req parse(HttpExchange x) throws IOException {
		Req r = new Req();
		form(r, x.getRequestURI().getRawQuery());
		byte[] body = x.getRequestBody().readAllBytes();
		String type = x.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.startsWith("multipart/form-data")) {
			multipart(r, body, type.replaceAll(".*boundary=\"?([^\";]+).*", "$1"));
		} else {
			form(r, new String(body, UTF_8));
		}
		return r;
	}

	private static void form(Req r, String q) {
		if (q == null || q.isEmpty()) return;
		for (String kv : q.split("&")) {
			int e = kv.indexOf('=');
			if (e > 0) r.p.put(decode(kv.substring(0, e)), decode(kv.substring(e + 1)));
		}
	}

	private static String decode(String s) {
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (Exception e) {
			return s;
		}
	}

	/** Text parts become parameters; file parts (image1..N) go to files, their file name to the parameter of the same name. */
	private static void multipart(Req r, byte[] b, String boundary) {
		byte[] sep = ("--" + boundary).getBytes(ISO_8859_1);
		int at = indexOf(b, sep, 0);
		while (at >= 0) {
			int start = at + sep.length + 2, next = indexOf(b, sep, start), head = indexOf(b, "\r\n\r\n".getBytes(ISO_8859_1), start);
			if (next < 0 || head < 0 || head > next) break;
			String headers = new String(b, start, head - start, UTF_8), name = attr(headers, "name"), file = attr(headers, "filename");
			byte[] data = Arrays.copyOfRange(b, head + 4, next - 2);
			if (name != null) r.p.put(name, file != null ? file : new String(data, UTF_8));
			if (name != null && file != null) r.files.put(name, data);
			at = next;
		}
	}

	private static String attr(String headers, String key) {
		Matcher m = Pattern.compile("\\b" + key + "=\"([^\"]*)\"").matcher(headers);
		return m.find() ? m.group(1) : null;
	}

	private static int indexOf(byte[] b, byte[] what, int from) {
		outer:
		for (int i = Math.max(from, 0); i <= b.length - what.length; i++) {
			for (int j = 0; j < what.length; j++) if (b[i + j] != what[j]) continue outer;
			return i;
		}
		return -1;
	}

	/** A 48x48 PNG of one colour picked from the seed number (each image path gets its own colour). */
	static byte[] png(int seed) throws IOException {
		int w = 48, rgb = (seed & 0x7f7f7f) + 0x404040;
		ByteArrayOutputStream raw = new ByteArrayOutputStream(), z = new ByteArrayOutputStream(), o = new ByteArrayOutputStream();
		for (int y = 0; y < w; y++) {
			raw.write(0);
			for (int i = 0; i < w; i++) raw.writeBytes(new byte[] {(byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb});
		}
		try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
			d.write(raw.toByteArray());
		}
		o.writeBytes(new byte[] {(byte) 137, 80, 78, 71, 13, 10, 26, 10});
		chunk(o, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(w).put((byte) 8).put((byte) 2).array());
		chunk(o, "IDAT", z.toByteArray());
		chunk(o, "IEND", new byte[0]);
		return o.toByteArray();
	}

	private static void chunk(ByteArrayOutputStream o, String type, byte[] data) {
		CRC32 crc = new CRC32();
		crc.update(type.getBytes(ISO_8859_1));
		crc.update(data);
		o.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
		o.writeBytes(type.getBytes(ISO_8859_1));
		o.writeBytes(data);
		o.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
	}

	/** The update package: 64 KB named after the version in the seed, so the download shows progress. */
	private byte[] apk() {
		byte[] head = ("SelnoRel " + store.seed.optJSONObject("version").optString("VersionsDesc") + "\n").getBytes(UTF_8);
		byte[] b = new byte[64 * 1024];
		for (int i = 0; i < b.length; i++) b[i] = head[i % head.length];
		return b;
	}
}
