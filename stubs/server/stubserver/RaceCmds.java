// Stand-in server, race area: leagues, labels, teams, members, matches with innings, line-ups, text live, data centre boards.
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A match ("games" table) holds its innings; an inning holds its winner team id ("win"), gold
 * [A, B], bans [[heroes A], [heroes B]], player rows "p" [MemberID, hero, kills, deaths, assists]
 * and live text lines. Scores, team records, boards and attention counts are computed from them.
 */
final class RaceCmds {

	static void add(StubServer srv) {
		Store s = srv.store;
		Map<String, StubServer.Cmd> m = srv.cmds;
		m.put("get_match_list", r -> Store.ok(outs(s.t("leagues"))));
		m.put("get_matchlabel_list", r -> Store.ok(outs(Store.sort(s.t("labels"), "Sort", false))));
		m.put("get_team_list", r -> Store.ok(outs(s.t("teams"))));
		m.put("get_team_info", r -> Store.ok(outs(s.where("teams", "TeamID", r.s("TeamID")))));
		m.put("get_matchgames_list", r -> {
			// AcType 1 = the matches the user follows; 0 (browse) and 3 (data centre) filter by the other params only.
			List<JSONObject> l = new ArrayList<>();
			for (JSONObject g : Store.sort(s.t("games"), "MatchDate", false)) {
				JSONObject league = s.first("leagues", "MatchID", g.optString("MatchEventID"));
				if (r.i("MatchLabelID") > 0 && !Store.is(league, "MatchLabelID", r.s("MatchLabelID"))) continue;
				if (r.i("MatchID") > 0 && !Store.is(g, "MatchEventID", r.s("MatchID"))) continue;
				if (r.i("TeamID") > 0 && !plays(g, r.s("TeamID"))) continue;
				if (r.i("AcType") == 1 && s.first("collects", "Type", 2, "ObjectId", g.optString("MatchGamesID"), "UsersID", r.s("UsersID")) == null) continue;
				l.add(game(s, g, r.s("UsersID")));
			}
			return Store.ok(r.i("AcType") == 1 ? Store.page(l, r, 10) : around(l, r, 10));
		});
		m.put("get_mag_team_near_list", r -> {
			List<JSONObject> l = new ArrayList<>();
			for (JSONObject g : Store.sort(s.t("games"), "MatchDate", true)) if (plays(g, r.s("TeamID"))) l.add(game(s, g, r.s("UsersID")));
			return Store.ok(Store.page(l, r, 10));
		});
		m.put("get_Team_Lately_Match_list", r -> {
			JSONObject g = s.first("games", "MatchGamesID", r.s("MatchGamesID")), in = g == null ? null : inning(g, "");
			List<JSONObject> l = new ArrayList<>();
			for (JSONObject mem : s.where("members", "TeamID", r.s("TeamID"))) {
				JSONObject o = Store.out(mem);
				JSONArray p = in == null ? null : in.optJSONArray("p");
				for (int i = 0; p != null && i < p.length(); i++)
					if (p.optJSONArray(i).optInt(0) == mem.optInt("MemberID")) Store.put(o, "IconFile", hero(p.optJSONArray(i).optInt(1)));
				l.add(o);
			}
			return Store.ok(l);
		});
		m.put("get_member_info", r -> Store.data(Store.out(s.get("members", "队员不存在", "MemberID", r.s("MemberID")))));
		m.put("get_member_match_list", r -> {
			JSONObject mem = s.get("members", "队员不存在", "MemberID", r.s("MemberID"));
			List<JSONObject> l = new ArrayList<>();
			for (JSONObject g : Store.sort(s.t("games"), "MatchDate", true)) {
				JSONArray recs = new JSONArray();
				for (JSONObject in : played(g))
					for (int i = 0; i < in.optJSONArray("p").length(); i++) {
						JSONArray row = in.optJSONArray("p").optJSONArray(i);
						if (row.optInt(0) != mem.optInt("MemberID")) continue;
						recs.put(Store.o("MatchGamesInningID", in.optInt("MatchGamesInningID"), "MemberRoleName", mem.optString("MemberRoleName"),
								"HreoIconFiles", hero(row.optInt(1)), "KDA", row.optInt(2) + "/" + row.optInt(3) + "/" + row.optInt(4),
								"KillCount", row.optInt(2), "DieCount", row.optInt(3), "AssistCount", row.optInt(4),
								"MVP", mvp(s, in) == row.optInt(0) ? 1 : 0, "IsWin", in.optInt("win") == mem.optInt("TeamID") ? 1 : 0));
					}
				if (recs.length() > 0) l.add(Store.o("MemberID", mem.optInt("MemberID"), "MemberName", mem.optString("MemberName"),
						"MatchRound", g.optString("MatchRound"), "MatchDate", g.optString("MatchDate"), "MatchGamesID", g.optInt("MatchGamesID"),
						"TeamAName", team(s, g, "A").optString("TeamName"), "TeamBName", team(s, g, "B").optString("TeamName"), "list", recs));
			}
			return Store.ok(Store.page(l, r, 10));
		});
		m.put("get_magdata_kda_top", r -> {
			Map<Integer, int[]> sums = new LinkedHashMap<>();
			for (JSONObject g : league(s, r))
				for (JSONObject in : played(g))
					for (int i = 0; i < in.optJSONArray("p").length(); i++) {
						JSONArray row = in.optJSONArray("p").optJSONArray(i);
						int[] t = sums.computeIfAbsent(row.optInt(0), k -> new int[4]);
						t[0]++;
						for (int j = 1; j < 4; j++) t[j] += row.optInt(j + 1);
					}
			List<JSONObject> l = new ArrayList<>();
			for (Map.Entry<Integer, int[]> e : sums.entrySet()) {
				int[] t = e.getValue();
				l.add(Store.o("MemberID", e.getKey(), "MemberName", s.first("members", "MemberID", e.getKey()).optString("MemberName"),
						"KDA", String.format("%.1f", (t[1] + t[3]) / (double) Math.max(t[2], 1)), "MatchCount", t[0],
						"KillCount", t[1], "DieCount", t[2], "AssistCount", t[3]));
			}
			l.sort((a, b) -> Double.compare(Double.parseDouble(b.optString("KDA")), Double.parseDouble(a.optString("KDA"))));
			return Store.ok(l);
		});
		m.put("get_magdata_score_top", r -> {
			Map<String, int[]> rec = new LinkedHashMap<>();
			for (JSONObject g : league(s, r)) {
				if (g.optInt("State") != 2) continue;
				int a = score(g, g.optString("TeamAID")), b = score(g, g.optString("TeamBID"));
				rec.computeIfAbsent(g.optString("TeamAID"), k -> new int[3])[a > b ? 0 : a < b ? 1 : 2]++;
				rec.computeIfAbsent(g.optString("TeamBID"), k -> new int[3])[a < b ? 0 : a > b ? 1 : 2]++;
			}
			List<JSONObject> l = new ArrayList<>();
			for (Map.Entry<String, int[]> e : rec.entrySet()) {
				int[] t = e.getValue();
				int played = t[0] + t[1] + t[2];
				l.add(Store.o("TeamID", Integer.parseInt(e.getKey()), "TeamName", s.first("teams", "TeamID", e.getKey()).optString("TeamName"),
						"WinRate", Math.round(100.0 * t[0] / played) + "%", "MatchCount", played, "MatchCount_Win", t[0],
						"MatchCount_Fail", t[1], "MatchCount_Tie", t[2], "TeamTotalScore", 3 * t[0] + t[2]));
			}
			l.sort((a, b) -> b.optInt("TeamTotalScore") - a.optInt("TeamTotalScore"));
			return Store.ok(l);
		});
		m.put("get_mag_broadcast_list", r -> {
			JSONObject g = s.get("games", "比赛不存在", "MatchGamesID", r.s("MatchGamesID")), in = inning(g, r.s("MatchGamesInningID"));
			Store.check(in != null, "比赛尚未开始");
			int[] kills = new int[2];
			JSONArray players = players(s, in);
			for (int i = 0; i < players.length(); i++)
				kills[Store.is(players.optJSONObject(i), "TeamID", g.optString("TeamAID")) ? 0 : 1] += in.optJSONArray("p").optJSONArray(i).optInt(2);
			JSONArray gold = in.optJSONArray("gold");
			return Store.data(Store.put(Store.out(in), "TeamAID", g.optInt("TeamAID"), "TeamAName", team(s, g, "A").optString("TeamName"),
					"TeamBID", g.optInt("TeamBID"), "TeamBName", team(s, g, "B").optString("TeamName"), "KillCountA", kills[0], "KillCountB", kills[1],
					"GoldCountA", gold.optInt(0), "GoldCountB", gold.optInt(1), "GamesCount", g.optJSONArray("innings").length(),
					"CurInningID", inning(g, "").optInt("MatchGamesInningID"), "list", players));
		});
		m.put("get_mag_inning_list", r -> {
			JSONObject g = s.get("games", "比赛不存在", "MatchGamesID", r.s("MatchGamesID"));
			List<JSONObject> l = new ArrayList<>();
			for (JSONObject in : played(g)) {
				JSONObject win = s.first("teams", "TeamID", in.optString("win"));
				JSONArray ban = in.optJSONArray("ban");
				l.add(Store.put(Store.out(in), "WinTeamName", win == null ? "" : win.optString("TeamName"),
						"BanAHeroA", heroes(ban.optJSONArray(0)), "BanBHeroB", heroes(ban.optJSONArray(1)), "list", players(s, in)));
			}
			return Store.ok(l);
		});
		s.pages.put("5", r -> {
			JSONObject g = s.get("games", "比赛不存在", "MatchGamesID", r.s("MatchGamesID")), in = inning(g, r.s("ObjectId"));
			Store.check(in != null, "比赛尚未开始");
			StringBuilder b = new StringBuilder("<p>" + Store.esc(team(s, g, "A").optString("TeamName") + " " + score(g, g.optString("TeamAID"))
					+ " : " + score(g, g.optString("TeamBID")) + " " + team(s, g, "B").optString("TeamName")) + "</p>");
			for (int i = 0; i < in.optJSONArray("live").length(); i++) b.append("<p>").append(Store.esc(in.optJSONArray("live").optString(i))).append("</p>");
			if (in.optInt("State") == 1) b.append("<p>直播中…</p>");
			return Store.html("第" + in.optInt("InningNumber") + "局 文字直播", b.toString());
		});
	}

	static List<JSONObject> outs(List<JSONObject> l) {
		List<JSONObject> o = new ArrayList<>();
		for (JSONObject x : l) o.add(Store.out(x));
		return o;
	}

	/**
	 * A page of the matches (earliest first) counted from today: page 1 starts at today's first match, pages 2, 3…
	 * go on, pages 0, -1… go back (the browse list and the data centre pull down for earlier ones).
	 */
	static List<JSONObject> around(List<JSONObject> l, StubServer.Req r, int size) {
		int n = r.i("PageSize") > 0 ? r.i("PageSize") : size, p = r.s("PageIndex").isEmpty() ? 1 : r.i("PageIndex"), today = 0;
		String start = Store.time(new Date(), "yyyy/MM/dd") + " 00:00:00";
		while (today < l.size() && l.get(today).optString("MatchDate").compareTo(start) < 0) today++;
		int from = today + (p - 1) * n;
		return l.subList(Math.max(0, Math.min(l.size(), from)), Math.max(0, Math.min(l.size(), from + n)));
	}

	static boolean plays(JSONObject g, String team) {
		return Store.is(g, "TeamAID", team) || Store.is(g, "TeamBID", team);
	}

	static JSONObject team(Store s, JSONObject g, String side) {
		return s.first("teams", "TeamID", g.optString("Team" + side + "ID"));
	}

	/** The matches of the league named by MatchID (all when empty). */
	static List<JSONObject> league(Store s, StubServer.Req r) {
		return r.i("MatchID") > 0 ? s.where("games", "MatchEventID", r.s("MatchID")) : s.t("games");
	}

	/** The innings that have started (State 1 live, 2 finished). */
	static List<JSONObject> played(JSONObject g) {
		List<JSONObject> l = new ArrayList<>();
		JSONArray a = g.optJSONArray("innings");
		for (int i = 0; i < a.length(); i++) if (a.optJSONObject(i).optInt("State") >= 1) l.add(a.optJSONObject(i));
		return l;
	}

	/** The inning with the id, else the current one (the last started), null before the match. */
	static JSONObject inning(JSONObject g, String id) {
		JSONObject cur = null;
		for (JSONObject in : played(g)) {
			if (Store.is(in, "MatchGamesInningID", id)) return in;
			cur = in;
		}
		return cur;
	}

	/** Innings won by the team. */
	static int score(JSONObject g, String team) {
		int n = 0;
		for (JSONObject in : played(g)) if (in.optInt("State") == 2 && Store.is(in, "win", team)) n++;
		return n;
	}

	/** The winner's best player (kills + assists) of a finished inning, 0 before its end. */
	static int mvp(Store s, JSONObject in) {
		int best = 0, id = 0;
		JSONArray p = in.optJSONArray("p");
		for (int i = 0; in.optInt("State") == 2 && i < p.length(); i++) {
			JSONArray row = p.optJSONArray(i);
			if (Store.is(s.first("members", "MemberID", row.optInt(0)), "TeamID", in.optString("win")) && row.optInt(2) + row.optInt(4) > best) {
				best = row.optInt(2) + row.optInt(4);
				id = row.optInt(0);
			}
		}
		return id;
	}

	static String hero(int n) {
		return "UpLoadFiles/hero/" + n + ".png";
	}

	static String heroes(JSONArray a) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; a != null && i < a.length(); i++) b.append(i > 0 ? "," : "").append(hero(a.optInt(i)));
		return b.toString();
	}

	static JSONArray players(Store s, JSONObject in) {
		JSONArray l = new JSONArray(), p = in.optJSONArray("p");
		for (int i = 0; i < p.length(); i++) {
			JSONObject mem = s.first("members", "MemberID", p.optJSONArray(i).optInt(0));
			l.put(Store.o("MemberName", mem.optString("MemberName"), "TeamID", mem.optInt("TeamID"),
					"IconFile", hero(p.optJSONArray(i).optInt(1)), "MemberRoleName", mem.optString("MemberRoleName")));
		}
		return l;
	}

	/** A match for the user's lists: PayAttentionCount is whether the user follows it (1) or not (0). */
	static JSONObject game(Store s, JSONObject g, String uid) {
		return Store.put(game(s, g), "PayAttentionCount", uid.isEmpty() ? 0 : s.count("collects", "Type", 2, "ObjectId", g.optString("MatchGamesID"), "UsersID", uid));
	}

	/** A match as the lists read it (MatchSubprime keys): names, logos, scores, records and followers computed. */
	static JSONObject game(Store s, JSONObject g) {
		JSONObject league = s.first("leagues", "MatchID", g.optString("MatchEventID")), o = Store.out(g), cur = inning(g, "");
		for (String side : new String[] {"A", "B"}) {
			JSONObject t = team(s, g, side);
			Store.put(o, "Team" + side + "Code", t.optString("TeamCode"), "Team" + side + "Image", t.optString("PhotoFileName"),
					"Team" + side + "Score", score(g, t.optString("TeamID")));
		}
		int[] rec = new int[3];
		for (JSONObject x : s.t("games")) {
			String a = g.optString("TeamAID"), b = Store.is(x, "TeamAID", a) ? x.optString("TeamBID") : x.optString("TeamAID");
			if (x.optInt("State") != 2 || !plays(x, a)) continue;
			int sa = score(x, a), sb = score(x, b);
			rec[sa > sb ? 0 : sa < sb ? 1 : 2]++;
		}
		// A seeded video is a path under the stand-in's resource root.
		if (!g.optString("Video").isEmpty()) Store.put(o, "Video", s.server.resourceUrl() + g.optString("Video"));
		return Store.put(o, "MatchName", league.optString("MatchName"), "MatchLabelID", league.optInt("MatchLabelID"),
				"CurInningID", cur == null ? 0 : cur.optInt("MatchGamesInningID"), "TeamAWinCount", rec[0], "TeamAFailCount", rec[1], "TeamATieCount", rec[2],
				"PayAttentionCount", g.optInt("PayAttentionCount") + s.count("collects", "Type", 2, "ObjectId", g.optString("MatchGamesID")));
	}
}
