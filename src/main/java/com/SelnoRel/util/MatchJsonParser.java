/*
 * Converts org.json arrays and objects from server responses into the app's model objects, one
 * static method per response shape. Each method creates a new model for each element and reads
 * each key with an opt* call and a default, so an absent key gives a default instead of an error.
 * Exceptions from getJSONArray, getJSONObject or a null argument are caught and printed; list
 * parsers then return the entries added so far, and single-object parsers return null. Nested
 * lists (level privileges, inning players, guess options, per-match player records) are built in
 * inner loops before the parent is stored. The only shared state is the MyApplication fields read
 * and written by parseCurrentUser.
 */
package com.SelnoRel.util;

import com.SelnoRel.activity.MyApplication;
import com.SelnoRel.model.BetOption;
import com.SelnoRel.model.BetStatistic;
import com.SelnoRel.model.Banner;
import com.SelnoRel.model.BroadcastInfo;
import com.SelnoRel.model.CommentItem;
import com.SelnoRel.model.GamePlayer;
import com.SelnoRel.model.GuessDetail;
import com.SelnoRel.model.GuessEvent;
import com.SelnoRel.model.GuessRecord;
import com.SelnoRel.model.InningPlayer;
import com.SelnoRel.model.Match;
import com.SelnoRel.model.MatchDetail;
import com.SelnoRel.model.MatchInning;
import com.SelnoRel.model.MatchSubprime;
import com.SelnoRel.model.MatchLabel;
import com.SelnoRel.model.MatchPlayerRecord;
import com.SelnoRel.model.Member;
import com.SelnoRel.model.MemberLevel;
import com.SelnoRel.model.MemberPrivilege;
import com.SelnoRel.model.MemberProfile;
import com.SelnoRel.model.MemberRecord;
import com.SelnoRel.model.News;
import com.SelnoRel.model.NewsSummary;
import com.SelnoRel.model.NewsType;
import com.SelnoRel.model.OrderRecord;
import com.SelnoRel.model.Post;
import com.SelnoRel.model.PostReply;
import com.SelnoRel.model.PostType;
import com.SelnoRel.model.Prize;
import com.SelnoRel.model.PropItem;
import com.SelnoRel.model.QuizItem;
import com.SelnoRel.model.RankingEntry;
import com.SelnoRel.model.ScoreRecord;
import com.SelnoRel.model.Team;
import com.SelnoRel.model.UserInfo;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds only static methods and no fields, so the parsers keep no state between calls; apart from
 * parseCurrentUser, which reads and writes MyApplication, each call depends only on its arguments.
 */
public class MatchJsonParser {
	
	
	/**
	 * Maps each array element to a News, in array order. optInt and optString return the default
	 * (0 or empty string) when a key is absent or a value cannot be read as a number, so these
	 * reads do not throw. A null array or an element that is not a JSON object throws inside the
	 * try; the trace is printed and the list keeps the items added before that point, e.g. a
	 * failure at index 3 returns items 0 to 2.
	 */
	public static List parseNewsList(JSONArray json) {
		List newsList=new ArrayList();
		try {
			for(int i=0;i< json.length();i++){
			JSONObject o = json.getJSONObject(i);
			News news=new News();
			// NewsID falls back to 0 when missing, so a caller cannot tell an absent id from an id
			// of 0.
			news.setNewsId(o.optInt("NewsID",0));
			news.setTitle(o.optString("Title",""));
			news.setIntroduction(o.optString("Introduction", ""));
			news.setContent(o.optString("Content", ""));
			news.setType(o.optInt("NewsTypeID",0));
			news.setSource(o.optString("Source", ""));
			news.setSourceUrl(o.optString("SourceUrl", ""));
			// The image path is read from PhotoFileName; parseBannerList reads its image from
			// PhotoFile instead.
			news.setImagePath(o.optString("PhotoFileName", ""));
			news.setAuthor(o.optString("Author", ""));
			news.setReadCount(o.optInt("ClickCount", 0));
			news.setPraiseCount(o.optInt("ZanCount", 0));
			news.setReZanCount(o.optInt("ReZanCount", 0));
			news.setUserZan(o.optInt("UserZan", 0));
			news.setCommentCount(o.optInt("CommentCount", 0));
			news.setRelayCount(o.optInt("RelayCount", 0));
			news.setTopCount(o.optInt("TopCount", 0));
			news.setHotCount(o.optInt("HotCount", 0));
			news.setSort(o.optInt("Sort", 0));
			news.setNote(o.optString("Note", ""));
			news.setState(o.optInt("State", 0));
			// CreateTime is kept as the raw string; no date parsing happens here, so any format
			// handling belongs to whoever displays it.
			news.setPublishTime(o.optString("CreateTime", ""));
			news.setCreateUserId(o.optString("CreateUserID", ""));
			news.setUpdateTime(o.optString("UpdateTime", ""));
			news.setUpdateUserId(o.optString("UpdateUserID", ""));
			news.setNewsTypeName(o.optString("NewsTypeName", ""));
			// UserCollect and UserShareCount both default to 0 when the response carries no
			// per-user values.
			news.setCollectState(o.optInt("UserCollect", 0));
			news.setShareCount(o.optInt("UserShareCount", 0));
			news.setLabel(o.optString("Label", ""));
			newsList.add(news);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	return newsList;
	}
	

	/**
	 * Appends one MemberLevel per element to the caller's priceList and returns that same list, so
	 * priceList must be non-null and mutable, and its earlier contents are kept. Each element must
	 * hold a "list" array of privileges: getJSONArray throws when it is absent or not an array,
	 * and parsing stops there with the levels added so far.
	 */
	public static List parseUsersLevelPriceList(JSONArray json,List priceList){
		
		
		
		int i;
		try {
			for (i=0;i< json.length();i++){
				JSONObject obj = json.getJSONObject(i);
				MemberLevel price=new MemberLevel();
				price.setId(obj.optInt("UsersLevelPriceID",0));
				price.setLevelId(obj.optInt("UsersLevelID",0));
				price.setLevelName(obj.optString("UsersLevelName",""));
				price.setDetail(obj.optString("Detail",""));
				price.setDays(obj.optInt("Period",0));
				// RealMoney and QB are read with optInt, so a fractional value such as 9.9 becomes
				// 9 rather than being rounded.
				price.setPrice(obj.optInt("RealMoney",0));
				price.setQb(obj.optInt("QB",0));
				List privilegeList=new ArrayList();
				JSONArray json1=obj.getJSONArray("list");
				int j;
				for (j = 0; j < json1.length(); j++) {
					JSONObject obj1 = json1.getJSONObject(j);
					MemberPrivilege privilege=new MemberPrivilege();
					// The integer score is turned into a String by concatenating an empty string;
					// a missing or non-numeric Score becomes "0".
					privilege.setScore(obj1.optInt("Score",0)+"");//得到积分数量
					privilege.setScoreTypeName(obj1.optString("ScoreTypeName",""));//得到积分类型
					privilegeList.add(privilege);
				}
				price.setPrivileges(privilegeList);
				// The level is added only after its privilege loop finishes, so a failure inside
				// that loop never leaves a half-built level in priceList.
				priceList.add(price);
			}
			// The normal path and the catch path return the same list object, so the return value
			// does not show whether parsing stopped early.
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
		
		// Expects a wrapper object whose "list" key holds the array of types; if that key is
		// missing or not an array, getJSONArray throws before any type is read and an empty list
		// is returned.
		List newsTypeList=new ArrayList();
		try {
			JSONArray json1=json.getJSONArray("list");
			int i;
			for (i=0;i< json1.length();i++){
			JSONObject o = json1.getJSONObject(i);
			NewsType newsType=new NewsType();
			newsType.setId(o.optInt("NewsTypeID",0));
			// PID is copied as given through setPid; no nesting of types is built here.
			newsType.setPid(o.optInt("PID",0));
			newsType.setType(o.optInt("TType",0));
			newsType.setName(o.optString("NewsTypeName",""));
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
		
		// Builds one Banner per element in array order; a thrown exception ends the loop and the
		// banners parsed so far are returned.
		List bannerList=new ArrayList();
		try {
			for(int i=0;i< json.length();i++){
			JSONObject o = json.getJSONObject(i);
			Banner banner=new Banner();
			banner.setBannerId(o.optInt("BannersID",0));
			banner.setNewsTypeId(o.optInt("NewsTypeID",0));
			banner.setTitle(o.optString("Title",""));
			banner.setIntroduction(o.optString("Introduction", ""));
			banner.setLinkUrl(o.optString("LinkUrl", ""));
			// LinkType defaults to -1 rather than 0, so a missing value stays distinct from a link
			// type of 0.
			banner.setLinkType(o.optInt("LinkType", -1));
			// Banner images come from the PhotoFile key, not PhotoFileName as in parseNewsList.
			banner.setImagePath(o.optString("PhotoFile", ""));
			banner.setSort(o.optInt("Sort", 0));
			banner.setState(o.optInt("State", 0));
			banner.setPublishTime(o.optString("CreateTime", ""));
			banner.setCreateUserId(o.optString("CreateUserID", ""));
			// ObjectID is stored as the banner's news id; a missing value becomes 0.
			banner.setNewsId(o.optInt("ObjectID", 0));
			banner.setCommentCount(o.optInt("CommentCount", 0));
			banner.setShareCount(o.optInt("UserShareCount", 0));
			banner.setUserZan(o.optInt("UserZan", 0));
			banner.setPraiseCount(o.optInt("ZanCount", 0));
			banner.setCollectState(o.optInt("UserCollect", 0));
			bannerList.add(banner);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	return bannerList;
	}
	
	public static List parseMatchLabelList(JSONObject json) {
		
		// Reads the label array from the "list" key of the wrapper object; a missing key yields an
		// empty list. Labels keep their array order, and Sort is only copied onto each label, not
		// used to reorder.
		List matchLabels=new ArrayList();
		try {
			JSONArray json1=json.getJSONArray("list");
			int i;
			for(i=0;i<json1.length();i++){
			JSONObject o = json1.getJSONObject(i);
			MatchLabel lable=new MatchLabel();
			lable.setId(o.optInt("MatchLabelID",0));
			lable.setName(o.optString("MatchLabelName",""));
			lable.setPid(o.optInt("PID",0));
			lable.setSort(o.optInt("Sort",0));
			matchLabels.add(lable);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	return matchLabels;
	}
	public static GuessDetail parseGuessDetail(JSONObject json) {
		// Reads one guess from a flat object. The opt* calls do not throw on missing keys, so the
		// catch is reached on errors such as a null json, where the first optInt throws
		// NullPointerException; the method then returns null rather than a partly filled object.
		GuessDetail  guessDetail=null;
		try {
			guessDetail=new GuessDetail();
			guessDetail.setGuessId(json.optInt("GuessID",0));
			guessDetail.setMatchEventId(json.optInt("MatchEventID", 0));
			guessDetail.setMatchGamesId(json.optInt("MatchGamesID", 0));
			guessDetail.setTeamAId(json.optInt("TeamAID", 0));
			guessDetail.setTeamBId(json.optInt("TeamBID", 0));
			guessDetail.setWinScore(json.optInt("WinScore", 0));
			guessDetail.setFailScore(json.optInt("FailScore", 0));
			guessDetail.setTieScore(json.optInt("TieScore", 0));
			// The three default odds and three current odds are read as doubles, so a value like
			// 1.85 keeps its fraction; absent ones become 0.0.
			guessDetail.setDefaultOdds1(json.optDouble("DefaultOdds1", 0));
			guessDetail.setDefaultOdds2(json.optDouble("DefaultOdds2", 0));
			guessDetail.setDefaultOdds3(json.optDouble("DefaultOdds3", 0));
			guessDetail.setCurOdds1(json.optDouble("CurOdds1", 0));
			guessDetail.setCurOdds2(json.optDouble("CurOdds2", 0));
			guessDetail.setCurOdds3(json.optDouble("CurOdds3", 0));
			guessDetail.setMaxBet(json.optInt("MaxValue", 0));
			guessDetail.setStartTime(json.optString("StartTime",""));
			guessDetail.setEndTime(json.optString("EndTime",""));
			guessDetail.setState(json.optInt("State", 0));
			guessDetail.setCreateTime(json.optString("CreateTime", ""));
			guessDetail.setCreateUserId(json.optInt("CreateUserID", 0));
			guessDetail.setName(json.optString("MatchName",""));
			guessDetail.setMatchRound(json.optString("MatchRound", ""));
			guessDetail.setTeamAWinCount(json.optInt("TeamAWinCount", 0));
			guessDetail.setMatchDate(json.optString("MatchDate", ""));
			guessDetail.setTeamAFailCount(json.optInt("TeamAFailCount", 0));
			// Team names are taken from the TeamACode and TeamBCode keys, so the name setters
			// receive those code strings.
			guessDetail.setTeamAName(json.optString("TeamACode", ""));
			guessDetail.setTeamALogo(json.optString("TeamAImage", ""));
			guessDetail.setTeamBName(json.optString("TeamBCode", ""));
			guessDetail.setTeamBLogo(json.optString("TeamBImage", ""));
			// The user's own bet fields (team, result, score, odds, income) default to 0 when the
			// response leaves them out.
			guessDetail.setBetTeamId(json.optInt("UsersGuessTeamID", 0));
			guessDetail.setBetResult(json.optInt("UsersGuessResult", 0));
			guessDetail.setResult(json.optInt("Result", 0));
			guessDetail.setGuessScore(json.optInt("GuessScore", 0));
			guessDetail.setGuessOdds(json.optDouble("GuessOdds", 0));
			guessDetail.setIncomeScore(json.optInt("IncomeScore", 0));
			guessDetail.setOddsType(json.optInt("IsUseDefaultOdds", 0));
			// The six aggregate counts pair a score total with a user count for each of team A
			// win, tie and team B win, all 0 when absent.
			guessDetail.setTeamAWinScoreCount(json.optInt("TeamAWin_ScoreCount", 0));
			guessDetail.setTeamAWinUserCount(json.optInt("TeamAWin_UserCount", 0));
			guessDetail.setTieScoreCount(json.optInt("TeamTie_ScoreCount", 0));
			guessDetail.setTieUserCount(json.optInt("TeamTie_UserCount", 0));
			guessDetail.setTeamBWinScoreCount(json.optInt("TeamBWin_ScoreCount", 0));
			guessDetail.setTeamBWinUserCount(json.optInt("TeamBWin_UserCount", 0));
			// IsGuessTie defaults to 10, unlike the 0 defaults around it; parseGuessOddsList uses
			// the same default for this key.
			guessDetail.setNoDrawFlag(json.optInt("IsGuessTie", 10));
		} catch (Exception e) {
			e.printStackTrace();
			guessDetail=null;
		}
		return guessDetail;
	}
	public static List parsePostTypeList(JSONArray json) {
		// Maps each element to a PostType in array order; an element that is not an object ends
		// parsing with the earlier types kept.
		List postTypes=new ArrayList();
		try {
			int i;
			for(i=0;i< json.length();i++){
			PostType postType=new PostType();
			JSONObject o = json.getJSONObject(i);
			postType.setPostTypeId(o.optInt("PostTypeID", 0));
			postType.setName(o.optString("PostTypeName", ""));
			postType.setCreatorId(o.optInt("UsersID", 0));
			// IsMember defaults to -1, so an absent value is not read as 0.
			postType.setIsMember(o.optInt("IsMember", -1));
			postType.setDescription(o.optString("Description", ""));
			postType.setImagePath(o.optString("Img", ""));
			postType.setMemberCount(o.optInt("UsersCount", 0));
			postType.setPostCount(o.optInt("PostsCount", 0));
			
			// The NickName key fills the leader name.
			postType.setLeaderName(o.optString("NickName", ""));
			
			
			postTypes.add(postType);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return postTypes;
	}
	public static MemberProfile parseMemberProfile(JSONObject json) {
		// The profile is created inside the try and reset to null in the catch, so a failure such
		// as a null json returns null rather than a partial profile.
		MemberProfile memberProfile=null;
		try {
			memberProfile=new MemberProfile();
			memberProfile.setMemberId(json.optInt("MemberID",0));
			memberProfile.setNickName(json.optString("NickName",""));
			memberProfile.setName(json.optString("MemberName",""));
			memberProfile.setNationality(json.optString("CountryName",""));
			// PhotoFileName supplies the image URL and CountryName the nationality, both as raw
			// strings.
			memberProfile.setImageUrl(json.optString("PhotoFileName",""));
			memberProfile.setBirthday(json.optString("Birthday",""));
			memberProfile.setRole(json.optString("MemberRoleName",""));
			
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
		
		// Builds one Post per element in array order; an exception stops the loop and returns the
		// posts already added.
		List postList=new ArrayList();
		try {
			int i;
			for(i=0;i< json.length();i++){
			JSONObject o = json.getJSONObject(i);
			Post post=new Post();
			post.setPostId(o.optInt("PostID",0));
			post.setTitle(o.optString("Title",""));
			post.setIntroduction(o.optString("Introduction", ""));
			post.setContent(o.optString("Content", ""));
			post.setPostTypeId(o.optInt("PostTypeID",0));
			// BasePostID is kept as a string, while PostID above is read as an int.
			post.setBasePostId(o.optString("BasePostID", ""));
			post.setFloor(o.optInt("Floor", 0));
			// Both PhotoFileName and PhotoFile are read: the first fills the post images, the
			// second the avatar URL.
			post.setImages(o.optString("PhotoFileName", ""));
			post.setAvatarUrl(o.optString("PhotoFile", ""));
			post.setClickCount(o.optInt("ClickCount", 0));
			post.setPraiseCount(o.optInt("ZanCount", 0));
			post.setReZanCount(o.optInt("ReZanCount", 0));
			post.setCommentCount(o.optInt("CommentCount", 0));
			post.setRelayCount(o.optInt("RelayCount", 0));
			// TopCount fills the pinned value, 0 when absent.
			post.setPinned(o.optInt("TopCount", 0));
			post.setHotCount(o.optInt("HotCount", 0));
			post.setNote(o.optString("Note", ""));
			post.setState(o.optInt("State", 0));
			post.setPublishTime(o.optString("CreateTime", ""));
			post.setCreateUserId(o.optString("CreateUserID", ""));
			post.setUpdateTime(o.optString("UpdateTime", ""));
			post.setUpdateUserId(o.optString("UpdateUserID", ""));
			post.setNewsTypeName(o.optString("NewsTypeName", ""));
			post.setCollectState(o.optInt("UserCollect", 0));
			post.setShareCount(o.optInt("UserShareCount", 0));
			post.setNickName(o.optString("NickName", ""));
			post.setPraiseState(o.optInt("UserZan", 0));
			post.setVipLevel(o.optInt("UsersLevelID", 0));
			post.setLabel(o.optString("Label", ""));
			// IsAdminZan defaults to -1, keeping an absent value apart from an explicit 0.
			post.setHighlight(o.optInt("IsAdminZan", -1));
			postList.add(post);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	return postList;
	}

	public static BroadcastInfo parseInningDetail(JSONObject json) {
		// The "list" array is fetched first, so when it is missing the method fails before a
		// BroadcastInfo exists and returns null; a failure later while building players also
		// returns null instead of a partial object.
		BroadcastInfo matchDetail=null;
		try {
			JSONArray json1=json.getJSONArray("list");
			matchDetail=new BroadcastInfo();
			matchDetail.setInningNumber(json.optInt("InningNumber", 0));
			matchDetail.setInningId(json.optInt("MatchGamesInningID", 0));
			matchDetail.setState(json.optInt("State", 0));
			matchDetail.setTeamAId(json.optInt("TeamAID", 0));
			matchDetail.setTeamAName(json.optString("TeamAName", ""));
			matchDetail.setTeamBId(json.optInt("TeamBID", 0));
			matchDetail.setTeamBName(json.optString("TeamBName", ""));
			matchDetail.setStartTime(json.optString("StartTime", ""));
			matchDetail.setEndTime(json.optString("EndTime", ""));
			matchDetail.setKillCountA(json.optInt("KillCountA", 0));
			matchDetail.setKillCountB(json.optInt("KillCountB", 0));
			matchDetail.setGoldCountA(json.optInt("GoldCountA", 0));
			matchDetail.setGoldCountB(json.optInt("GoldCountB", 0));
			matchDetail.setGamesCount(json.optInt("GamesCount",0));
			// CurInningID is stored through setCurrentPlayerId, defaulting to 0.
			matchDetail.setCurrentPlayerId(json.optInt("CurInningID",0));
			List bpList=new ArrayList();
			int j;
			for (j = 0; j < json1.length(); j++) {
				JSONObject object = json1.getJSONObject(j);
				// GamePlayer takes four positional values: member name, team id, icon file and
				// role name; a missing key gives an empty string or 0 in that slot.
				GamePlayer player=new GamePlayer(object.optString("MemberName", ""), object.optInt("TeamID", 0),object.optString("IconFile", ""),object.optString("MemberRoleName", ""));
				bpList.add(player);
			}
			// The player list is attached after the loop, so players keep the order of the "list"
			// array.
			matchDetail.setPlayers(bpList);
			
		} catch (Exception e) {
			e.printStackTrace();
			matchDetail=null;
		}
	return matchDetail;
	}

	public static List parseScoreTypeList(JSONArray json) {
		// Builds one MemberRecord per element; UsersScore and FormatCreateTime are both kept as
		// strings.
		List scoreRecords=new ArrayList();
		try {
			int i;
			for(i=0;i< json.length();i++){
				JSONObject o = json.getJSONObject(i);
				MemberRecord record=new MemberRecord();
				record.setScoreTypeId(o.optInt("ScoreTypeID",0));
				record.setName(o.optString("ScoreTypeName",""));
				// UsersScore goes into setMember as text, so a numeric 120 in the response becomes
				// "120".
				record.setMember(o.optString("UsersScore", ""));
				record.setTime(o.optString("FormatCreateTime", ""));
				record.setUserId(o.optInt("UsersID", 0));
				record.setScoreDetail(o.optString("ScoreDetail", ""));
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
		// On success the returned object is the one MyApplication.userInfo holds, either the
		// existing instance or the fresh one stored just below.
		UserInfo userInfo=null;
		try {
			// reuse the application's current user instance when one exists
			if(MyApplication.userInfo!=null){
				userInfo=MyApplication.userInfo;
			}else{
				// The new instance is stored before any field is read, so MyApplication.userInfo
				// is set even when a later read throws; the method then returns null while the
				// stored object keeps whatever fields were already written.
				userInfo=new UserInfo();
				MyApplication.userInfo=userInfo;
			}
			 
			// UsersID is kept as a string here, while other parsers read user ids as ints.
			userInfo.setUserId(json.optString("UsersID",""));
            // UsersLevelID falls back to 2, not 0, when absent.
            userInfo.setLevelId(json.optInt("UsersLevelID",2));
            // This first score write uses optLong; the setScore call further down writes the score
            // again.
            userInfo.setScore(json.optLong("UsersTotalScore",0));
            userInfo.setState(json.optInt("State",0));
            userInfo.setPassword(json.optString("Password",""));
            userInfo.setSex(json.optInt("Sex",0));
            userInfo.setMobile(json.optString("Mobile",""));
            userInfo.setPhone(json.optString("Phone",""));
            userInfo.setEmail(json.optString("EMail",""));
            userInfo.setLastLoginDate(json.optString("LastLoginDate",""));
            userInfo.setLastLoginIp(json.optString("LastLoginIP",""));
            userInfo.setRegisterType(json.optInt("RegisterType",0));
            userInfo.setOpenId(json.optString("OpenID",""));
            userInfo.setNickname(json.optString("NickName",""));
            userInfo.setPhotoFile(json.optString("PhotoFile",""));
            userInfo.setSignName(json.optString("SignName",""));
            // UsersTotalScore read through optInt and widened to long replaces the value set
            // above, so this is the score the user object keeps.
            userInfo.setScore((long) json.optInt("UsersTotalScore",0));
            userInfo.setState(json.optInt("State",0));
            userInfo.setCreateTime(json.optString("CreateTime",""));
            userInfo.setCreateUserId(json.optString("CreateUserID",""));
            userInfo.setToken(json.optString("Token",""));
            // UnGetScore is read as a long, 0 when absent.
            userInfo.setUnGetScore(json.optLong("UnGetScore",0));
            userInfo.setSurDays(json.optInt("SurDays",0));
            userInfo.setBlackEndTime(json.optString("BlackEndTime", ""));
            // IsQuanGuan and IsCardState default to -1, separating absent values from 0.
            userInfo.setUserType(json.optInt("IsQuanGuan", -1));
            userInfo.setLotteryState(json.optInt("IsCardState", -1));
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
		// Maps each comment element to a CommentItem in array order. Int fields default to -1
		// instead of 0, so a missing id or count can be told apart from a real 0.
		List commentList=new ArrayList();
		try {
			int i;
			for (i=0; i<json1.length(); i++) {
				JSONObject temp = json1.getJSONObject(i);
				CommentItem item=new CommentItem();
				// Level, nickname, avatar and like count come from the PostComment-prefixed keys,
				// while PostUserID goes to the author id.
				item.setVipLevel(temp.optInt("PostCommentUsersLevelID", -1));
				item.setAuthorId(temp.optInt("PostUserID", -1));
				item.setLiked(temp.optInt("IsZan", -1));
				System.out.println(temp.optInt("IsZan", -1));
				item.setContent(temp.optString("Content", ""));
				item.setContent(temp.optString("Content", ""));
				item.setReplyTime(temp.optString("CreateTime", ""));
				// Floor defaults to -1 when absent.
				item.setFloor(temp.optInt("Floor", -1));
				item.setReplyFlag(temp.optInt("IsReply", -1));
				item.setAvatarUrl(temp.optString("PostCommentPhotoFile", ""));
				item.setCommentId(temp.optInt("PostCommentID", -1));
				item.setPostId(temp.optInt("PostID", -1));
				item.setReadState(temp.optInt("ReadState", -1));
				// ReplyToUserId and ReplyToNickName keep -1 and an empty string when absent.
				item.setReplyToUserId(temp.optInt("ReplyToUserId", -1));
				item.setUsersId(temp.optInt("UsersID", -1));
				// Two user ids are kept: UsersID through setUsersId above, and PostCommentUserID
				// through setUserId here.
				item.setUserId(temp.optInt("PostCommentUserID", -1));
				item.setUsersLevelId(temp.optInt("UsersLevelID", -1));
				item.setNickName(temp.optString("PostCommentNickName", ""));
				item.setReplyToName(temp.optString("ReplyToNickName", ""));
				item.setLikeCount(temp.optInt("PostCommentZanCount", -1));
				item.setHighlight(temp.optInt("PostCommentIsAdminZan", -1));
				commentList.add(item);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return commentList;
	}

	public static List parsePostReplyList(JSONArray json) {
		// Maps each element to a PostReply in array order, with int fields defaulting to -1 as in
		// the comment parser.
		List replyList=new ArrayList();
		try {
			int i;
			for(i=0;i< json.length();i++){
				JSONObject o = json.getJSONObject(i);
				PostReply reply=new PostReply();
				reply.setContent(o.optString("Content", ""));
				reply.setPublishTime(o.optString("CreateTime", ""));
				// IsReply is stored as the reply type.
				reply.setType(o.optInt("IsReply", -1));
				reply.setAvatarUrl(o.optString("PostCommentPhotoFile", ""));
				System.out.println("获得图片"+o.optString("PostCommentPhotoFile", ""));
				reply.setId(o.optInt("PostCommentID", -1));
				reply.setPostId(o.optInt("PostID", -1));
				reply.setReadState(o.optInt("ReadState", -1));
				reply.setReplyToUserId(o.optInt("ReplyToUserId", -1));
				// The reply's user id and level come from the PostComment-prefixed keys.
				reply.setUserId(o.optInt("PostCommentUserID", -1));
				reply.setVipLevel(o.optInt("PostCommentUsersLevelID", -1));
				reply.setUserName(o.optString("PostCommentNickName", ""));
				reply.setTitle(o.optString("Title", ""));
				// ParentContent fills myComment and NewsTypeName fills the community, both empty
				// when absent.
				reply.setMyComment(o.optString("ParentContent", ""));
				reply.setCommunity(o.optString("NewsTypeName", ""));
				System.out.println(o.optString("PostCommentNickName", ""));
				replyList.add(reply);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return replyList;
	}

	public static List parseMatchGameList(JSONArray json) {
		
		// Builds one MatchSubprime per element in array order, stopping at the first element that
		// is not an object and keeping those already added.
		List lables=new ArrayList();
		try {
			int i;
			for(i=0;i < json.length();i++){
				JSONObject o = json.getJSONObject(i);
				MatchSubprime game=new MatchSubprime();
				game.setMatchLabelId(o.optInt("MatchLabelID", 0));
				game.setMatchGamesId(o.optInt("MatchGamesID", 0));
				game.setMatchEventId(o.optInt("MatchEventID", 0));
				// MatchRound fills the bureau field and MatchDate the match time, both as strings.
				game.setBureau(o.optString("MatchRound", ""));
				game.setMatchName(o.optString("MatchName", ""));
				game.setMatchTime(o.optString("MatchDate", ""));
				// CurInningID is stored as the game's inning id, defaulting to 0.
				game.setInningId(o.optInt("CurInningID", 0));
				game.setTeamAId(o.optInt("TeamAID", 0));
				game.setTeamALogo(o.optString("TeamAImage", ""));
				// Team names again come from the Code keys, as in parseGuessDetail.
				game.setTeamAName(o.optString("TeamACode", ""));
				game.setTeamAScore(o.optInt("TeamAScore", 0));
				game.setTeamBId(o.optInt("TeamBID", 0));
				game.setTeamBLogo(o.optString("TeamBImage", ""));
				game.setTeamBName(o.optString("TeamBCode", ""));
				game.setTeamBScore(o.optInt("TeamBScore", 0));
				game.setTeamAWinCount(o.optInt("TeamAWinCount", 0));
				game.setTeamAFailCount(o.optInt("TeamAFailCount", 0));
				game.setTeamATieCount(o.optInt("TeamATieCount", 0));
				// PayAttentionCount fills the attention count.
				game.setAttentionCount(o.optInt("PayAttentionCount", 0));
				game.setState(o.optInt("State", 0));
				// Video is kept as a URL string, empty when absent.
				game.setVideoUrl(o.optString("Video", ""));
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
		
		// Returns one GuessEvent per element, each carrying its own BetOption list.
		// GuessEventItemList is fetched before anything else in the loop, so an event lacking that
		// array throws and parsing stops, returning only the events already added.
		List guessEvents=new ArrayList();
		try {
			int i;
			for(i=0;i< json.length();i++){
				JSONObject o = json.getJSONObject(i);
				JSONArray array=o.getJSONArray("GuessEventItemList");
				GuessEvent event=new GuessEvent();
				// GuessEventID is kept as a string.
				event.setId(o.optString("GuessEventID",""));
				event.setTitle(o.optString("GuessEventTitle",""));
				event.setMatchEventId(o.optInt("MatchEventID",0));
				event.setMatchGamesId(o.optInt("MatchGamesID",0));
				event.setStartTime(o.optString("StartTime",""));
				event.setEndTime(o.optString("EndTime",""));
				// State defaults to -1 here, unlike the 0 used by the other State reads in this
				// class.
				event.setStatus(o.optInt("State", -1));
				event.setCreateUserId(o.optInt("CreateUserID",0));
				event.setCreateTime(o.optString("CreateTime",""));
				List guessOpts=new ArrayList();
				int j;
				for(j=0;j<array.length();j++){
					// The variable o is reused for each option object; this only works because
					// every event field was read from o above, before the inner loop. A read of an
					// event field placed after this loop would get it from the last option
					// instead.
					o=array.getJSONObject(j);
					BetOption option=new BetOption();
					option.setEventId(o.optString("GuessEventID",""));
					option.setId(o.optString("GuessEventItemID",""));
					// Odds are read as strings, so a numeric 1.5 becomes "1.5" and an absent one
					// an empty string.
					option.setOdds(o.optString("CurOdds",""));
					System.out.println(o.optInt("CurOdds",0));
					option.setDefaultOdds(o.optString("DefaultOdds",""));
					option.setMaxOdds(o.optString("MaxOdds", ""));
					option.setName(o.optString("ItemName",""));
					option.setMaxBet(o.optInt("MaxScore",0));
					option.setWinScore(o.optInt("WinScore",0));
					option.setThresholdValue(o.optInt("ThresholdValue",0));
					option.setSort(o.optInt("Sort",0));
					// UsersGuessCount and TotalGuessScore fill the option's sum and points, both 0
					// when absent.
					option.setSum(o.optInt("UsersGuessCount", 0));
					option.setPoints(o.optInt("TotalGuessScore", 0));
					guessOpts.add(option);
				}
				// Options keep their array order; Sort is copied but not used to reorder them.
				event.setBetOptions(guessOpts);
				guessEvents.add(event);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return guessEvents;
	}

	
	public static List parseTeamRankList(JSONArray json) {
		// Maps each element to a ScoreRecord; WinRate stays a string as delivered, while played,
		// wins, losses and draws come from the MatchCount keys.
		List records=new ArrayList();
		try {
			int i;
			for(i=0;i< json.length();i++){
				JSONObject o = json.getJSONObject(i);
				ScoreRecord detail = new ScoreRecord();
				detail.setTeamId(o.optInt("TeamID",0));
				detail.setTeamName(o.optString("TeamName", ""));
				detail.setWinRate(o.optString("WinRate", ""));
				detail.setPlayed(o.optInt("MatchCount", 0));
				detail.setWins(o.optInt("MatchCount_Win", 0));
				detail.setLosses(o.optInt("MatchCount_Fail", 0));
				detail.setDraws(o.optInt("MatchCount_Tie", 0));
				// TeamTotalScore fills the score, 0 when absent.
				detail.setScore(o.optInt("TeamTotalScore", 0));
				records.add(detail);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return records;
	}
	
	public static List parsePlayerKdaList(JSONArray json) {
		// Maps each element to an OrderRecord holding one player's line; KDA is copied as a
		// string, not computed from the kill, death and assist counts read beside it.
		List kdas=new ArrayList();
		try {
			int i;
			for(i=0;i< json.length();i++){
				JSONObject o = json.getJSONObject(i);
				OrderRecord record=new OrderRecord();
				record.setMemberId(o.optInt("MemberID", 0));
				record.setName(o.optString("MemberName", ""));
				record.setKda(o.optString("KDA", ""));
				record.setMatchCount(o.optInt("MatchCount", 0));
				record.setKills(o.optInt("KillCount", 0));
				// DieCount fills the deaths.
				record.setDeaths(o.optInt("DieCount", 0));
				record.setAssists(o.optInt("AssistCount", 0));
				kdas.add(record);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return kdas;
	}

	public static List parseTeamList(JSONArray json) {
		// Maps each element to a Team; the Abstract key supplies the description and PhotoFileName
		// the logo.
		List teamList=new ArrayList();
		try {
			int i;
			for(i=0;i< json.length();i++){
				JSONObject o = json.getJSONObject(i);
				Team team=new Team();
				team.setId(o.optInt("TeamID",0));
				team.setName(o.optString("TeamName", ""));
				team.setCode(o.optString("TeamCode", ""));
				team.setDescription(o.optString("Abstract", ""));
				team.setLogo(o.optString("PhotoFileName", ""));
				team.setSponsor(o.optString("Sponsor", ""));
				teamList.add(team);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return teamList;
	}

	public static List parseMemberList(JSONArray json) {
		// Maps each element to a Member; PhotoFileName fills the head image and IconFile the hero
		// image.
		List members=new ArrayList();
		try {
			int i;
			for(i=0;i< json.length();i++){
				JSONObject o = json.getJSONObject(i);
				Member member=new Member();
				member.setMemberId(o.optInt("MemberID", 0));
				member.setName(o.optString("MemberName", ""));
				member.setHeadImage(o.optString("PhotoFileName", ""));
				// MemberRoleName fills the position.
				member.setPosition(o.optString("MemberRoleName", ""));
				member.setHeroImage(o.optString("IconFile", ""));
				members.add(member);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return members;
	}

	public static List parseNewsSummaryList(JSONArray json) {
		// Builds a NewsSummary per element, reading a subset of the keys parseNewsList reads, with
		// the same defaults for those keys.
		List feeds=new ArrayList();
		try {
			int i;
			for (i=0;i< json.length();i++) {
				JSONObject o = json.getJSONObject(i);
				NewsSummary news=new NewsSummary();
				news.setId(o.optInt("NewsID", 0));
				news.setType(o.optInt("NewsTypeID",0));
				news.setTitle(o.optString("Title",""));
				news.setIntroduction(o.optString("Introduction", ""));
				news.setLabel(o.optString("Label", ""));
				news.setImagePath(o.optString("PhotoFileName", ""));
				news.setSource(o.optString("Source", ""));
				news.setPublishTime(o.optString("CreateTime", ""));
				news.setPraiseCount(o.optInt("ZanCount", 0));
				news.setCommentCount(o.optInt("CommentCount", 0));
				news.setCollectState(o.optInt("UserCollect", 0));
				news.setShareCount(o.optInt("UserShareCount", 0));
				news.setState(o.optInt("State", 0));
				feeds.add(news);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return feeds;
	}

	public static List parseMemberMatchList(JSONArray json) {
		// Builds one MatchDetail per element, each with MatchPlayerRecord entries from its "list"
		// array. The array is fetched first, so an element without it stops parsing and returns
		// the details already added.
		List matchs=new ArrayList();
		try {
			int i;
			for(i=0;i< json.length();i++){
				JSONObject o = json.getJSONObject(i);
				JSONArray array=o.getJSONArray("list");
				MatchDetail detail=new MatchDetail();
				detail.setMemberId(o.optInt("MemberID",0));
				detail.setMemberName(o.optString("MemberName",""));
				// MatchRound fills the match name here, while MatchDate fills the time.
				detail.setMatchName(o.optString("MatchRound", ""));
				detail.setMatchTime(o.optString("MatchDate", ""));
				detail.setTeamAName(o.optString("TeamAName", ""));
				detail.setTeamBName(o.optString("TeamBName", ""));
				detail.setMatchGamesId(o.optInt("MatchGamesID",0));
				List records=new ArrayList();
				int j;
				for(j=0;j<array.length();j++){
					// o is reused for each record; the detail fields above must be read before
					// this loop, since afterwards o refers to the last record, not the match.
					o=array.getJSONObject(j);
					// MatchPlayerRecord takes nine positional values: inning id, role name, hero
					// icons, KDA string, kills, deaths, assists, MVP and IsWin; each missing key
					// gives 0 or an empty string.
					MatchPlayerRecord record=new MatchPlayerRecord(o.optInt("MatchGamesInningID",0),o.optString("MemberRoleName",""),
							    o.optString("HreoIconFiles", ""),o.optString("KDA", ""),o.optInt("KillCount", 0),
							    o.optInt("DieCount",0),o.optInt("AssistCount",0),o.optInt("MVP",0),o.optInt("IsWin",0));
					records.add(record);
				}
				detail.setPlayers(records);
				matchs.add(detail);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	return matchs;
	}

	public static List parseGuessOddsList(JSONArray json) {
		// Maps each element to a QuizItem carrying three default odds, three current odds and the
		// user's own bet odds from Odds1 to Odds3, all read as doubles that become 0.0 when
		// absent.
		List records=new ArrayList();
		try {
			DecimalFormat format=new DecimalFormat(".00");
			int i;
			for(i=0;i< json.length();i++){
				JSONObject o = json.getJSONObject(i);
				QuizItem item=new QuizItem();
				item.setGuessId(o.optInt("GuessID", 0));
				item.setTeamAId(o.optInt("TeamAID", 0));
				item.setTeamALogo(o.optString("TeamAImage", ""));
				item.setTeamAName(o.optString("TeamACode", ""));
				item.setTeamBId(o.optInt("TeamBID", 0));
				item.setTeamBLogo(o.optString("TeamBImage", ""));
				item.setTeamBName(o.optString("TeamBCode", ""));
				item.setWinScore(o.optInt("WinScore", 0));
				item.setFailScore(o.optInt("FailScore", 0));
				item.setTieScore(o.optInt("TieScore", 0));
				// DefaultOdds1, 2 and 3 fill home, draw and away odds in that order, and CurOdds1
				// to 3 fill the Alt variants in the same order.
				item.setHomeOdds(o.optDouble("DefaultOdds1", 0));
				item.setDrawOdds(o.optDouble("DefaultOdds2", 0));
				item.setAwayOdds(o.optDouble("DefaultOdds3", 0));
				item.setHomeOddsAlt(o.optDouble("CurOdds1", 0));
				item.setDrawOddsAlt(o.optDouble("CurOdds2", 0));
				item.setAwayOddsAlt(o.optDouble("CurOdds3", 0));
				item.setMaxBet(o.optInt("MaxValue", 0));
				// MinValue is read here as the minimum bet; parseGuessDetail does not read it.
				item.setMinBet(o.optInt("MinValue", 0));
				item.setMatchEventId(o.optInt("MatchEventID", 0));
				item.setMatchGamesId(o.optInt("MatchGamesID", 0));
				item.setMatchName(o.optString("MatchName", ""));
				item.setMatchTime(o.optString("MatchDate",""));
				item.setStartTime(o.optString("StartTime",""));
				item.setDeadline(o.optString("EndTime", ""));
				item.setState(o.optInt("State", 0));
				// IsGuessTie defaults to 10, matching parseGuessDetail.
				item.setNoDrawFlag(o.optInt("IsGuessTie", 10));
				item.setBetTeamId(o.optInt("UsersGuessTeamID", 0));
				item.setBetResult(o.optInt("UsersGuessResult", 0));
				item.setResult(o.optInt("Result", 0));
				item.setOddsType(o.optInt("IsUseDefaultOdds", 0));
				item.setBetHomeOdds(o.optDouble("Odds1", 0));
				item.setBetDrawOdds(o.optDouble("Odds2", 0));
				item.setBetAwayOdds(o.optDouble("Odds3", 0));
				// JSON keys are case-sensitive, so this reads only payAttectionCount exactly as
				// spelled; parseMatchGameList reads PayAttentionCount.
				item.setAttentionCount(o.optInt("payAttectionCount", 0));
				records.add(item);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return records;
	}

	public static List parseGuessRecordList(JSONArray json) {
		// Maps each element to a GuessRecord with a single default and current odds value, unlike
		// the three-way odds in parseGuessOddsList. The user's bet comes from GuessTeamID,
		// GuessScore, GuessOdds and IncomeScore.
		List records=new ArrayList();
		try {
			int i;
			for (i=0;i< json.length();i++) {
				JSONObject o = json.getJSONObject(i);
				GuessRecord record=new GuessRecord();
				record.setTeamAId(o.optInt("TeamAID", 0));
				record.setTeamALogo(o.optString("TeamAImage", ""));
				record.setTeamAName(o.optString("TeamACode", ""));
				record.setTeamBId(o.optInt("TeamBID", 0));
				record.setTeamBLogo(o.optString("TeamBImage", ""));
				record.setTeamBName(o.optString("TeamBCode", ""));
				record.setWinScore(o.optInt("WinScore", 0));
				record.setFailScore(o.optInt("FailScore", 0));
				record.setTieScore(o.optInt("TieScore", 0));
				record.setDefaultOdds(o.optDouble("DefaultOdds", 0));
				record.setCurOdds(o.optDouble("CurOdds", 0));
				record.setMaxBet(o.optInt("MaxValue", 0));
				record.setMatchEventId(o.optInt("MatchEventID", 0));
				record.setMatchGamesId(o.optInt("MatchGamesID", 0));
				record.setMatchTime(o.optString("MatchDate",""));
				record.setStartTime(o.optString("StartTime", ""));
				record.setEndTime(o.optString("EndTime", ""));
				record.setState(o.optInt("State", 0));
				// GuessTeamID fills the bet team id, while UsersGuessTeamID, read below, fills a
				// separate field.
				record.setBetTeamId(o.optInt("GuessTeamID", 0));
				record.setGuessResult(o.optInt("GuessResult", 0));
				record.setBetPoints(o.optInt("GuessScore", 0));
				record.setOdds(o.optDouble("GuessOdds", 0));
				record.setProfit(o.optInt("IncomeScore", 0));
				record.setStageProperty(o.optString("StageProperty",""));
				record.setResult(o.optInt("Result", 0));
				record.setStageProperty(o.optString("StageProperty",""));
				record.setUsersGuessTeamId(o.optInt("UsersGuessTeamID", 0));
				record.setTeamAScore(o.optInt("TeamAWinCount", 0));
				record.setTeamBScore(o.optInt("TeamAFailCount", 0));
				records.add(record);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return records;
	}

	public static List parseUserGuessList(JSONArray json) {
		// Maps each element to a BetStatistic; NewUsersGuessId becomes a string guess id and
		// CurOdds is kept as text.
		List guessLists=new ArrayList();
		try {
			int i;
			for (i=0;i< json.length();i++) {
				JSONObject o = json.getJSONObject(i);
				BetStatistic statistic=new BetStatistic();
				statistic.setCreateUserId(o.optInt("CreateUserID",0));
				statistic.setGuessId(o.optString("NewUsersGuessId",""));
				statistic.setMatchTime(o.optString("MatchDate",""));
				statistic.setProfitPoints(o.optInt("IncomeScore",0));
				statistic.setBetPoints(o.optInt("GuessScore",0));
				statistic.setOdds(o.optString("CurOdds",""));
				statistic.setBetOption(o.optString("ItemName",""));
				// GuessEventTitle is stored through setScore.
				statistic.setScore(o.optString("GuessEventTitle",""));
				// Team names come from TeamCodeA and TeamCodeB, a different key order from the
				// TeamACode keys used by the match parsers.
				statistic.setTeamAName(o.optString("TeamCodeA",""));
				statistic.setTeamBName(o.optString("TeamCodeB",""));
				statistic.setState(o.optInt("State",0));
				statistic.setResult(o.optInt("Result",0));
				guessLists.add(statistic);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return guessLists;
	}

	public static List parseStagePropertyList(JSONArray json) {
		// Maps each element to a PropItem field by field, with 0 or empty-string defaults.
		List propertys=new ArrayList();
		try {
			int i;
			for (i=0;i< json.length();i++) {
				JSONObject o = json.getJSONObject(i);
				PropItem item=new PropItem();
				item.setId(o.optInt("StagePropertyID", 0));
				item.setName(o.optString("StagePropertyName", ""));
				item.setLevel(o.optInt("Level", 0));
				item.setResult1(o.optString("Result1", ""));
				item.setResult2(o.optString("Result2", ""));
				item.setExchangeTypeId(o.optInt("ExchangeTypeID", 0));
				item.setLabel(o.optString("Label", ""));
				item.setDescription(o.optString("Detail", ""));
				item.setImagePath(o.optString("PhotoFileName", ""));
				item.setState(o.optInt("State", 0));
				item.setCreateTime(o.optString("CreateTime", ""));
				item.setCreateUserId(o.optInt("CreateUserID", 0));
				item.setUpdateTime(o.optString("UpdateTime", ""));
				item.setUpdateUserId(o.optInt("UpdateUserID", 0));
				item.setCount(o.optInt("Count", 0));
				item.setPropType(o.optInt("StagePropertyType", 0));
				item.setScore(o.optInt("Score", 0));
				item.setWinState(o.optInt("WinState", 0));
				// A negative UsersOwnCount is clamped to 0, so -3 becomes 0 while 5 stays 5; an
				// absent key also gives 0. The key is read twice, once for the test and once for
				// the value.
				item.setOwnCount(o.optInt("UsersOwnCount", 0) < 0 ? 0 : o.optInt("UsersOwnCount", 0));
				propertys.add(item);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return propertys;
}

	public static List  parsePrizeList(JSONArray json) {
		// Maps each element to a Prize; HistoryId is kept as a string, and WinningDate fills the
		// time.
		List prizes=new ArrayList();
		try {
			int i;
			for (i=0;i< json.length();i++) {
				JSONObject o = json.getJSONObject(i);
				Prize prize=new Prize();
				prize.setPrizeId(o.optInt("PrizeId", 0));
				prize.setHistoryId(o.optString("HistoryId",""));
				prize.setName(o.optString("PrizeName", ""));
				prize.setTime(o.optString("WinningDate", ""));
				prize.setState(o.optInt("State", 0));
				prize.setImage(o.optString("PrizePhoto", ""));
				prize.setUserId(o.optInt("UsersID", 0));
				// IsProp and Type default to 0 when absent.
				prize.setIsProp(o.optInt("IsProp", 0));
				prize.setType(o.optInt("Type", 0));
				prizes.add(prize);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return prizes;
	}

	public static List parseMatchInningList(JSONArray json) {
		// Builds one MatchInning per element with its InningPlayer list. Each element's "list"
		// array is fetched before the inning is created, so an inning without it stops parsing and
		// is not added.
		List inningList=new ArrayList();
		try {
			int i;
			for (i=0; i<json.length(); i++) {
				JSONObject obj = json.getJSONObject(i);
				JSONArray json1 = obj.getJSONArray("list");
				MatchInning inning=new MatchInning();
				inning.setInningNo(obj.optInt("InningNumber", 0));
				inning.setInningId(obj.optInt("MatchGamesInningID", 0));
				inning.setState(obj.optInt("State", 0));
				inning.setWinTeamName(obj.optString("WinTeamName", ""));
				// BanAHeroA and BanBHeroB are copied as single strings into the team A and team B
				// pics; no splitting happens here.
				inning.setTeamAPics(obj.optString("BanAHeroA", ""));
				inning.setTeamBPics(obj.optString("BanBHeroB", ""));
				int j;
				List bpList=new ArrayList();
				for (j = 0; j < json1.length(); j++) {
					JSONObject object = json1.getJSONObject(j);
					// InningPlayer takes the same four positional values as GamePlayer in
					// parseInningDetail: name, team id, icon file and role name.
					InningPlayer player=new InningPlayer(object.optString("MemberName", ""), object.optInt("TeamID", 0),object.optString("IconFile", ""),object.optString("MemberRoleName", ""));
					bpList.add(player);
				}
				inning.setPlayers(bpList);
				inningList.add(inning);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return inningList;
	}

	public static List parseMatchList(JSONArray json) {
		// Maps each element to a Match; Abstract fills the description, and MatchLabelID is the
		// same key parseMatchLabelList reads as a label id.
		List matchs=new ArrayList();
		try {
			int i;
			for(i=0;i < json.length();i++){
				JSONObject o = json.getJSONObject(i);
				Match match=new Match();
				match.setMatchId(o.optInt("MatchID", 0));
				match.setName(o.optString("MatchName", ""));
				match.setSort(o.optInt("Sort", 0));
				match.setDescription(o.optString("Abstract", ""));
				match.setCountryId(o.optInt("CountryID", 0));
				match.setState(o.optInt("State", 0));
				match.setCreateTime(o.optString("CreateTime", ""));
				match.setCreateUserId(o.optInt("CreateUserID", 0));
				match.setUpdateTime(o.optString("UpdateTime", ""));
				match.setUpdateUserId(o.optInt("UpdateUserID", 0));
				match.setMatchLabelId(o.optInt("MatchLabelID", 0));
				matchs.add(match);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return matchs;
	}

	public static List parseRankingList(JSONArray json) {
		// Maps each element to a RankingEntry; RowNumber gives the rank as delivered, not computed
		// from list position, and UsersTotalScore is read with optLong.
		List rankings=new ArrayList();
		try {
			int i;
			for(i=0;i< json.length();i++){
				JSONObject o = json.getJSONObject(i);
				RankingEntry rank=new RankingEntry();
				rank.setRank(o.optInt("RowNumber", 0));
				System.out.println("排名"+o.optInt("RowNumber", 0));
				rank.setVipLevel(o.optInt("UsersLevelID", 0));
				System.out.println("用户等级"+o.optInt("UsersLevelID", 0));
				rank.setUserName(o.optString("UserName", ""));
				System.out.println("用户名"+o.optString("UserName", ""));
				// NickName fills the display name, while UserName goes to a separate field.
				rank.setName(o.optString("NickName", ""));
				System.out.println("昵称"+o.optString("NickName", ""));
				rank.setAvatarUrl(o.optString("PhotoFile", ""));
				System.out.println("文件路径"+o.optString("PhotoFile", ""));
				rank.setPoints(o.optLong("UsersTotalScore", 0));
				System.out.println("积分"+o.optLong("UsersTotalScore", 0));
				rankings.add(rank);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rankings;
	}
}
