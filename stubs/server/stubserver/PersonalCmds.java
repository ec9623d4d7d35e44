// Stand-in server, personal area: sign-in and users, collections, daily sign, score claim and history, levels, the card draw and prizes, orders, version, module URLs.
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * New users get the seed's userDefaults (points, props, level). Daily sign-in, a day's first
 * comment and first share put the level's score among the unclaimed score (UnGetScore) until
 * do_get_score. Purchases only create an unpaid order: no payment arrives here.
 * Prize Type 1 is sent by post (address), 2 is a prop, 3 is virtual, 4 is sent to a QQ number;
 * prize State 0 = won, 1 = delivery details given, 2 = claimed.
 */
final class PersonalCmds {

	static void add(StubServer srv) {
		Store s = srv.store;
		Map<String, StubServer.Cmd> m = srv.cmds;
		m.put("get_url_list", r -> Store.ok(List.of(Store.o("ModuleName", "IMG", "ModuleUrl", srv.resourceUrl()),
				Store.o("ModuleName", "BBS", "ModuleUrl", srv.url() + "/"))));
		m.put("get_version", r -> Store.data(Store.put(Store.out(s.seed.getJSONObject("version")), "VersionsUrl", srv.url() + "/download/SelnoRel.apk")));
		m.put("users_login", r -> {
			Store.check(!r.s("OpenId").isEmpty(), "登录失败：缺少OpenId");
			JSONObject u = s.first("users", "OpenID", r.s("OpenId"));
			if (u == null) {
				u = Store.merge(Store.o("props", new JSONObject(s.rules.getJSONObject("userDefaults").getJSONObject("props").toString())),
						s.rules.getJSONObject("userDefaults"));
				Store.put(u, "UsersID", s.id(), "OpenID", r.s("OpenId"), "RegisterType", r.i("RegisterType"), "SignName", r.s("SignName"),
						"Sex", r.i("Sex"), "CreateTime", Store.now(), "UsersTotalScore", 0);
				s.t("users").add(u);
				s.points(u, 9, s.rules.getJSONObject("userDefaults").optLong("UsersTotalScore"), "新用户注册赠送");
			}
			if (!r.s("NickName").isEmpty()) Store.put(u, "NickName", r.s("NickName"));
			if (!r.s("PhotoFile").isEmpty()) Store.put(u, "PhotoFile", r.s("PhotoFile"));
			Store.put(u, "LastLoginDate", Store.now());
			return Store.data(s.userInfo(u));
		});
		m.put("get_users_by_id", r -> Store.data(s.userInfo(s.need(r, ""))));
		m.put("update_LoginDate", r -> {
			Store.put(s.need(r, ""), "LastLoginDate", Store.now());
			return Store.msg("");
		});
		m.put("do_collect", r -> {
			// Type 0 news, 1 post, 2 match; DoState 1 collects (follows), 0 cancels.
			JSONObject u = s.need(r, "");
			String[] tables = {"news", "posts", "games"}, ids = {"NewsID", "PostID", "MatchGamesID"};
			int type = r.i("Type");
			Store.check(type >= 0 && type <= 2, "收藏类型不正确");
			s.get(tables[type], "收藏的内容不存在", ids[type], r.s("ObjectId"));
			s.t("collects").removeIf(c -> Store.is(c, "Type", type, "ObjectId", r.s("ObjectId"), "UsersID", Store.uid(u)));
			if (r.i("DoState") == 1) s.add("collects", "Type", type, "ObjectId", r.s("ObjectId"), "UsersID", Store.uid(u), "CreateTime", Store.now());
			return Store.msg(r.i("DoState") == 1 ? (type == 2 ? "关注成功" : "收藏成功") : "已取消");
		});
		m.put("get_mycollect_news", r -> {
			List<JSONObject> l = new ArrayList<>();
			for (JSONObject c : collected(s, r, 0)) {
				JSONObject n = s.first("news", "NewsID", c.optString("ObjectId"));
				if (r.i("NewsTypeID") == 0 || Store.is(n, "NewsTypeID", r.s("NewsTypeID"))) l.add(NewsCmds.news(s, n, r.s("UsersID")));
			}
			return Store.ok(Store.page(l, r, 10));
		});
		m.put("get_mycollect_posts", r -> {
			List<JSONObject> l = new ArrayList<>();
			for (JSONObject c : collected(s, r, 1)) l.add(CommunityCmds.post(s, s.first("posts", "PostID", c.optString("ObjectId")), r.s("UsersID")));
			return Store.ok(Store.page(l, r, 10));
		});
		m.put("get_mypublish_posts", r -> {
			List<JSONObject> l = new ArrayList<>();
			for (JSONObject p : Store.sort(s.where("posts", "CreateUserID", r.s("UsersID")), "CreateTime", true)) l.add(CommunityCmds.post(s, p, r.s("UsersID")));
			return Store.ok(Store.page(l, r, 10));
		});
		m.put("do_sign", r -> {
			JSONObject u = s.need(r, "签到失败：");
			String today = Store.time(new Date(), "yyyy/MM/dd");
			if (today.equals(u.optString("signDay"))) return Store.reply(3001, "今天已经签到过了", Store.o("list", new JSONArray()));
			Store.put(u, "signDay", today);
			int score = s.award(u, 1);
			s.add("pending", "UsersID", Store.uid(u), "ScoreTypeID", 1, "Score", score, "ScoreDetail", "每日签到");
			return Store.msg("签到成功，获得" + score + "积分待领取");
		});
		m.put("do_get_score", r -> {
			JSONObject u = s.need(r, "");
			List<JSONObject> pending = s.where("pending", "UsersID", Store.uid(u));
			Store.check(!pending.isEmpty(), "没有可领取的积分");
			long total = 0;
			for (JSONObject p : pending) {
				s.points(u, p.optInt("ScoreTypeID"), p.optLong("Score"), p.optString("ScoreDetail"));
				total += p.optLong("Score");
			}
			s.t("pending").removeAll(pending);
			return Store.msg("领取成功，获得" + total + "积分");
		});
		m.put("do_exchange_card", r -> {
			JSONObject u = s.need(r, "");
			int price = s.rules.optInt("likeCardPrice");
			Store.check(u.optLong("UsersTotalScore") >= price, "积分不足，兑换点赞卡需要" + price + "积分");
			s.spend(u, 7, price, "兑换点赞卡");
			s.props(u, s.rules.optInt("likeCard"), 1);
			return Store.msg("兑换成功");
		});
		m.put("get_users_score_list", r -> {
			JSONObject u = s.user(r.s("UsersID"));
			if (u == null) return Store.put(Store.fail("请先登录"), "sumscore", 0);
			List<JSONObject> l = new ArrayList<>(), log = s.where("scores", "UsersID", Store.uid(u));
			Collections.reverse(log);
			for (JSONObject e : Store.page(log, r, 10))
				l.add(Store.put(Store.out(e), "ScoreTypeName", s.first("scoreTypes", "ScoreTypeID", e.optString("ScoreTypeID")).optString("ScoreTypeName"),
						"FormatCreateTime", e.optString("CreateTime").substring(0, 10).replace('/', '-')));
			return Store.put(Store.ok(l), "sumscore", u.optLong("UsersTotalScore"));
		});
		m.put("get_userslevelprice_list", r -> {
			List<JSONObject> l = new ArrayList<>();
			for (JSONObject v : s.t("levels")) {
				JSONArray perks = new JSONArray();
				for (int i = 0; i < v.optJSONArray("perks").length(); i++) {
					JSONObject p = v.optJSONArray("perks").optJSONObject(i);
					perks.put(Store.put(Store.out(p), "ScoreTypeName", s.first("scoreTypes", "ScoreTypeID", p.optString("ScoreTypeID")).optString("ScoreTypeName")));
				}
				l.add(Store.put(Store.out(v), "list", perks));
			}
			return Store.ok(l);
		});
		m.put("get_userprize_history", r -> {
			List<JSONObject> l = new ArrayList<>();
			for (JSONObject w : Store.sort(s.where("wins", "UsersID", r.s("UsersID")), "WinningDate", true)) l.add(win(s, w));
			return Store.ok(l);
		});
		m.put("do_porp_draw", r -> {
			JSONObject w = prize(s, r, 2, 3), p = s.first("prizes", "CardId", w.optString("PrizeId"));
			if (p.optInt("Type") == 2) s.props(s.need(r, ""), p.optInt("prop"), 1);
			Store.put(w, "State", 2);
			return Store.msg("领取成功");
		});
		m.put("add_prize_address", r -> {
			JSONObject w = prize(s, r, 1, 1);
			Store.check(!r.s("Name").isEmpty() && !r.s("Phone").isEmpty() && !r.s("Address").isEmpty(), "请填写收货人、电话和详细地址");
			Store.check(r.s("Phone").matches("[0-9+-]{5,15}"), "电话号码格式不正确");
			Store.put(w, "State", 1, "address", r.s("Name") + " " + r.s("Phone") + " " + r.s("Area") + r.s("Address"));
			return Store.msg("提交成功，奖品将尽快寄出");
		});
		m.put("add_prize_qq", r -> {
			JSONObject w = prize(s, r, 4, 4);
			Store.check(r.s("QQ").matches("[1-9][0-9]{4,11}"), "QQ号格式不正确");
			Store.put(w, "State", 1, "qq", r.s("QQ"));
			return Store.msg("提交成功，奖品将尽快送出");
		});
		m.put("get_card", r -> {
			// The card draw: the stake is spent, then a prize (or "thanks", CardResult 0) is picked by weight and recorded.
			JSONObject u = s.need(r, "");
			s.spend(u, 6, r.i("score"), "幸运翻牌");
			int total = s.rules.optInt("thanksWeight"), roll;
			for (JSONObject p : s.t("prizes")) total += p.optInt("weight");
			roll = s.random.nextInt(total);
			for (JSONObject p : s.t("prizes")) {
				roll -= p.optInt("weight");
				if (roll >= 0) continue;
				s.add("wins", "HistoryId", String.valueOf(s.id()), "PrizeId", p.optInt("CardId"), "UsersID", u.optInt("UsersID"), "WinningDate", Store.now(), "State", 0);
				return Store.o("CardResult", 1, "CardName", p.optString("PrizeName"), "CardId", p.optInt("CardId"), "UsersTotalScore", u.optLong("UsersTotalScore"));
			}
			return Store.o("CardResult", 0, "CardName", "谢谢参与", "CardId", 0, "UsersTotalScore", u.optLong("UsersTotalScore"));
		});
		m.put("buy_userrecharge", r -> {
			JSONObject u = s.need(r, ""), v = s.first("levels", "UsersLevelID", r.s("UsersLevelID"));
			Store.check(v != null && v.optInt("RealMoney") > 0, "该会员等级不能购买");
			return Store.msg(order(s, u, "UsersLevelID", v.optInt("UsersLevelID"), "RealMoney", v.optInt("RealMoney"), "day", v.optInt("Period"), "PayType", r.s("PayType")));
		});
		m.put("buy_usersbuyprops", r -> {
			JSONObject u = s.need(r, "");
			s.get("props", "道具不存在", "StagePropertyID", r.s("StagePropertyID"));
			Store.check(r.i("Qty") > 0, "购买数量不正确");
			return Store.msg(order(s, u, "StagePropertyID", r.i("StagePropertyID"), "Qty", r.i("Qty"), "RealMoney", r.s("RealMoney"), "PayType", r.s("PayType")));
		});
		for (JSONObject page : s.t("pages")) {
			StringBuilder b = new StringBuilder();
			for (String para : page.optString("Content").split("\n")) b.append("<p>").append(Store.esc(para)).append("</p>");
			s.pages.put(page.optString("AcType"), r -> Store.html(page.optString("Title"), b.toString()));
		}
	}

	static List<JSONObject> collected(Store s, StubServer.Req r, int type) {
		return Store.sort(s.where("collects", "Type", type, "UsersID", r.s("UsersID")), "CreateTime", true);
	}

	/** The user's prize of HistoryId, unclaimed and of one of the two types. */
	static JSONObject prize(Store s, StubServer.Req r, int type, int type2) {
		JSONObject u = s.need(r, ""), w = s.get("wins", "奖品不存在", "HistoryId", r.s("HistoryId"), "UsersID", Store.uid(u));
		int t = s.first("prizes", "CardId", w.optString("PrizeId")).optInt("Type");
		Store.check(t == type || t == type2, "该奖品不能这样领取");
		Store.check(w.optInt("State") == 0, "奖品已经领取过了");
		return w;
	}

	static JSONObject win(Store s, JSONObject w) {
		JSONObject p = s.first("prizes", "CardId", w.optString("PrizeId"));
		return Store.put(Store.out(w), "PrizeName", p.optString("PrizeName"), "PrizePhoto", p.optString("PrizePhoto"), "Type", p.optInt("Type"),
				"IsProp", p.optInt("Type") == 2 ? 1 : 0);
	}

	/** Records an unpaid order and answers its number. */
	static String order(Store s, JSONObject u, Object... kv) {
		String no = Store.time(new Date(), "yyyyMMddHHmmss") + s.id();
		Store.merge(s.add("orders", "OrderNo", no, "UsersID", u.optInt("UsersID"), "State", 0, "CreateTime", Store.now()), Store.o(kv));
		return no;
	}
}
