package com.SelnoRel.util;

import com.SelnoRel.activity.MyApplication;
import com.SelnoRel.g.BetOption;
import com.SelnoRel.g.BetStatistic;
import com.SelnoRel.g.Banner;
import com.SelnoRel.g.BroadcastInfo;
import com.SelnoRel.g.CommentItem;
import com.SelnoRel.g.GamePlayer;
import com.SelnoRel.g.GuessDetail;
import com.SelnoRel.g.GuessEvent;
import com.SelnoRel.g.GuessRecord;
import com.SelnoRel.g.InningPlayer;
import com.SelnoRel.g.Match;
import com.SelnoRel.g.MatchDetail;
import com.SelnoRel.g.MatchGame;
import com.SelnoRel.g.MatchInning;
import com.SelnoRel.g.MatchLabel;
import com.SelnoRel.g.MatchPlayerRecord;
import com.SelnoRel.g.Member;
import com.SelnoRel.g.MemberLevel;
import com.SelnoRel.g.MemberPrivilege;
import com.SelnoRel.g.MemberProfile;
import com.SelnoRel.g.News;
import com.SelnoRel.g.NewsSummary;
import com.SelnoRel.g.NewsType;
import com.SelnoRel.g.OrderRecord;
import com.SelnoRel.g.Post;
import com.SelnoRel.g.PostReply;
import com.SelnoRel.g.PostType;
import com.SelnoRel.g.Prize;
import com.SelnoRel.g.PropItem;
import com.SelnoRel.g.QuizItem;
import com.SelnoRel.g.RankingEntry;
import com.SelnoRel.g.ScoreRecord;
import com.SelnoRel.g.Team;
import com.SelnoRel.g.TeamRank;
import com.SelnoRel.g.UserInfo;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Converts server JSON into the app's model objects. Every parser reads fields with opt* calls, so
 * a missing or null field gets the default written beside it instead of throwing. The things that
 * can throw are a missing array, a non-object array element or a null argument. Any exception is
 * printed and swallowed, never passed to the caller.
 */
public class MatchJsonParser {
	
	
	/**
	 * Returns the News items parsed before any failure, so a bad element at index 3 yields a list
	 * of the first three items. A null array yields an empty list.
	 */
	public static List parseNewsList(JSONArray json) {
		List newsList=new ArrayList();
		try {
			for(int i=0;i< json.length();i++){
			JSONObject o = json.getJSONObject(i);
			News news=new News();
			news.a(o.optInt("NewsID",0));
			news.a(o.optString("Title",""));
			news.b(o.optString("Introduction", ""));
			news.c(o.optString("Content", ""));
			news.b(o.optInt("NewsTypeID",0));
			news.d(o.optString("Source", ""));
			news.e(o.optString("SourceUrl", ""));
			news.f(o.optString("PhotoFileName", ""));
			news.g(o.optString("Author", ""));
			news.c(o.optInt("ClickCount", 0));
			news.d(o.optInt("ZanCount", 0));
			news.e(o.optInt("ReZanCount", 0));
			news.n(o.optInt("UserZan", 0));
			news.f(o.optInt("CommentCount", 0));
			news.g(o.optInt("RelayCount", 0));
			news.h(o.optInt("TopCount", 0));
			news.i(o.optInt("HotCount", 0));
			news.j(o.optInt("Sort", 0));
			news.h(o.optString("Note", ""));
			news.k(o.optInt("State", 0));
			news.i(o.optString("CreateTime", ""));
			news.j(o.optString("CreateUserID", ""));
			news.k(o.optString("UpdateTime", ""));
			news.l(o.optString("UpdateUserID", ""));
			news.m(o.optString("NewsTypeName", ""));
			news.l(o.optInt("UserCollect", 0));
			news.m(o.optInt("UserShareCount", 0));
			news.n(o.optString("Label", ""));
			newsList.add(news);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	return newsList;
	}
	

	/**
	 * Appends to the caller's priceList and returns that same list, so items already in it are
	 * kept. Each level must carry a "list" array, because getJSONArray throws when it is absent.
	 * That stops parsing at that level and leaves priceList holding only the earlier levels.
	 */
	public static List parseUsersLevelPriceList(JSONArray json,List priceList){
		
		
		
		int i;
		try {
			for (i=0;i< json.length();i++){
				JSONObject obj = json.getJSONObject(i);
				MemberLevel price=new MemberLevel();
				price.a(obj.optInt("UsersLevelPriceID",0));
				price.b(obj.optInt("UsersLevelID",0));
				price.a(obj.optString("UsersLevelName",""));
				price.b(obj.optString("Detail",""));
				price.c(obj.optInt("Period",0));
				price.d(obj.optInt("RealMoney",0));
				price.e(obj.optInt("QB",0));
				// A new privilege list is built per level, so levels never share privilege
				// entries.
				List privilegeList=new ArrayList();
				JSONArray json1=obj.getJSONArray("list");
				int j;
				for (j = 0; j < json1.length(); j++) {
					JSONObject obj1 = json1.getJSONObject(j);
					MemberPrivilege privilege=new MemberPrivilege();
					// The integer score is stored as text, so a Score of 50 becomes "50". A
					// missing Score becomes "0".
					privilege.a(obj1.optInt("Score",0)+"");//得到积分数量
					privilege.b(obj1.optString("ScoreTypeName",""));//得到积分类型
					privilegeList.add(privilege);
				}
				price.a(privilegeList);
				priceList.add(price);
			}
			return priceList;
		} catch (Exception e) {
			e.printStackTrace();
		}
	return priceList;
	}
/**
 * 解析新闻类型列表
 * @param json
 * @return
 */
	public static List parseNewsTypeList(JSONObject json) {
		
		List newsTypeList=new ArrayList();
		try {
			JSONArray json1=json.getJSONArray("list");
			int i;
			for (i=0;i< json1.length();i++){
			JSONObject o = json1.getJSONObject(i);
			NewsType newsType=new NewsType();
			newsType.a(o.optInt("NewsTypeID",0));
			newsType.b(o.optInt("PID",0));
			newsType.c(o.optInt("TType",0));
			newsType.a(o.optString("NewsTypeName",""));
			newsTypeList.add(newsType);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	return newsTypeList;
	}
	
	/**
	 * 解析banner列表
	 * @param json
	 * @return
	 */
	public static List parseBannerList(JSONArray json) {
		
		List bannerList=new ArrayList();
		try {
			for(int i=0;i< json.length();i++){
			JSONObject o = json.getJSONObject(i);
			Banner banner=new Banner();
			banner.b(o.optInt("BannersID",0));
			banner.c(o.optInt("NewsTypeID",0));
			banner.a(o.optString("Title",""));
			banner.b(o.optString("Introduction", ""));
			banner.c(o.optString("LinkUrl", ""));
			// LinkType defaults to -1 rather than 0, so a banner with no LinkType is told apart
			// from one whose type is 0.
			banner.a(o.optInt("LinkType", -1));
			banner.d(o.optString("PhotoFile", ""));
			banner.d(o.optInt("Sort", 0));
			banner.e(o.optInt("State", 0));
			banner.e(o.optString("CreateTime", ""));
			banner.f(o.optString("CreateUserID", ""));
			banner.j(o.optInt("ObjectID", 0));
			banner.i(o.optInt("CommentCount", 0));
			banner.k(o.optInt("UserShareCount", 0));
			banner.h(o.optInt("UserZan", 0));
			banner.g(o.optInt("ZanCount", 0));
			banner.f(o.optInt("UserCollect", 0));
			bannerList.add(banner);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	return bannerList;
	}
	
	/**
	 * Takes the wrapping object and reads its "list" array. A missing "list" returns an empty
	 * list.
	 */
	public static List parseMatchLabelList(JSONObject json) {
		
		List matchLabels=new ArrayList();
		try {
			JSONArray json1=json.getJSONArray("list");
			int i;
			for(i=0;i<json1.length();i++){
			JSONObject o = json1.getJSONObject(i);
			MatchLabel lable=new MatchLabel();
			lable.a(o.optInt("MatchLabelID",0));
			lable.a(o.optString("MatchLabelName",""));
			lable.b(o.optInt("PID",0));
			lable.c(o.optInt("Sort",0));
			matchLabels.add(lable);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	return matchLabels;
	}
	/**
	 * Returns a filled GuessDetail, or null only if an exception occurs. Since every read uses
	 * opt*, a null json is the practical way to get null back.
	 */
	public static GuessDetail parseGuessDetail(JSONObject json) {
		GuessDetail  guessDetail=null;
		try {
			guessDetail=new GuessDetail();
			guessDetail.b(json.optInt("GuessID",0));
			guessDetail.c(json.optInt("MatchEventID", 0));
			guessDetail.d(json.optInt("MatchGamesID", 0));
			guessDetail.e(json.optInt("TeamAID", 0));
			guessDetail.f(json.optInt("TeamBID", 0));
			guessDetail.g(json.optInt("WinScore", 0));
			guessDetail.h(json.optInt("FailScore", 0));
			guessDetail.i(json.optInt("TieScore", 0));
			// The odds are read as doubles, and a missing odds field becomes 0.0.
			guessDetail.a(json.optDouble("DefaultOdds1", 0));
			guessDetail.b(json.optDouble("DefaultOdds2", 0));
			guessDetail.c(json.optDouble("DefaultOdds3", 0));
			guessDetail.d(json.optDouble("CurOdds1", 0));
			guessDetail.e(json.optDouble("CurOdds2", 0));
			guessDetail.f(json.optDouble("CurOdds3", 0));
			guessDetail.j(json.optInt("MaxValue", 0));
			guessDetail.a(json.optString("StartTime",""));
			guessDetail.b(json.optString("EndTime",""));
			guessDetail.k(json.optInt("State", 0));
			guessDetail.c(json.optString("CreateTime", ""));
			guessDetail.l(json.optInt("CreateUserID", 0));
			guessDetail.d(json.optString("MatchName",""));
			guessDetail.e(json.optString("MatchRound", ""));
			guessDetail.m(json.optInt("TeamAWinCount", 0));
			guessDetail.f(json.optString("MatchDate", ""));
			guessDetail.n(json.optInt("TeamAFailCount", 0));
			guessDetail.g(json.optString("TeamACode", ""));
			guessDetail.h(json.optString("TeamAImage", ""));
			guessDetail.i(json.optString("TeamBCode", ""));
			guessDetail.j(json.optString("TeamBImage", ""));
			guessDetail.o(json.optInt("UsersGuessTeamID", 0));
			guessDetail.p(json.optInt("UsersGuessResult", 0));
			guessDetail.q(json.optInt("Result", 0));
			guessDetail.r(json.optInt("GuessScore", 0));
			guessDetail.s(json.optInt("GuessOdds", 0));
			guessDetail.t(json.optInt("IncomeScore", 0));
			guessDetail.A(json.optInt("IsUseDefaultOdds", 0));
			guessDetail.u(json.optInt("TeamAWin_ScoreCount", 0));
			guessDetail.v(json.optInt("TeamAWin_UserCount", 0));
			guessDetail.w(json.optInt("TeamTie_ScoreCount", 0));
			guessDetail.x(json.optInt("TeamTie_UserCount", 0));
			guessDetail.y(json.optInt("TeamBWin_ScoreCount", 0));
			guessDetail.z(json.optInt("TeamBWin_UserCount", 0));
			// IsGuessTie defaults to 10, not 0, so an absent flag cannot be mistaken for an
			// explicit 0.
			guessDetail.a(json.optInt("IsGuessTie", 10));
		} catch (Exception e) {
			e.printStackTrace();
			guessDetail=null;
		}
		return guessDetail;
	}
	/**
	 * Parses post categories. IsMember defaults to -1 so that "unknown" is kept apart from 0.
	 */
	public static List parsePostTypeList(JSONArray json) {
		List postTypes=new ArrayList();
		try {
			int i;
			for(i=0;i< json.length();i++){
			PostType postType=new PostType();
			JSONObject o = json.getJSONObject(i);
			postType.c(o.optInt("PostTypeID", 0));
			postType.c(o.optString("PostTypeName", ""));
			postType.a(o.optInt("UsersID", 0));
			postType.b(o.optInt("IsMember", -1));
			postType.a(o.optString("Description", ""));
			postType.d(o.optString("Img", ""));
			postType.d(o.optInt("UsersCount", 0));
			postType.e(o.optInt("PostsCount", 0));
			
			postType.b(o.optString("NickName", ""));
			
			
			postTypes.add(postType);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return postTypes;
	}
	/**
	 * Returns null only when an exception occurs, such as a null json. Missing fields become 0 or
	 * "".
	 */
	public static MemberProfile parseMemberProfile(JSONObject json) {
		MemberProfile memberProfile=null;
		try {
			memberProfile=new MemberProfile();
			memberProfile.a(json.optInt("MemberID",0));
			memberProfile.a(json.optString("NickName",""));
			memberProfile.b(json.optString("MemberName",""));
			memberProfile.c(json.optString("CountryName",""));
			memberProfile.d(json.optString("PhotoFileName",""));
			memberProfile.e(json.optString("Birthday",""));
			memberProfile.f(json.optString("MemberRoleName",""));
			
		} catch (Exception e) {
			e.printStackTrace();
			memberProfile=null;
		}
		return memberProfile;
	}
	/**
	 * 解析贴吧动态列表
	 * @param json
	 
	 * @return
	 */

	public static List parsePostList(JSONArray json) {
		
		List postList=new ArrayList();
		try {
			int i;
			for(i=0;i< json.length();i++){
			JSONObject o = json.getJSONObject(i);
			Post post=new Post();
			post.c(o.optInt("PostID",0));
			post.a(o.optString("Title",""));
			post.b(o.optString("Introduction", ""));
			post.c(o.optString("Content", ""));
			post.d(o.optInt("PostTypeID",0));
			post.d(o.optString("BasePostID", ""));
			post.e(o.optInt("Floor", 0));
			post.e(o.optString("PhotoFileName", ""));
			post.f(o.optString("PhotoFile", ""));
			post.f(o.optInt("ClickCount", 0));
			post.g(o.optInt("ZanCount", 0));
			post.h(o.optInt("ReZanCount", 0));
			post.i(o.optInt("CommentCount", 0));
			post.j(o.optInt("RelayCount", 0));
			post.k(o.optInt("TopCount", 0));
			post.l(o.optInt("HotCount", 0));
			post.g(o.optString("Note", ""));
			post.m(o.optInt("State", 0));
			post.h(o.optString("CreateTime", ""));
			post.i(o.optString("CreateUserID", ""));
			post.j(o.optString("UpdateTime", ""));
			post.k(o.optString("UpdateUserID", ""));
			post.l(o.optString("NewsTypeName", ""));
			post.n(o.optInt("UserCollect", 0));
			post.o(o.optInt("UserShareCount", 0));
			post.m(o.optString("NickName", ""));
			post.p(o.optInt("UserZan", 0));
			post.b(o.optInt("UsersLevelID", 0));
			post.n(o.optString("Label", ""));
			post.a(o.optInt("IsAdminZan", -1));
			postList.add(post);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	return postList;
	}

	/**
	 * "list" is fetched before anything else. A missing player array therefore returns null
	 * instead of an inning without players.
	 */
	public static BroadcastInfo parseInningDetail(JSONObject json) {
		BroadcastInfo matchDetail=null;
		try {
			JSONArray json1=json.getJSONArray("list");
			matchDetail=new BroadcastInfo();
			matchDetail.a(json.optInt("InningNumber", 0));
			matchDetail.b(json.optInt("MatchGamesInningID", 0));
			matchDetail.c(json.optInt("State", 0));
			matchDetail.d(json.optInt("TeamAID", 0));
			matchDetail.a(json.optString("TeamAName", ""));
			matchDetail.e(json.optInt("TeamBID", 0));
			matchDetail.b(json.optString("TeamBName", ""));
			matchDetail.c(json.optString("StartTime", ""));
			matchDetail.d(json.optString("EndTime", ""));
			matchDetail.f(json.optInt("KillCountA", 0));
			matchDetail.g(json.optInt("KillCountB", 0));
			matchDetail.h(json.optInt("GoldCountA", 0));
			matchDetail.i(json.optInt("GoldCountB", 0));
			matchDetail.j(json.optInt("GamesCount",0));
			matchDetail.k(json.optInt("CurInningID",0));
			List bpList=new ArrayList();
			int j;
			for (j = 0; j < json1.length(); j++) {
				JSONObject object = json1.getJSONObject(j);
				// Each player is built from the four constructor values only. A missing field
				// becomes "" or 0.
				GamePlayer player=new GamePlayer(object.optString("MemberName", ""), object.optInt("TeamID", 0),object.optString("IconFile", ""),object.optString("MemberRoleName", ""));
				bpList.add(player);
			}
			matchDetail.a(bpList);
			
		} catch (Exception e) {
			e.printStackTrace();
			matchDetail=null;
		}
	return matchDetail;
	}

	/**
	 * Parses score history entries. UsersScore is kept as text, exactly as the server sends it.
	 */
	public static List parseScoreTypeList(JSONArray json) {
		List scoreRecords=new ArrayList();
		try {
			int i;
			for(i=0;i< json.length();i++){
				JSONObject o = json.getJSONObject(i);
				ScoreRecord record=new ScoreRecord();
				record.a(o.optInt("ScoreTypeID",0));
				record.a(o.optString("ScoreTypeName",""));
				record.b(o.optString("UsersScore", ""));
				record.c(o.optString("FormatCreateTime", ""));
				record.b(o.optInt("UsersID", 0));
				record.d(o.optString("ScoreDetail", ""));
				scoreRecords.add(record);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return scoreRecords;
	}

	/**
	 * Updates the shared MyApplication.userInfo instance in place when one exists, so every holder of
	 * that reference sees the new values. If none exists, a new instance is created and stored
	 * there first.
	 */
	public static UserInfo parseCurrentUser(JSONObject json) {
		UserInfo userInfo=null;
		try {
			// reuse the application's current user instance when one exists
			if(MyApplication.userInfo!=null){
				userInfo=MyApplication.userInfo;
			}else{
				userInfo=new UserInfo();
				MyApplication.userInfo=userInfo;
			}
			 
			userInfo.b(json.optString("UsersID",""));
            // UsersLevelID defaults to 2 when the server omits it.
            userInfo.c(json.optInt("UsersLevelID",2));
            // UsersTotalScore is written twice. The later optInt reading, cast to long, is the
            // value that remains.
            userInfo.a(json.optLong("UsersTotalScore",0));
            userInfo.f(json.optInt("State",0));
            userInfo.f(json.optString("Password",""));
            userInfo.d(json.optInt("Sex",0));
            userInfo.g(json.optString("Mobile",""));
            userInfo.h(json.optString("Phone",""));
            userInfo.i(json.optString("EMail",""));
            userInfo.j(json.optString("LastLoginDate",""));
            userInfo.k(json.optString("LastLoginIP",""));
            userInfo.e(json.optInt("RegisterType",0));
            userInfo.l(json.optString("OpenID",""));
            userInfo.d(json.optString("NickName",""));
            userInfo.e(json.optString("PhotoFile",""));
            userInfo.m(json.optString("SignName",""));
            userInfo.a((long) json.optInt("UsersTotalScore",0));
            userInfo.f(json.optInt("State",0));
            userInfo.c(json.optString("CreateTime",""));
            userInfo.n(json.optString("CreateUserID",""));
            userInfo.o(json.optString("Token",""));
            userInfo.b(json.optLong("UnGetScore",0));
            userInfo.g(json.optInt("SurDays",0));
            userInfo.a(json.optString("BlackEndTime", ""));
            // IsQuanGuan and IsCardState default to -1 when absent.
            userInfo.b(json.optInt("IsQuanGuan", -1));
            userInfo.a(json.optInt("IsCardState", -1));
            // Mirrors IsQuanGuan into the global MyApplication.displayHeight so it can be read without the
            // user object. The default is also -1.
            MyApplication.displayHeight = json.optInt("IsQuanGuan", -1);
		} catch (Exception e) {
			e.printStackTrace();
			userInfo=null;
		}
		return userInfo;
	}
	/**
	 * 解析帖子跟贴列表
	 * @param json1
	 * @return
	 */
	public static List parsePostCommentList(JSONArray json1) {
		List commentList=new ArrayList();
		try {
			int i;
			for (i=0; i<json1.length(); i++) {
				JSONObject temp = json1.getJSONObject(i);
				CommentItem item=new CommentItem();
				item.d(temp.optInt("PostCommentUsersLevelID", -1));
				item.c(temp.optInt("PostUserID", -1));
				item.a(temp.optInt("IsZan", -1));
				System.out.println(temp.optInt("IsZan", -1));
				item.d(temp.optString("Content", ""));
				item.d(temp.optString("Content", ""));
				item.e(temp.optString("CreateTime", ""));
				item.k(temp.optInt("Floor", -1));
				item.m(temp.optInt("IsReply", -1));
				item.c(temp.optString("PostCommentPhotoFile", ""));
				item.g(temp.optInt("PostCommentID", -1));
				item.h(temp.optInt("PostID", -1));
				item.n(temp.optInt("ReadState", -1));
				item.l(temp.optInt("ReplyToUserId", -1));
				item.i(temp.optInt("UsersID", -1));
				item.b(temp.optInt("PostCommentUserID", -1));
				item.j(temp.optInt("UsersLevelID", -1));
				item.b(temp.optString("PostCommentNickName", ""));
				item.a(temp.optString("ReplyToNickName", ""));
				item.f(temp.optInt("PostCommentZanCount", -1));
				item.e(temp.optInt("PostCommentIsAdminZan", -1));
				commentList.add(item);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return commentList;
	}

	/**
	 * Parses replies to the user's comments. Integer fields default to -1 when absent. Returns the
	 * replies parsed before any failure.
	 */
	public static List parsePostReplyList(JSONArray json) {
		List replyList=new ArrayList();
		try {
			int i;
			for(i=0;i< json.length();i++){
				JSONObject o = json.getJSONObject(i);
				PostReply reply=new PostReply();
				reply.f(o.optString("Content", ""));
				reply.g(o.optString("CreateTime", ""));
				reply.f(o.optInt("IsReply", -1));
				reply.e(o.optString("PostCommentPhotoFile", ""));
				System.out.println("获得图片"+o.optString("PostCommentPhotoFile", ""));
				reply.a(o.optInt("PostCommentID", -1));
				reply.b(o.optInt("PostID", -1));
				reply.g(o.optInt("ReadState", -1));
				reply.e(o.optInt("ReplyToUserId", -1));
				reply.c(o.optInt("PostCommentUserID", -1));
				reply.d(o.optInt("PostCommentUsersLevelID", -1));
				reply.d(o.optString("PostCommentNickName", ""));
				reply.a(o.optString("Title", ""));
				reply.b(o.optString("ParentContent", ""));
				reply.c(o.optString("NewsTypeName", ""));
				System.out.println(o.optString("PostCommentNickName", ""));
				replyList.add(reply);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return replyList;
	}

	/**
	 * Parses match games in array order. Scores and counts default to 0.
	 */
	public static List parseMatchGameList(JSONArray json) {
		
		List lables=new ArrayList();
		try {
			int i;
			for(i=0;i < json.length();i++){
				JSONObject o = json.getJSONObject(i);
				MatchGame game=new MatchGame();
				game.a(o.optInt("MatchLabelID", 0));
				game.b(o.optInt("MatchGamesID", 0));
				game.c(o.optInt("MatchEventID", 0));
				game.c(o.optString("MatchRound", ""));
				game.b(o.optString("MatchName", ""));
				game.d(o.optString("MatchDate", ""));
				game.d(o.optInt("CurInningID", 0));
				game.e(o.optInt("TeamAID", 0));
				game.e(o.optString("TeamAImage", ""));
				game.f(o.optString("TeamACode", ""));
				game.f(o.optInt("TeamAScore", 0));
				game.g(o.optInt("TeamBID", 0));
				game.g(o.optString("TeamBImage", ""));
				game.h(o.optString("TeamBCode", ""));
				game.h(o.optInt("TeamBScore", 0));
				game.i(o.optInt("TeamAWinCount", 0));
				game.j(o.optInt("TeamAFailCount", 0));
				game.k(o.optInt("TeamATieCount", 0));
				game.l(o.optInt("PayAttentionCount", 0));
				game.m(o.optInt("State", 0));
				game.a(o.optString("Video", ""));
				lables.add(game);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return lables;
	}
  /**
   * 解析竞猜事件列表包括事件里面的竞猜列表
   * @param json
   * @return
   */
	public static List parseGuessEventList(JSONArray json) {
		
		List guessEvents=new ArrayList();
		try {
			int i;
			for(i=0;i< json.length();i++){
				JSONObject o = json.getJSONObject(i);
				JSONArray array=o.getJSONArray("GuessEventItemList");
				GuessEvent event=new GuessEvent();
				event.a(o.optString("GuessEventID",""));
				event.b(o.optString("GuessEventTitle",""));
				event.a(o.optInt("MatchEventID",0));
				event.b(o.optInt("MatchGamesID",0));
				event.c(o.optString("StartTime",""));
				event.d(o.optString("EndTime",""));
				// State defaults to -1 here, unlike most other State fields, which default to 0.
				event.c(o.optInt("State", -1));
				event.d(o.optInt("CreateUserID",0));
				event.e(o.optString("CreateTime",""));
				List guessOpts=new ArrayList();
				int j;
				// o is reused for each option item. All event-level fields are read above, before
				// this reassignment.
				for(j=0;j<array.length();j++){
					o=array.getJSONObject(j);
					BetOption option=new BetOption();
					option.a(o.optString("GuessEventID",""));
					option.b(o.optString("GuessEventItemID",""));
					// The odds values are kept as strings, so the server's formatting is preserved
					// as sent.
					option.e(o.optString("CurOdds",""));
					System.out.println(o.optInt("CurOdds",0));
					option.d(o.optString("DefaultOdds",""));
					option.f(o.optString("MaxOdds", ""));
					option.c(o.optString("ItemName",""));
					option.c(o.optInt("MaxScore",0));
					option.a(o.optInt("WinScore",0));
					option.b(o.optInt("ThresholdValue",0));
					option.d(o.optInt("Sort",0));
					option.e(o.optInt("UsersGuessCount", 0));
					option.f(o.optInt("TotalGuessScore", 0));
					guessOpts.add(option);
				}
				event.a(guessOpts);
				guessEvents.add(event);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return guessEvents;
	}

	
	/**
	 * WinRate is stored as the server's string. The counts are integers that default to 0.
	 */
	public static List parseTeamRankList(JSONArray json) {
		List records=new ArrayList();
		try {
			int i;
			for(i=0;i< json.length();i++){
				JSONObject o = json.getJSONObject(i);
				TeamRank detail = new TeamRank();
				detail.a(o.optInt("TeamID",0));
				detail.a(o.optString("TeamName", ""));
				detail.b(o.optString("WinRate", ""));
				detail.b(o.optInt("MatchCount", 0));
				detail.c(o.optInt("MatchCount_Win", 0));
				detail.d(o.optInt("MatchCount_Fail", 0));
				detail.e(o.optInt("MatchCount_Tie", 0));
				detail.f(o.optInt("TeamTotalScore", 0));
				records.add(detail);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return records;
	}
	
	/**
	 * KDA is stored as the server's text. The kill, death and assist counts are stored separately
	 * as integers.
	 */
	public static List parsePlayerKdaList(JSONArray json) {
		List kdas=new ArrayList();
		try {
			int i;
			for(i=0;i< json.length();i++){
				JSONObject o = json.getJSONObject(i);
				OrderRecord record=new OrderRecord();
				record.a(o.optInt("MemberID", 0));
				record.a(o.optString("MemberName", ""));
				record.b(o.optString("KDA", ""));
				record.b(o.optInt("MatchCount", 0));
				record.c(o.optInt("KillCount", 0));
				record.d(o.optInt("DieCount", 0));
				record.e(o.optInt("AssistCount", 0));
				kdas.add(record);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return kdas;
	}

	/**
	 * Parses teams. Only the id is numeric, and it defaults to 0.
	 */
	public static List parseTeamList(JSONArray json) {
		List teamList=new ArrayList();
		try {
			int i;
			for(i=0;i< json.length();i++){
				JSONObject o = json.getJSONObject(i);
				Team team=new Team();
				team.a(o.optInt("TeamID",0));
				team.a(o.optString("TeamName", ""));
				team.b(o.optString("TeamCode", ""));
				team.c(o.optString("Abstract", ""));
				team.d(o.optString("PhotoFileName", ""));
				team.e(o.optString("Sponsor", ""));
				teamList.add(team);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return teamList;
	}

	/**
	 * Parses team members. The id defaults to 0 and the text fields to "".
	 */
	public static List parseMemberList(JSONArray json) {
		List members=new ArrayList();
		try {
			int i;
			for(i=0;i< json.length();i++){
				JSONObject o = json.getJSONObject(i);
				Member member=new Member();
				member.a(o.optInt("MemberID", 0));
				member.a(o.optString("MemberName", ""));
				member.b(o.optString("PhotoFileName", ""));
				member.c(o.optString("MemberRoleName", ""));
				member.d(o.optString("IconFile", ""));
				members.add(member);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return members;
	}

	/**
	 * Parses a lighter news record than parseNewsList, carrying only the summary fields.
	 */
	public static List parseNewsSummaryList(JSONArray json) {
		List feeds=new ArrayList();
		try {
			int i;
			for (i=0;i< json.length();i++) {
				JSONObject o = json.getJSONObject(i);
				NewsSummary news=new NewsSummary();
				news.a(o.optInt("NewsID", 0));
				news.b(o.optInt("NewsTypeID",0));
				news.a(o.optString("Title",""));
				news.b(o.optString("Introduction", ""));
				news.c(o.optString("Label", ""));
				news.d(o.optString("PhotoFileName", ""));
				news.e(o.optString("Source", ""));
				news.f(o.optString("CreateTime", ""));
				news.c(o.optInt("ZanCount", 0));
				news.d(o.optInt("CommentCount", 0));
				news.e(o.optInt("UserCollect", 0));
				news.f(o.optInt("UserShareCount", 0));
				news.g(o.optInt("State", 0));
				feeds.add(news);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return feeds;
	}

	/**
	 * Each member entry must contain a "list" array, or parsing stops at that entry. o is reused
	 * for the inner records once the outer fields are read.
	 */
	public static List parseMemberMatchList(JSONArray json) {
		List matchs=new ArrayList();
		try {
			int i;
			for(i=0;i< json.length();i++){
				JSONObject o = json.getJSONObject(i);
				JSONArray array=o.getJSONArray("list");
				MatchDetail detail=new MatchDetail();
				detail.a(o.optInt("MemberID",0));
				detail.a(o.optString("MemberName",""));
				detail.b(o.optString("MatchRound", ""));
				detail.c(o.optString("MatchDate", ""));
				detail.d(o.optString("TeamAName", ""));
				detail.e(o.optString("TeamBName", ""));
				detail.b(o.optInt("MatchGamesID",0));
				List records=new ArrayList();
				int j;
				for(j=0;j<array.length();j++){
					o=array.getJSONObject(j);
					// The record is built positionally from nine values. The key "HreoIconFiles"
					// is read exactly as spelled, so the server field must match it.
					MatchPlayerRecord record=new MatchPlayerRecord(o.optInt("MatchGamesInningID",0),o.optString("MemberRoleName",""),
							    o.optString("HreoIconFiles", ""),o.optString("KDA", ""),o.optInt("KillCount", 0),
							    o.optInt("DieCount",0),o.optInt("AssistCount",0),o.optInt("MVP",0),o.optInt("IsWin",0));
					records.add(record);
				}
				detail.a(records);
				matchs.add(detail);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	return matchs;
	}

	/**
	 * The odds fields are doubles that default to 0.0. IsGuessTie defaults to 10, as in
	 * parseGuessDetail.
	 */
	public static List parseGuessOddsList(JSONArray json) {
		List records=new ArrayList();
		try {
			DecimalFormat format=new DecimalFormat(".00");
			int i;
			for(i=0;i< json.length();i++){
				JSONObject o = json.getJSONObject(i);
				QuizItem item=new QuizItem();
				item.b(o.optInt("GuessID", 0));
				item.c(o.optInt("TeamAID", 0));
				item.a(o.optString("TeamAImage", ""));
				item.b(o.optString("TeamACode", ""));
				item.d(o.optInt("TeamBID", 0));
				item.c(o.optString("TeamBImage", ""));
				item.d(o.optString("TeamBCode", ""));
				item.e(o.optInt("WinScore", 0));
				item.f(o.optInt("FailScore", 0));
				item.g(o.optInt("TieScore", 0));
				item.a(o.optDouble("DefaultOdds1", 0));
				item.b(o.optDouble("DefaultOdds2", 0));
				item.c(o.optDouble("DefaultOdds3", 0));
				item.d(o.optDouble("CurOdds1", 0));
				item.e(o.optDouble("CurOdds2", 0));
				item.f(o.optDouble("CurOdds3", 0));
				item.h(o.optInt("MaxValue", 0));
				item.p(o.optInt("MinValue", 0));
				item.i(o.optInt("MatchEventID", 0));
				item.j(o.optInt("MatchGamesID", 0));
				item.e(o.optString("MatchName", ""));
				item.f(o.optString("MatchDate",""));
				item.g(o.optString("StartTime",""));
				item.h(o.optString("EndTime", ""));
				item.k(o.optInt("State", 0));
				item.a(o.optInt("IsGuessTie", 10));
				item.l(o.optInt("UsersGuessTeamID", 0));
				item.m(o.optInt("UsersGuessResult", 0));
				item.n(o.optInt("Result", 0));
				item.o(o.optInt("IsUseDefaultOdds", 0));
				item.g(o.optDouble("Odds1", 0));
				item.h(o.optDouble("Odds2", 0));
				item.i(o.optDouble("Odds3", 0));
				// The key "payAttectionCount" is read exactly as spelled, in lowercase. It must
				// match the server field for the count to be non-zero.
				item.q(o.optInt("payAttectionCount", 0));
				records.add(item);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return records;
	}

	/**
	 * Parses the user's guess history. Odds are doubles and the other numbers are integers, all
	 * defaulting to 0.
	 */
	public static List parseGuessRecordList(JSONArray json) {
		List records=new ArrayList();
		try {
			int i;
			for (i=0;i< json.length();i++) {
				JSONObject o = json.getJSONObject(i);
				GuessRecord record=new GuessRecord();
				record.b(o.optInt("TeamAID", 0));
				record.a(o.optString("TeamAImage", ""));
				record.b(o.optString("TeamACode", ""));
				record.c(o.optInt("TeamBID", 0));
				record.c(o.optString("TeamBImage", ""));
				record.d(o.optString("TeamBCode", ""));
				record.d(o.optInt("WinScore", 0));
				record.e(o.optInt("FailScore", 0));
				record.f(o.optInt("TieScore", 0));
				record.a(o.optDouble("DefaultOdds", 0));
				record.b(o.optDouble("CurOdds", 0));
				record.g(o.optInt("MaxValue", 0));
				record.h(o.optInt("MatchEventID", 0));
				record.i(o.optInt("MatchGamesID", 0));
				record.e(o.optString("MatchDate",""));
				record.f(o.optString("StartTime", ""));
				record.g(o.optString("EndTime", ""));
				record.j(o.optInt("State", 0));
				record.k(o.optInt("GuessTeamID", 0));
				record.l(o.optInt("GuessResult", 0));
				record.m(o.optInt("GuessScore", 0));
				record.c(o.optDouble("GuessOdds", 0));
				record.n(o.optInt("IncomeScore", 0));
				record.h(o.optString("StageProperty",""));
				record.o(o.optInt("Result", 0));
				record.h(o.optString("StageProperty",""));
				record.a(o.optInt("UsersGuessTeamID", 0));
				record.p(o.optInt("TeamAWinCount", 0));
				record.q(o.optInt("TeamAFailCount", 0));
				records.add(record);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return records;
	}

	/**
	 * NewUsersGuessId and CurOdds are kept as strings, exactly as sent.
	 */
	public static List parseUserGuessList(JSONArray json) {
		List guessLists=new ArrayList();
		try {
			int i;
			for (i=0;i< json.length();i++) {
				JSONObject o = json.getJSONObject(i);
				BetStatistic statistic=new BetStatistic();
				statistic.a(o.optInt("CreateUserID",0));
				statistic.a (o.optString("NewUsersGuessId",""));
				statistic.c(o.optString("MatchDate",""));
				statistic.b(o.optInt("IncomeScore",0));
				statistic.c(o.optInt("GuessScore",0));
				statistic.b(o.optString("CurOdds",""));
				statistic.d(o.optString("ItemName",""));
				statistic.e(o.optString("GuessEventTitle",""));
				statistic.f(o.optString("TeamCodeA",""));
				statistic.g(o.optString("TeamCodeB",""));
				statistic.d(o.optInt("State",0));
				statistic.e(o.optInt("Result",0));
				guessLists.add(statistic);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return guessLists;
	}

	/**
	 * Parses prop items. Count and UsersOwnCount are separate values.
	 */
	public static List parseStagePropertyList(JSONArray json) {
		List propertys=new ArrayList();
		try {
			int i;
			for (i=0;i< json.length();i++) {
				JSONObject o = json.getJSONObject(i);
				PropItem item=new PropItem();
				item.c(o.optInt("StagePropertyID", 0));
				item.a(o.optString("StagePropertyName", ""));
				item.d(o.optInt("Level", 0));
				item.b(o.optString("Result1", ""));
				item.c(o.optString("Result2", ""));
				item.e(o.optInt("ExchangeTypeID", 0));
				item.d(o.optString("Label", ""));
				item.e(o.optString("Detail", ""));
				item.f(o.optString("PhotoFileName", ""));
				item.f(o.optInt("State", 0));
				item.g(o.optString("CreateTime", ""));
				item.g(o.optInt("CreateUserID", 0));
				item.h(o.optString("UpdateTime", ""));
				item.h(o.optInt("UpdateUserID", 0));
				item.a(o.optInt("Count", 0));
				item.i(o.optInt("StagePropertyType", 0));
				item.j(o.optInt("Score", 0));
				item.b(o.optInt("WinState", 0));
				// A negative owned count is clamped to 0, so -3 is stored as 0 while 5 stays 5.
				item.k(o.optInt("UsersOwnCount", 0) < 0 ? 0 : o.optInt("UsersOwnCount", 0));
				propertys.add(item);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return propertys;
}

	/**
	 * HistoryId is stored as a string, while PrizeId is stored as an integer.
	 */
	public static List  parsePrizeList(JSONArray json) {
		List prizes=new ArrayList();
		try {
			int i;
			for (i=0;i< json.length();i++) {
				JSONObject o = json.getJSONObject(i);
				Prize prize=new Prize();
				prize.b(o.optInt("PrizeId", 0));
				prize.a(o.optString("HistoryId",""));
				prize.d(o.optString("PrizeName", ""));
				prize.b(o.optString("WinningDate", ""));
				prize.e(o.optInt("State", 0));
				prize.c(o.optString("PrizePhoto", ""));
				prize.d(o.optInt("UsersID", 0));
				prize.c(o.optInt("IsProp", 0));
				prize.a(o.optInt("Type", 0));
				prizes.add(prize);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return prizes;
	}

	/**
	 * Each inning must contain a "list" array of players. If one is missing, that inning and all
	 * later innings are dropped.
	 */
	public static List parseMatchInningList(JSONArray json) {
		List inningList=new ArrayList();
		try {
			int i;
			for (i=0; i<json.length(); i++) {
				JSONObject obj = json.getJSONObject(i);
				JSONArray json1 = obj.getJSONArray("list");
				MatchInning inning=new MatchInning();
				inning.a(obj.optInt("InningNumber", 0));
				inning.b(obj.optInt("MatchGamesInningID", 0));
				inning.c(obj.optInt("State", 0));
				inning.c(obj.optString("WinTeamName", ""));
				inning.a(obj.optString("BanAHeroA", ""));
				inning.b(obj.optString("BanBHeroB", ""));
				int j;
				List bpList=new ArrayList();
				for (j = 0; j < json1.length(); j++) {
					JSONObject object = json1.getJSONObject(j);
					InningPlayer player=new InningPlayer(object.optString("MemberName", ""), object.optInt("TeamID", 0),object.optString("IconFile", ""),object.optString("MemberRoleName", ""));
					bpList.add(player);
				}
				inning.a(bpList);
				inningList.add(inning);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return inningList;
	}

	/**
	 * Parses matches. All ids and timestamps default to 0 or "".
	 */
	public static List parseMatchList(JSONArray json) {
		List matchs=new ArrayList();
		try {
			int i;
			for(i=0;i < json.length();i++){
				JSONObject o = json.getJSONObject(i);
				Match match=new Match();
				match.a(o.optInt("MatchID", 0));
				match.a(o.optString("MatchName", ""));
				match.b(o.optInt("Sort", 0));
				match.b(o.optString("Abstract", ""));
				match.c(o.optInt("CountryID", 0));
				match.d(o.optInt("State", 0));
				match.c(o.optString("CreateTime", ""));
				match.e(o.optInt("CreateUserID", 0));
				match.d(o.optString("UpdateTime", ""));
				match.f(o.optInt("UpdateUserID", 0));
				match.g(o.optInt("MatchLabelID", 0));
				matchs.add(match);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return matchs;
	}

	/**
	 * RowNumber is the server-given rank and is stored as sent. UsersTotalScore is read as a long.
	 */
	public static List parseRankingList(JSONArray json) {
		List rankings=new ArrayList();
		try {
			int i;
			for(i=0;i< json.length();i++){
				JSONObject o = json.getJSONObject(i);
				RankingEntry rank=new RankingEntry();
				rank.a(o.optInt("RowNumber", 0));
				System.out.println("排名"+o.optInt("RowNumber", 0));
				rank.b(o.optInt("UsersLevelID", 0));
				System.out.println("用户等级"+o.optInt("UsersLevelID", 0));
				rank.c(o.optString("UserName", ""));
				System.out.println("用户名"+o.optString("UserName", ""));
				rank.a(o.optString("NickName", ""));
				System.out.println("昵称"+o.optString("NickName", ""));
				rank.b(o.optString("PhotoFile", ""));
				System.out.println("文件路径"+o.optString("PhotoFile", ""));
				rank.a(o.optLong("UsersTotalScore", 0));
				System.out.println("积分"+o.optLong("UsersTotalScore", 0));
				rankings.add(rank);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rankings;
	}
}
