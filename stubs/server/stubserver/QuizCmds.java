// Stand-in server, quiz area: match guesses and guess events, bets with props, my-bet lists, props, the points ranking.
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A guess belongs to a match; a pick is team A, a draw (GuessTeamID 0) or team B, paid at odds
 * 1, 2 or 3. A guess is open (State 0) until its EndTime while its match is unfinished, and settled
 * (State 1) once the match is finished: then each bet's IncomeScore is paid (stake x odds; double
 * card = x2; insurance card = the stake back on a loss). Guess events work alike with items.
 */
final class QuizCmds {

	static final int INSURANCE = 1, DOUBLE = 2;

	static void add(StubServer srv) {
		Store s = srv.store;
		Map<String, StubServer.Cmd> m = srv.cmds;
		settle(s);
		m.put("get_mag_guess_count_info", r -> {
			JSONObject g = s.get("guesses", "该比赛暂无竞猜", "MatchGamesID", r.s("MatchGamesID")), o = guess(s, g, r.s("UsersID"));
			int[] sums = new int[6];
			for (JSONObject b : s.where("bets", "GuessID", g.optString("GuessID"))) {
				sums[2 * pick(g, b)] += b.optInt("GuessScore");
				sums[2 * pick(g, b) + 1]++;
			}
			JSONObject mine = s.first("bets", "GuessID", g.optString("GuessID"), "UsersID", r.s("UsersID"));
			return Store.data(Store.put(o, "TeamAWin_ScoreCount", sums[0], "TeamAWin_UserCount", sums[1], "TeamTie_ScoreCount", sums[2],
					"TeamTie_UserCount", sums[3], "TeamBWin_ScoreCount", sums[4], "TeamBWin_UserCount", sums[5],
					"GuessScore", mine == null ? 0 : mine.optInt("GuessScore"), "GuessOdds", mine == null ? 0 : mine.optDouble("GuessOdds"),
					"IncomeScore", mine == null ? 0 : mine.optInt("IncomeScore")));
		});
		m.put("get_mag_guess_ongoing", r -> {
			List<JSONObject> l = new ArrayList<>();
			for (JSONObject g : s.t("guesses")) if (open(s, g)) l.add(guess(s, g, r.s("UsersID")));
			return Store.ok(Store.page(Store.sort(l, "MatchDate", false), r, 10));
		});
		m.put("get_mag_guess_my", r -> {
			List<JSONObject> l = new ArrayList<>();
			for (JSONObject b : s.where("bets", "UsersID", r.s("UsersID"))) {
				JSONObject g = s.first("guesses", "GuessID", b.optString("GuessID"));
				if (game(s, g).optInt("State") != 2) l.add(guess(s, g, r.s("UsersID")));
			}
			return Store.ok(Store.sort(l, "MatchDate", false));
		});
		m.put("get_mag_guess_myresult", r -> {
			List<JSONObject> l = new ArrayList<>();
			for (JSONObject b : s.where("bets", "UsersID", r.s("UsersID"))) {
				JSONObject g = s.first("guesses", "GuessID", b.optString("GuessID")), game = game(s, g);
				if (game.optInt("State") != 2) continue;
				int k = pick(g, b) + 1;
				// A result row's TeamAWinCount/TeamAFailCount are the match's own score (innings won by A and by B).
				l.add(Store.put(guess(s, g, r.s("UsersID")), "DefaultOdds", g.optDouble("DefaultOdds" + k), "CurOdds", g.optDouble("CurOdds" + k),
						"GuessTeamID", b.optInt("GuessTeamID"), "GuessResult", b.optInt("GuessResult"), "GuessScore", b.optInt("GuessScore"),
						"GuessOdds", b.optDouble("GuessOdds"), "IncomeScore", b.optInt("IncomeScore"), "StageProperty", b.optString("StageProperty"),
						"TeamAWinCount", RaceCmds.score(game, game.optString("TeamAID")), "TeamAFailCount", RaceCmds.score(game, game.optString("TeamBID"))));
			}
			return Store.ok(Store.sort(l, "MatchDate", true));
		});
		m.put("get_guessevent_list", r -> {
			List<JSONObject> l = new ArrayList<>();
			for (JSONObject e : s.where("events", "MatchGamesID", r.s("MatchGamesID"))) l.add(event(s, e));
			return Store.ok(l);
		});
		m.put("get_myguessevent", r -> {
			// State 1 = bets not yet settled, 2 = settled, other = all.
			List<JSONObject> l = new ArrayList<>();
			for (JSONObject b : Store.sort(s.where("eventBets", "UsersID", r.s("UsersID")), "CreateTime", true)) {
				JSONObject[] ei = item(s, b.optString("GuessEventItemID"));
				JSONObject g = game(s, ei[0]);
				boolean settled = g.optInt("State") == 2;
				if (r.i("State") == 1 && settled || r.i("State") == 2 && !settled) continue;
				l.add(Store.o("CreateUserID", b.optInt("UsersID"), "NewUsersGuessId", b.optString("NewUsersGuessId"), "MatchDate", g.optString("MatchDate"),
						"IncomeScore", b.optInt("IncomeScore"), "GuessScore", b.optInt("GuessScore"), "CurOdds", b.optString("CurOdds"),
						"ItemName", ei[1].optString("ItemName"), "GuessEventTitle", ei[0].optString("GuessEventTitle"),
						"TeamCodeA", RaceCmds.team(s, g, "A").optString("TeamCode"), "TeamCodeB", RaceCmds.team(s, g, "B").optString("TeamCode"),
						"State", settled ? 1 : 0, "Result", !settled ? 0 : ei[1].optInt("win") == 1 ? 1 : 2));
			}
			return Store.ok(Store.page(l, r, 10));
		});
		m.put("add_guess", r -> {
			JSONObject u = s.need(r, ""), g = s.get("guesses", "竞猜不存在", "GuessID", r.s("GuessId")), game = game(s, g);
			Store.check(open(s, g), "竞猜已截止");
			Store.check(s.first("bets", "GuessID", g.optString("GuessID"), "UsersID", Store.uid(u)) == null, "您已经投注过该竞猜");
			String team = r.s("GuessTeamID");
			Store.check(RaceCmds.plays(game, team) || r.i("GuessTeamID") == 0, "投注的队伍不在本场比赛");
			Store.check(r.i("GuessTeamID") != 0 || g.optInt("IsGuessTie") != 1, "本场竞猜不能押平局");
			int score = r.i("GuessScore");
			Store.check(score >= Math.max(1, g.optInt("MinValue")), "投注额不能低于" + Math.max(1, g.optInt("MinValue")));
			Store.check(g.optInt("MaxValue") <= 0 || score <= g.optInt("MaxValue"), "投注额不能超过" + g.optInt("MaxValue"));
			JSONObject b = Store.o("GuessID", g.optInt("GuessID"), "UsersID", u.optInt("UsersID"), "GuessTeamID", r.i("GuessTeamID"),
					"GuessResult", r.i("GuessTeamID") == 0 ? 2 : 0, "GuessScore", score, "CreateTime", Store.now());
			Store.check(u.optLong("UsersTotalScore") >= score, "积分不足");
			Store.put(b, "GuessOdds", odds(g, pick(g, b)), "StageProperty", useProps(s, u, r.s("StageProperty")));
			s.spend(u, 4, score, "竞猜投注");
			s.t("bets").add(b);
			return Store.msg("竞猜成功");
		});
		m.put("add_guessevent_guess", r -> {
			JSONObject u = s.need(r, "");
			JSONObject[] ei = item(s, r.s("GuessEventItemID"));
			Store.check(ei != null, "竞猜选项不存在");
			Store.check(game(s, ei[0]).optInt("State") != 2 && Store.future(ei[0].optString("EndTime")), "竞猜已截止");
			int score = r.i("GuessScore");
			Store.check(score > 0 && score <= ei[1].optInt("MaxScore"), "投注额须在1到" + ei[1].optInt("MaxScore") + "之间");
			JSONObject b = Store.o("NewUsersGuessId", String.valueOf(s.id()), "GuessEventItemID", r.s("GuessEventItemID"), "UsersID", u.optInt("UsersID"),
					"GuessScore", score, "CurOdds", ei[1].optString("CurOdds"), "CreateTime", Store.now());
			Store.check(u.optLong("UsersTotalScore") >= score, "积分不足");
			Store.put(b, "StageProperty", useProps(s, u, r.s("StageProperty")));
			s.spend(u, 4, score, "竞猜投注：" + ei[0].optString("GuessEventTitle"));
			s.t("eventBets").add(b);
			return Store.msg("竞猜成功");
		});
		m.put("get_stageproperty_list", r -> {
			// type names the props' ExchangeTypeID (2 = usable in bets); empty = all.
			JSONObject u = s.user(r.s("UsersID"));
			List<JSONObject> l = new ArrayList<>();
			for (JSONObject p : s.t("props")) {
				if (!r.s("type").isEmpty() && !Store.is(p, "ExchangeTypeID", r.s("type"))) continue;
				int own = u == null ? 0 : s.props(u, p.optInt("StagePropertyID"));
				l.add(Store.put(Store.out(p), "Count", own, "UsersOwnCount", own));
			}
			return Store.ok(l);
		});
		m.put("get_integral_list", r -> {
			List<JSONObject> l = new ArrayList<>();
			for (JSONObject u : ranking(s)) {
				if (l.size() == 50) break;
				l.add(Store.o("RowNumber", l.size() + 1, "UsersLevelID", u.optInt("UsersLevelID"), "UserName", u.optString("NickName"),
						"NickName", u.optString("NickName"), "PhotoFile", u.optString("PhotoFile"), "UsersTotalScore", u.optLong("UsersTotalScore")));
			}
			return Store.ok(l);
		});
		m.put("get_integral_rank", r -> Store.msg(String.valueOf(ranking(s).indexOf(s.need(r, "")) + 1)));
	}

	static List<JSONObject> ranking(Store s) {
		List<JSONObject> l = new ArrayList<>(s.t("users"));
		l.sort((a, b) -> Long.compare(b.optLong("UsersTotalScore"), a.optLong("UsersTotalScore")));
		return l;
	}

	static JSONObject game(Store s, JSONObject guessOrEvent) {
		return s.first("games", "MatchGamesID", guessOrEvent.optString("MatchGamesID"));
	}

	static boolean open(Store s, JSONObject g) {
		return game(s, g).optInt("State") != 2 && Store.future(g.optString("EndTime"));
	}

	/** 0 = team A, 1 = draw, 2 = team B (settle() notes each guess's team A). */
	static int pick(JSONObject g, JSONObject bet) {
		return bet.optInt("GuessTeamID") == 0 ? 1 : Store.is(bet, "GuessTeamID", g.optString("teamA")) ? 0 : 2;
	}

	static double odds(JSONObject g, int pick) {
		return g.optDouble((g.optInt("IsUseDefaultOdds") == 1 ? "DefaultOdds" : "CurOdds") + (pick + 1));
	}

	/** Spends one of each prop named in the comma list; refuses a prop the user lacks. */
	static String useProps(Store s, JSONObject u, String list) {
		for (String p : list.split(",")) if (!p.trim().isEmpty()) Store.check(s.props(u, Integer.parseInt(p.trim())) > 0, "道具数量不足");
		for (String p : list.split(",")) if (!p.trim().isEmpty()) s.props(u, Integer.parseInt(p.trim()), -1);
		return list;
	}

	/** The event and item of a GuessEventItemID, null when there is none. */
	static JSONObject[] item(Store s, String id) {
		for (JSONObject e : s.t("events")) {
			JSONArray items = e.optJSONArray("items");
			for (int i = 0; i < items.length(); i++) if (Store.is(items.optJSONObject(i), "GuessEventItemID", id)) return new JSONObject[] {e, items.optJSONObject(i)};
		}
		return null;
	}

	/** A guess as the quiz lists read it (QuizItem keys) with the user's bet (UsersGuessTeamID -1 = none). */
	static JSONObject guess(Store s, JSONObject g, String uid) {
		JSONObject game = game(s, g), o = Store.merge(RaceCmds.game(s, game, uid), g), b = s.first("bets", "GuessID", g.optString("GuessID"), "UsersID", uid);
		int a = RaceCmds.score(game, game.optString("TeamAID")), z = RaceCmds.score(game, game.optString("TeamBID"));
		Store.put(o, "State", game.optInt("State") == 2 ? 1 : 0, "Result", game.optInt("State") != 2 ? 0 : a > z ? 1 : a == z ? 2 : 3,
				"payAttectionCount", o.optInt("PayAttentionCount"), "UsersGuessTeamID", b == null ? -1 : b.optInt("GuessTeamID"),
				"UsersGuessResult", b == null ? -1 : b.optInt("GuessResult"));
		for (int k = 1; k <= 3; k++) Store.put(o, "Odds" + k, b != null && pick(g, b) == k - 1 ? b.optDouble("GuessOdds") : odds(g, k - 1));
		return o;
	}

	static JSONObject event(Store s, JSONObject e) {
		JSONArray items = new JSONArray(), src = e.optJSONArray("items");
		for (int i = 0; i < src.length(); i++) {
			String id = src.optJSONObject(i).optString("GuessEventItemID");
			int total = 0;
			for (JSONObject b : s.where("eventBets", "GuessEventItemID", id)) total += b.optInt("GuessScore");
			items.put(Store.put(Store.out(src.optJSONObject(i)), "GuessEventID", e.optString("GuessEventID"),
					"UsersGuessCount", s.count("eventBets", "GuessEventItemID", id), "TotalGuessScore", total));
		}
		return Store.put(Store.out(e), "MatchEventID", game(s, e).optInt("MatchEventID"), "State", game(s, e).optInt("State") == 2 ? 1 : 0,
				"GuessEventItemList", items);
	}

	/** Pays the bets of finished matches (the seeded ones: matches keep their state while the server runs). */
	static void settle(Store s) {
		for (JSONObject g : s.t("guesses")) Store.put(g, "teamA", game(s, g).optString("TeamAID"));
		for (JSONObject b : s.t("bets")) {
			JSONObject g = s.first("guesses", "GuessID", b.optString("GuessID")), game = game(s, g);
			Store.put(b, "GuessResult", b.optInt("GuessTeamID") == 0 ? 2 : 0, "GuessOdds", b.has("GuessOdds") ? b.optDouble("GuessOdds") : odds(g, pick(g, b)));
			if (game.optInt("State") != 2) continue;
			int a = RaceCmds.score(game, game.optString("TeamAID")), z = RaceCmds.score(game, game.optString("TeamBID"));
			boolean won = pick(g, b) == (a > z ? 0 : a == z ? 1 : 2);
			pay(s, b, won, b.optInt("GuessScore") * b.optDouble("GuessOdds"));
		}
		for (JSONObject b : s.t("eventBets")) {
			JSONObject[] ei = item(s, b.optString("GuessEventItemID"));
			Store.put(b, "CurOdds", ei[1].optString("CurOdds"));
			if (game(s, ei[0]).optInt("State") == 2) pay(s, b, ei[1].optInt("win") == 1, b.optInt("GuessScore") * Double.parseDouble(ei[1].optString("CurOdds")));
		}
	}

	private static void pay(Store s, JSONObject b, boolean won, double payout) {
		String props = "," + b.optString("StageProperty") + ",";
		long income = won ? Math.round(payout) * (props.contains("," + DOUBLE + ",") ? 2 : 1) : props.contains("," + INSURANCE + ",") ? b.optInt("GuessScore") : 0;
		Store.put(b, "IncomeScore", income);
		if (income > 0) s.points(s.user(b.optString("UsersID")), 5, income, "竞猜收益");
	}
}
