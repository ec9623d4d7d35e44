// Stand-in server, news area: news types, banners, news lists, depth posts, praise, share and the news web pages.
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class NewsCmds {

	static void add(StubServer srv) {
		Store s = srv.store;
		Map<String, StubServer.Cmd> m = srv.cmds;
		m.put("get_newstype_list", r -> {
			List<JSONObject> l = new ArrayList<>();
			for (JSONObject t : s.t("newsTypes")) l.add(Store.out(t));
			return Store.ok(l);
		});
		m.put("get_banners_list", r -> {
			List<JSONObject> l = new ArrayList<>();
			for (JSONObject b : Store.sort(s.t("banners"), "Sort", false)) {
				JSONObject n = news(s, s.first("news", "NewsID", b.optString("ObjectID")), r.s("UsersID"));
				l.add(Store.put(Store.out(b), "CommentCount", n.optInt("CommentCount"), "ZanCount", n.optInt("ZanCount"),
						"UserZan", n.optInt("UserZan"), "UserCollect", n.optInt("UserCollect"), "UserShareCount", n.optInt("UserShareCount")));
			}
			return Store.ok(l);
		});
		m.put("get_news_list", r -> list(s, r, s.where("news", "NewsTypeID", r.s("newsTypeId"))));
		m.put("get_news_teamAB_list", r -> {
			List<JSONObject> l = new ArrayList<>();
			for (JSONObject n : s.t("news")) {
				JSONArray teams = n.optJSONArray("teams");
				if (Store.has(teams, r.s("TeamAID")) || Store.has(teams, r.s("TeamBID"))) l.add(n);
			}
			return list(s, r, l);
		});
		m.put("get_news_member_list", r -> {
			List<JSONObject> l = new ArrayList<>();
			for (JSONObject n : s.t("news")) {
				boolean named = !r.s("MemberName").isEmpty() && (n.optString("Title") + n.optString("Content")).contains(r.s("MemberName"));
				if (Store.has(n.optJSONArray("members"), r.s("MemberID")) || named) l.add(n);
			}
			return list(s, r, l);
		});
		m.put("get_post_list", r -> {
			List<JSONObject> l = new ArrayList<>();
			for (JSONObject p : Store.page(Store.sort(s.where("posts", "NewsTypeID", r.s("newsTypeId")), "CreateTime", true), r, 10))
				l.add(CommunityCmds.post(s, p, r.s("UsersID")));
			return Store.ok(l);
		});
		m.put("do_zan", r -> {
			JSONObject u = s.need(r, "");
			boolean post = r.i("Type") == 1;
			s.get(post ? "posts" : "news", "内容不存在", post ? "PostID" : "NewsID", r.s("ObjectId"));
			String kind = post ? "p" : "n";
			Store.check(s.first("zans", "Type", kind, "ObjectId", r.s("ObjectId"), "UsersID", Store.uid(u)) == null, "您已经赞过了");
			s.add("zans", "Type", kind, "ObjectId", r.s("ObjectId"), "UsersID", Store.uid(u));
			return Store.msg("点赞成功");
		});
		m.put("do_share", r -> {
			JSONObject u = s.need(r, ""), o = s.get(r.i("Type") == 1 ? "posts" : "news", "内容不存在", r.i("Type") == 1 ? "PostID" : "NewsID", r.s("ObjectId"));
			Store.put(o, "UserShareCount", o.optInt("UserShareCount") + 1);
			return s.daily(u, "shareDay", 3, "分享成功");
		});
		s.pages.put("0", r -> {
			JSONObject n = s.get("news", "新闻不存在", "NewsID", r.s("ObjectId"));
			Store.put(n, "ClickCount", n.optInt("ClickCount") + 1);
			String img = s.server.resourceUrl() + n.optString("PhotoFileName");
			StringBuilder b = new StringBuilder("<p>" + Store.esc(n.optString("Source") + " " + n.optString("Author") + " " + n.optString("CreateTime")) + "</p>");
			b.append("<p><a href=\"imgurl:").append(img).append("\"><img src=\"").append(img).append("\" width=\"100%\"></a></p>");
			for (String para : n.optString("Content").split("\n")) b.append("<p>").append(Store.esc(para)).append("</p>");
			b.append("<p><a href=\"imgurl:article\">更多文章</a> <a href=\"imgurl:video\">视频</a> <a href=\"imgurl:match\">赛事</a></p>");
			return Store.html(n.optString("Title"), b.toString());
		});
		s.pages.put("1", r -> {
			JSONObject n = s.get("news", "新闻不存在", "NewsID", r.s("ObjectId"));
			StringBuilder b = new StringBuilder();
			for (JSONObject c : s.where("comments", "Type", 0, "ObjectId", r.s("ObjectId"))) {
				JSONObject a = s.user(c.optString("UsersID"));
				b.append("<p><b>").append(Store.esc(a == null ? "" : a.optString("NickName"))).append("</b> ").append(c.optString("CreateTime"))
						.append("<br>").append(Store.esc(c.optString("Content"))).append("</p>");
			}
			return Store.html("评论：" + n.optString("Title"), b.length() == 0 ? "<p>暂无评论</p>" : b.toString());
		});
	}

	/** The page of the news (newest first) with the user's counts. */
	static JSONObject list(Store s, StubServer.Req r, List<JSONObject> news) {
		List<JSONObject> l = new ArrayList<>();
		for (JSONObject n : Store.page(Store.sort(news, "CreateTime", true), r, 10)) l.add(news(s, n, r.s("UsersID")));
		return Store.ok(l);
	}

	static JSONObject news(Store s, JSONObject n, String uid) {
		String id = n.optString("NewsID");
		JSONObject type = s.first("newsTypes", "NewsTypeID", n.optString("NewsTypeID"));
		return Store.put(Store.out(n), "ZanCount", n.optInt("ZanCount") + s.count("zans", "Type", "n", "ObjectId", id),
				"CommentCount", s.count("comments", "Type", 0, "ObjectId", id),
				"UserZan", s.count("zans", "Type", "n", "ObjectId", id, "UsersID", uid),
				"UserCollect", s.count("collects", "Type", 0, "ObjectId", id, "UsersID", uid),
				"NewsTypeName", type == null ? "" : type.optString("NewsTypeName"), "State", 1);
	}
}
