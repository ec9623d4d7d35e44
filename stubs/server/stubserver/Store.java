// Stand-in server's store: tables of JSON records seeded from stubs/server/seed.json, plus the helpers the cmd files share.
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Every top-level array of the seed becomes a table of the same name; cmds add tables of their own
 * (zans, collects, joins, bets, scores, pending, wins, orders). Keys that start with a capital
 * letter are the app's reply keys; lower-case keys are kept for the store only and out() drops them.
 * Seed strings "@-1 19:30" (19:30 one day before today) and "@+90m" (90 minutes from now) become
 * times in the app's format, so the day lists work whenever it runs.
 */
final class Store {

	/** A refused request: answered as {code, msg} (code 0 unless given). */
	static final class Refuse extends RuntimeException {
		final int code;

		Refuse(int code, String msg) {
			super(msg);
			this.code = code;
		}
	}

	static final String FORMAT = "yyyy/MM/dd HH:mm:ss";
	final Map<String, List<JSONObject>> tables = new HashMap<>();
	final Map<String, byte[]> files = new HashMap<>();
	final Map<String, StubServer.Cmd> pages = new HashMap<>();
	final JSONObject seed, rules;
	final Random random;
	final StubServer server;
	private int seq = 1000;

	Store(File seedFile, StubServer server) throws Exception {
		this.server = server;
		seed = (JSONObject) times(new JSONObject(new String(Files.readAllBytes(seedFile.toPath()), UTF_8)));
		rules = seed.getJSONObject("rules");
		random = new Random(rules.optLong("randomSeed", 1));
		for (Iterator<String> it = seed.keys(); it.hasNext(); ) {
			String k = it.next();
			JSONArray a = seed.optJSONArray(k);
			for (int i = 0; a != null && i < a.length(); i++) t(k).add(a.getJSONObject(i));
		}
	}

	private static Object times(Object v) throws JSONException {
		if (v instanceof JSONObject) {
			JSONObject o = (JSONObject) v;
			for (Iterator<String> it = o.keys(); it.hasNext(); ) {
				String k = it.next();
				o.put(k, times(o.get(k)));
			}
		} else if (v instanceof JSONArray) {
			JSONArray a = (JSONArray) v;
			for (int i = 0; i < a.length(); i++) a.put(i, times(a.get(i)));
		} else if (v instanceof String && ((String) v).startsWith("@")) {
			String s = ((String) v).substring(1);
			Calendar c = Calendar.getInstance();
			if (s.endsWith("m")) {
				c.add(Calendar.MINUTE, Integer.parseInt(s.substring(0, s.length() - 1)));
			} else {
				String[] p = s.split("[ :]");
				c.add(Calendar.DATE, Integer.parseInt(p[0]));
				c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(p[1]));
				c.set(Calendar.MINUTE, Integer.parseInt(p[2]));
				c.set(Calendar.SECOND, 0);
			}
			return time(c.getTime(), FORMAT);
		}
		return v;
	}

	static String time(Date d, String format) {
		return new SimpleDateFormat(format).format(d);
	}

	static String now() {
		return time(new Date(), FORMAT);
	}

	static boolean future(String time) {
		return time.compareTo(now()) > 0;
	}

	int id() {
		return ++seq;
	}

	// ---- tables

	List<JSONObject> t(String table) {
		return tables.computeIfAbsent(table, k -> new ArrayList<>());
	}

	/** Whether o holds each key/value pair (values compared as text). */
	static boolean is(JSONObject o, Object... kv) {
		for (int i = 0; i < kv.length; i += 2) if (!o.optString((String) kv[i]).equals(String.valueOf(kv[i + 1]))) return false;
		return true;
	}

	List<JSONObject> where(String table, Object... kv) {
		List<JSONObject> l = new ArrayList<>();
		for (JSONObject o : t(table)) if (is(o, kv)) l.add(o);
		return l;
	}

	JSONObject first(String table, Object... kv) {
		for (JSONObject o : t(table)) if (is(o, kv)) return o;
		return null;
	}

	int count(String table, Object... kv) {
		return where(table, kv).size();
	}

	JSONObject add(String table, Object... kv) {
		JSONObject o = o(kv);
		t(table).add(o);
		return o;
	}

	/** The record, or a refusal with msg when there is none. */
	JSONObject get(String table, String msg, Object... kv) {
		JSONObject o = first(table, kv);
		check(o != null, msg);
		return o;
	}

	static JSONObject o(Object... kv) {
		return put(new JSONObject(), kv);
	}

	static JSONObject put(JSONObject o, Object... kv) {
		try {
			for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
		return o;
	}

	/** Puts the reply keys of src into o. */
	static JSONObject merge(JSONObject o, JSONObject src) {
		for (Iterator<String> it = src.keys(); it.hasNext(); ) {
			String k = it.next();
			if (Character.isUpperCase(k.charAt(0))) put(o, k, src.opt(k));
		}
		return o;
	}

	/** A copy holding only the reply keys (those starting with a capital letter). */
	static JSONObject out(JSONObject src) {
		return merge(new JSONObject(), src);
	}

	static List<JSONObject> sort(List<JSONObject> l, String key, boolean desc) {
		List<JSONObject> s = new ArrayList<>(l);
		Comparator<JSONObject> c = Comparator.comparing(o -> o.optString(key));
		s.sort(desc ? c.reversed() : c);
		return s;
	}

	static boolean has(JSONArray a, Object v) {
		for (int i = 0; a != null && i < a.length(); i++) if (a.optString(i).equals(String.valueOf(v))) return true;
		return false;
	}

	/** The page of l named by PageIndex (from 1; 0 is read as 1) and PageSize (else size). */
	static List<JSONObject> page(List<JSONObject> l, StubServer.Req r, int size) {
		int n = r.i("PageSize") > 0 ? r.i("PageSize") : size, p = Math.max(1, r.i("PageIndex"));
		return l.subList(Math.min(l.size(), (p - 1) * n), Math.min(l.size(), p * n));
	}

	// ---- replies

	static JSONObject reply(int code, String msg, Object data) {
		return o("code", code, "msg", msg, "data", data);
	}

	static JSONObject ok(Collection<JSONObject> list) {
		return reply(1, "", o("list", new JSONArray(list)));
	}

	static JSONObject data(JSONObject data) {
		return reply(1, "", data);
	}

	static JSONObject msg(String msg) {
		return reply(1, msg, o("list", new JSONArray()));
	}

	static JSONObject fail(String msg) {
		return reply(0, msg, o("list", new JSONArray()));
	}

	static void check(boolean ok, String msg) {
		if (!ok) throw new Refuse(0, msg);
	}

	// ---- users, points, props

	JSONObject user(String id) {
		return id.isEmpty() ? null : first("users", "UsersID", id);
	}

	/** The user named by UsersID (any case), or a refusal. */
	JSONObject need(StubServer.Req r, String prefix) {
		JSONObject u = user(r.s("UsersID"));
		check(u != null, prefix + "请先登录");
		return u;
	}

	static String uid(JSONObject u) {
		return u == null ? "" : u.optString("UsersID");
	}

	void banCheck(JSONObject u, String prefix) {
		check(!future(u.optString("BlackEndTime")), prefix + "您已被禁言至" + u.optString("BlackEndTime"));
	}

	/** Changes the user's points and writes the change to the score history. */
	void points(JSONObject u, int type, long delta, String detail) {
		put(u, "UsersTotalScore", u.optLong("UsersTotalScore") + delta);
		add("scores", "UsersID", uid(u), "ScoreTypeID", type, "UsersScore", String.valueOf(delta), "CreateTime", now(), "ScoreDetail", detail);
	}

	void spend(JSONObject u, int type, long price, String detail) {
		check(price > 0, "积分数额不正确");
		check(u.optLong("UsersTotalScore") >= price, "积分不足");
		points(u, type, -price, detail);
	}

	JSONObject level(int levelId) {
		JSONObject l = first("levels", "UsersLevelID", levelId);
		return l != null ? l : t("levels").get(0);
	}

	/** The score the user's level gives for a score type (its privilege list), 0 when none. */
	int award(JSONObject u, int type) {
		JSONArray perks = level(u.optInt("UsersLevelID")).optJSONArray("perks");
		for (int i = 0; i < perks.length(); i++) if (perks.optJSONObject(i).optInt("ScoreTypeID") == type) return perks.optJSONObject(i).optInt("Score");
		return 0;
	}

	/**
	 * The first time a day the user does `what` (a user key such as "commentDay"), the level's score
	 * for the type goes to the unclaimed score and the answer is code 3003; else msg with code 1.
	 */
	JSONObject daily(JSONObject u, String what, int type, String msg) {
		String today = time(new Date(), "yyyy/MM/dd");
		int score = award(u, type);
		if (today.equals(u.optString(what)) || score <= 0) return msg(msg);
		put(u, what, today);
		add("pending", "UsersID", uid(u), "ScoreTypeID", type, "Score", score, "ScoreDetail", msg);
		return reply(3003, msg + "，获得" + score + "积分待领取", o("list", new JSONArray()));
	}

	int props(JSONObject u, int prop) {
		return u.optJSONObject("props").optInt(String.valueOf(prop));
	}

	void props(JSONObject u, int prop, int delta) {
		put(u.optJSONObject("props"), String.valueOf(prop), props(u, prop) + delta);
	}

	/** The UserInfo keys: BlackEndTime is the ban end "yyyy/MM/dd HH:mm" ("" when not banned), as the app checks it. */
	JSONObject userInfo(JSONObject u) {
		long unGet = 0;
		for (JSONObject p : where("pending", "UsersID", uid(u))) unGet += p.optLong("Score");
		String ban = u.optString("BlackEndTime");
		return put(out(u), "UnGetScore", unGet, "Token", Integer.toHexString(u.optString("OpenID").hashCode()),
				"BlackEndTime", future(ban) ? ban.substring(0, 16) : "",
				"IsQuanGuan", first("circles", "UsersID", uid(u)) != null ? 1 : 0);
	}

	// ---- files

	/** Stores an upload under the image root and answers its path (relative to AppConfig.resourceUrl). */
	String save(byte[] data, String name, String dir) {
		String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg";
		String path = "UpLoadFiles/" + dir + "/small/" + id() + ext;
		files.put(path.toLowerCase(), data);
		return path;
	}

	/** An uploaded file; the app asks for the "big" copy of a post image by path. */
	byte[] file(String path) {
		return files.get(path.toLowerCase().replace("/big/", "/small/"));
	}

	static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	static String html(String title, String body) {
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h2>"
				+ esc(title) + "</h2>" + body + "</body></html>";
	}
}
