// Stand-in server, community area: circles and membership, posts with images, comments and replies, likes with like cards or points, messages.
package stubserver;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Comments (Type 0 on news, 1 on posts) carry their recipient "to" (the post's author, or the
 * author of the comment replied to via ParentID) and ReadState: those are the user's messages.
 * Circle likes: a member's first like on a post or comment is free, each further one spends a like
 * card (prop 15) or, with IsZanKaOrScore 2, the like-card price in points.
 */
final class CommunityCmds {

	static void add(StubServer srv) {
		Store s = srv.store;
		Map<String, StubServer.Cmd> m = srv.cmds;
		m.put("get_quanzi_list", r -> {
			// Type 0 = every circle; any other = the circles the user has joined.
			List<JSONObject> l = new ArrayList<>();
			for (JSONObject c : s.t("circles")) if (r.i("Type") == 0 || member(s, c, r.s("UsersID"))) l.add(circle(s, c, r.s("UsersID")));
			return Store.ok(l);
		});
		m.put("get_quanzi_post_list", r -> {
			JSONObject c = s.get("circles", "圈子不存在", "PostTypeID", r.s("newsTypeId"));
			List<JSONObject> posts = Store.sort(Store.sort(s.where("posts", "PostTypeID", r.s("newsTypeId")), "CreateTime", true), "TopCount", true), l = new ArrayList<>();
			for (JSONObject p : Store.page(posts, r, 10)) l.add(post(s, p, r.s("UsersID")));
			return Store.put(Store.ok(l), "ismember", member(s, c, r.s("UsersID")) ? 1 : 0);
		});
		m.put("get_quanzi_post_details", r -> {
			JSONObject p = s.first("posts", "PostID", r.s("postid"));
			if (p == null) return Store.fail("帖子不存在");
			Store.put(p, "ClickCount", p.optInt("ClickCount") + 1);
			return Store.put(post(s, p, r.s("UsersID")), "IsMember", member(s, s.first("circles", "PostTypeID", p.optString("PostTypeID")), r.s("UsersID")) ? 1 : 0);
		});
		m.put("get_post_comment_list", r -> {
			List<JSONObject> all = s.where("comments", "Type", 1, "ObjectId", r.s("PostId")), l = new ArrayList<>();
			int size = r.i("PageSize") > 0 ? r.i("PageSize") : 20;
			for (JSONObject c : Store.page(all, r, size)) l.add(comment(s, c, r.s("UsersID"), all.indexOf(c) + 1));
			return Store.put(Store.ok(l), "pagecount", (all.size() + size - 1) / size);
		});
		m.put("add_post_comment", r -> {
			JSONObject u = s.need(r, "评论失败："), target = s.get(r.i("Type") == 1 ? "posts" : "news", "评论的内容不存在", r.i("Type") == 1 ? "PostID" : "NewsID", r.s("ObjectId"));
			s.banCheck(u, "");
			Store.check(!r.s("content").isEmpty(), "评论内容不能为空");
			s.add("comments", "PostCommentID", s.id(), "Type", r.i("Type"), "ObjectId", r.i("ObjectId"), "UsersID", u.optInt("UsersID"), "ParentID", 0,
					"Content", r.s("content"), "CreateTime", Store.now(), "to", target.optString("CreateUserID"), "ReadState", 0);
			return s.daily(u, "commentDay", 2, "评论成功");
		});
		m.put("add_post_comment_revert", r -> {
			JSONObject u = s.need(r, "回复失败："), parent = s.get("comments", "回复的评论不存在", "PostCommentID", r.s("postCommentid"));
			s.banCheck(u, "");
			Store.check(!r.s("content").isEmpty(), "回复内容不能为空");
			s.add("comments", "PostCommentID", s.id(), "Type", parent.optInt("Type"), "ObjectId", parent.optInt("ObjectId"), "UsersID", u.optInt("UsersID"),
					"ParentID", parent.optInt("PostCommentID"), "Content", r.s("content"), "CreateTime", Store.now(), "to", parent.optString("UsersID"), "ReadState", 0);
			return s.daily(u, "commentDay", 2, "回复成功");
		});
		m.put("do_zan_quanzi_post", r -> {
			JSONObject u = s.need(r, ""), p = s.get("posts", "帖子不存在", "PostID", r.s("PostId"));
			boolean onComment = r.i("Type") == 2;
			JSONObject target = onComment ? s.get("comments", "评论不存在", "PostCommentID", r.s("ObjectId")) : p;
			JSONObject c = s.first("circles", "PostTypeID", p.optString("PostTypeID"));
			boolean admin = u.optInt("UsersLevelID") == 9, owner = Store.is(c, "UsersID", Store.uid(u));
			Store.check(admin || member(s, c, Store.uid(u)), "加入圈子才能点赞");
			String kind = onComment ? "c" : "p", id = onComment ? r.s("ObjectId") : p.optString("PostID");
			int card = s.rules.optInt("likeCard");
			if (r.i("IsZanKaOrScore") == 2) {
				s.spend(u, 8, s.rules.optInt("likeCardPrice"), "积分点赞");
			} else if (s.count("zans", "Type", kind, "ObjectId", id, "UsersID", Store.uid(u)) > 0) {
				Store.check(s.props(u, card) > 0, "点赞卡不足");
				s.props(u, card, -1);
			}
			s.add("zans", "Type", kind, "ObjectId", id, "UsersID", Store.uid(u));
			if (admin || owner) Store.put(target, "IsAdminZan", 1);
			return Store.msg("点赞成功");
		});
		m.put("add_users_in_quanzi", r -> {
			JSONObject u = s.need(r, ""), c = s.get("circles", "圈子不存在", "PostTypeID", r.s("PostTypeID"));
			Store.check(!member(s, c, Store.uid(u)), "您已经加入该圈子");
			s.add("joins", "PostTypeID", c.optInt("PostTypeID"), "UsersID", u.optInt("UsersID"));
			return Store.msg("加入成功");
		});
		m.put("delete_users_in_quanzi", r -> {
			JSONObject u = s.need(r, ""), c = s.get("circles", "圈子不存在", "PostTypeID", r.s("PostTypeID"));
			Store.check(member(s, c, Store.uid(u)), "您还没有加入该圈子");
			Store.check(!Store.is(c, "UsersID", Store.uid(u)), "圈主不能退出自己的圈子");
			s.t("joins").removeIf(j -> Store.is(j, "PostTypeID", c.optString("PostTypeID"), "UsersID", Store.uid(u)));
			return Store.msg("已退出圈子");
		});
		m.put("add_post", r -> {
			// Plain POST, or multipart with imagecount and image1..N. Refusals say 失败 (failed): the upload task looks for it.
			JSONObject u = s.need(r, "发帖失败："), c = s.get("circles", "发帖失败：圈子不存在", "PostTypeID", r.s("PostTypeID"));
			s.banCheck(u, "发帖失败：");
			Store.check(u.optInt("UsersLevelID") == 9 || member(s, c, Store.uid(u)), "发帖失败：请先加入圈子");
			Store.check(!r.s("title").isEmpty() && !r.s("content").isEmpty(), "发帖失败：标题和内容不能为空");
			StringBuilder images = new StringBuilder();
			for (Map.Entry<String, byte[]> f : r.files.entrySet())
				images.append(images.length() > 0 ? "," : "").append(s.save(f.getValue(), r.s(f.getKey()), "post"));
			s.add("posts", "PostID", s.id(), "PostTypeID", c.optInt("PostTypeID"), "CreateUserID", u.optInt("UsersID"), "Title", r.s("title"),
					"Content", r.s("content"), "PhotoFileName", images.toString(), "CreateTime", Store.now());
			return Store.msg("发布成功");
		});
		m.put("add_quanzi", r -> {
			JSONObject u = s.need(r, "创建失败：");
			String name = r.s("QuanZiName");
			Store.check(!name.isEmpty(), "创建失败：圈子名称不能为空");
			Store.check(s.first("circles", "PostTypeName", name) == null, "创建失败：圈子名称已存在");
			byte[] img = r.files.get("image1");
			JSONObject c = s.add("circles", "PostTypeID", s.id(), "PostTypeName", name, "UsersID", u.optInt("UsersID"), "Description", r.s("Description"),
					"Img", img == null ? "" : s.save(img, r.s("image1"), "circle"));
			s.add("joins", "PostTypeID", c.optInt("PostTypeID"), "UsersID", u.optInt("UsersID"));
			return Store.msg("创建成功");
		});
		m.put("get_message_number", r -> Store.msg(String.valueOf(messages(s, r.s("UsersID"), -1, true).size())));
		m.put("get_post_reply_list", r -> {
			// Type 1 = replies to the user's comments; 0 = comments on the user's posts. Listing marks them read.
			List<JSONObject> l = new ArrayList<>();
			for (JSONObject c : Store.page(Store.sort(messages(s, r.s("UsersID"), r.i("Type"), false), "CreateTime", true), r, 10)) {
				JSONObject parent = s.first("comments", "PostCommentID", c.optString("ParentID")), a = s.user(c.optString("UsersID"));
				JSONObject on = c.optInt("Type") == 1 ? s.first("posts", "PostID", c.optString("ObjectId")) : s.first("news", "NewsID", c.optString("ObjectId"));
				JSONObject circle = on == null ? null : s.first("circles", "PostTypeID", on.optString("PostTypeID"));
				l.add(Store.o("PostCommentID", c.optInt("PostCommentID"), "PostID", c.optInt("ObjectId"), "Content", c.optString("Content"),
						"CreateTime", c.optString("CreateTime"), "IsReply", parent == null ? 0 : 1, "ReadState", c.optInt("ReadState"),
						"ReplyToUserId", c.optInt("to"), "PostCommentUserID", c.optInt("UsersID"), "PostCommentNickName", a.optString("NickName"),
						"PostCommentPhotoFile", a.optString("PhotoFile"), "PostCommentUsersLevelID", a.optInt("UsersLevelID"),
						"Title", on == null ? "" : on.optString("Title"), "ParentContent", (parent != null ? parent : on).optString("Content"),
						"NewsTypeName", circle != null ? circle.optString("PostTypeName") : "资讯"));
				Store.put(c, "ReadState", 1);
			}
			return Store.ok(l);
		});
		s.pages.put("2", r -> {
			JSONObject p = s.get("posts", "帖子不存在", "PostID", r.s("ObjectId")), a = s.user(p.optString("CreateUserID"));
			StringBuilder b = new StringBuilder("<p>" + Store.esc(a.optString("NickName") + " " + p.optString("CreateTime")) + "</p>");
			b.append("<p>").append(Store.esc(p.optString("Content"))).append("</p>");
			for (String img : p.optString("PhotoFileName").split(","))
				if (!img.isEmpty()) b.append("<p><img src=\"").append(s.server.resourceUrl()).append(img).append("\" width=\"100%\"></p>");
			return Store.html(p.optString("Title"), b.toString());
		});
	}

	static boolean member(Store s, JSONObject circle, String uid) {
		return circle != null && s.first("joins", "PostTypeID", circle.optString("PostTypeID"), "UsersID", uid) != null;
	}

	/** Comments to the user by others: type 1 replies, 0 comments on posts, -1 both; unread only if asked. */
	static List<JSONObject> messages(Store s, String uid, int type, boolean unread) {
		List<JSONObject> l = new ArrayList<>();
		for (JSONObject c : s.where("comments", "to", uid)) {
			boolean reply = c.optInt("ParentID") > 0;
			if (uid.isEmpty() || Store.is(c, "UsersID", uid) || unread && c.optInt("ReadState") == 1) continue;
			if (type == -1 || type == 1 && reply || type == 0 && !reply && c.optInt("Type") == 1) l.add(c);
		}
		return l;
	}

	static JSONObject circle(Store s, JSONObject c, String uid) {
		JSONObject owner = s.user(c.optString("UsersID"));
		return Store.put(Store.out(c), "NickName", owner == null ? "" : owner.optString("NickName"), "IsMember", member(s, c, uid) ? 1 : 0,
				"UsersCount", s.count("joins", "PostTypeID", c.optString("PostTypeID")), "PostsCount", s.count("posts", "PostTypeID", c.optString("PostTypeID")));
	}

	/** A post as the lists read it (Post keys), with its author, circle, counts and the user's like and collect state. */
	static JSONObject post(Store s, JSONObject p, String uid) {
		String id = p.optString("PostID"), text = p.optString("Content");
		JSONObject a = s.user(p.optString("CreateUserID")), c = s.first("circles", "PostTypeID", p.optString("PostTypeID"));
		return Store.put(Store.out(p), "Introduction", text.length() > 60 ? text.substring(0, 60) : text, "NickName", a.optString("NickName"),
				"PhotoFile", a.optString("PhotoFile"), "UsersLevelID", a.optInt("UsersLevelID"), "NewsTypeName", c == null ? "" : c.optString("PostTypeName"),
				"ZanCount", p.optInt("ZanCount") + s.count("zans", "Type", "p", "ObjectId", id), "CommentCount", s.count("comments", "Type", 1, "ObjectId", id),
				"UserZan", s.count("zans", "Type", "p", "ObjectId", id, "UsersID", uid), "UserCollect", s.count("collects", "Type", 1, "ObjectId", id, "UsersID", uid),
				"IsAdminZan", p.optInt("IsAdminZan"), "State", 1);
	}

	/** A comment as the post detail reads it (CommentItem keys). */
	static JSONObject comment(Store s, JSONObject c, String uid, int floor) {
		JSONObject a = s.user(c.optString("UsersID")), parent = s.first("comments", "PostCommentID", c.optString("ParentID"));
		JSONObject to = parent == null ? null : s.user(parent.optString("UsersID")), p = s.first("posts", "PostID", c.optString("ObjectId"));
		String id = c.optString("PostCommentID");
		return Store.o("PostCommentID", c.optInt("PostCommentID"), "PostID", c.optInt("ObjectId"), "Content", c.optString("Content"),
				"CreateTime", c.optString("CreateTime"), "Floor", floor, "IsReply", parent == null ? 0 : 1, "ReplyToUserId", to == null ? 0 : to.optInt("UsersID"),
				"ReplyToNickName", to == null ? "" : to.optString("NickName"), "PostCommentUserID", a.optInt("UsersID"),
				"PostCommentNickName", a.optString("NickName"), "PostCommentPhotoFile", a.optString("PhotoFile"),
				"PostCommentUsersLevelID", a.optInt("UsersLevelID"), "UsersLevelID", a.optInt("UsersLevelID"), "UsersID", a.optInt("UsersID"),
				"PostUserID", p == null ? 0 : p.optInt("CreateUserID"), "IsZan", s.count("zans", "Type", "c", "ObjectId", id, "UsersID", uid) > 0 ? 1 : 0,
				"PostCommentZanCount", s.count("zans", "Type", "c", "ObjectId", id), "PostCommentIsAdminZan", c.optInt("IsAdminZan"),
				"ReadState", c.optInt("ReadState"));
	}
}
