/*
 * Feeds hand-written JSON to the static parse methods of MatchJsonParser and checks the model
 * objects they return. One test covers flat and wrapped lists and how a bad entry ends a list.
 * Another covers the signed-in user reply, which fills the shared MyApplication.userInfo in place
 * and also sets MyApplication.displayHeight. The rest cover lists nested inside items, appending
 * to a caller's list, and the default or clamped values written when fields are absent or out of
 * range.
 */
package com.SelnoRel.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.SelnoRel.activity.MyApplication;
import com.SelnoRel.model.BetOption;
import com.SelnoRel.model.BroadcastInfo;
import com.SelnoRel.model.CommentItem;
import com.SelnoRel.model.GamePlayer;
import com.SelnoRel.model.GuessEvent;
import com.SelnoRel.model.MatchSubprime;
import com.SelnoRel.model.MemberLevel;
import com.SelnoRel.model.News;
import com.SelnoRel.model.NewsType;
import com.SelnoRel.model.PropItem;
import com.SelnoRel.model.QuizItem;
import com.SelnoRel.model.UserInfo;
import com.SelnoRel.util.MatchJsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The parsing of each reply kind: lists, wrapped lists, the signed-in user, nested lists, and the defaults the parser applies. */
@RunWith(RobolectricTestRunner.class)
public class MatchJsonParserTest {

	@Test
	public void listRepliesKeepTheItemsBeforeABadOneAndDefaultMissingFields() throws Exception {
		// The array holds a full item, an empty object, a bare number and a partial item; only two
		// items come back, so the bare number ends the parse and the partial item after it is
		// dropped.
		List news = MatchJsonParser.parseNewsList(new JSONArray(
				"[{\"NewsID\":7,\"Title\":\"开门红\",\"CreateTime\":\"2015/03/08 14:05:00\",\"ZanCount\":4,\"UserCollect\":1},{},5,{\"NewsID\":9}]"));
		assertEquals(2, news.size());
		News first = (News) news.get(0), empty = (News) news.get(1);
		assertEquals(7, first.getNewsId());
		assertEquals("开门红", first.getTitle());
		assertEquals("2015/03/08 14:05:00", first.getPublishTime());
		assertEquals(4, first.getPraiseCount());
		assertEquals(1, first.getCollectState());
		// The empty object yields 0 for numbers and an empty string for text.
		assertEquals(0, empty.getNewsId());
		assertEquals("", empty.getTitle());
		// A null array gives an empty list, not null.
		assertTrue(MatchJsonParser.parseNewsList(null).isEmpty());

		// a list wrapped in {"list": [...]}; without "list" nothing comes back
		NewsType type = (NewsType) MatchJsonParser.parseNewsTypeList(
				new JSONObject("{\"list\":[{\"NewsTypeID\":3,\"TType\":1,\"NewsTypeName\":\"深度\"}]}")).get(0);
		assertEquals(3, type.getId());
		assertEquals(1, type.getType());
		assertEquals("深度", type.getName());
		assertTrue(MatchJsonParser.parseNewsTypeList(new JSONObject("{}")).isEmpty());

		// The team code fields feed the team name getters.
		MatchSubprime game = (MatchSubprime) MatchJsonParser.parseMatchGameList(new JSONArray(
				"[{\"MatchGamesID\":5,\"TeamACode\":\"XH\",\"TeamBCode\":\"LT\",\"TeamAScore\":2,\"MatchDate\":\"2015/03/08 19:30:00\",\"PayAttentionCount\":1,\"State\":2}]")).get(0);
		assertEquals(5, game.getMatchGamesId());
		assertEquals("XH", game.getTeamAName());
		assertEquals("LT", game.getTeamBName());
		assertEquals(2, game.getTeamAScore());
		assertEquals("2015/03/08 19:30:00", game.getMatchTime());
		assertEquals(1, game.getAttentionCount());
		assertEquals(2, game.getState());
	}

	@Test
	public void currentUserReplyFillsTheSharedUserInPlace() throws Exception {
		// Cleared first so this parse creates the shared user; the second parse then updates that
		// same object.
		MyApplication.userInfo = null;
		UserInfo user = MatchJsonParser.parseCurrentUser(new JSONObject(
				"{\"UsersID\":12,\"UsersTotalScore\":5000,\"OpenID\":\"oid\",\"BlackEndTime\":\"2030/01/01 12:00\",\"IsQuanGuan\":1}"));
		assertSame(user, MyApplication.userInfo);
		assertEquals("12", user.getUserId());
		// No UsersLevelID is sent, yet the level reads 2; the second reply, which carries
		// UsersLevelID 5, overrides it.
		assertEquals(2, user.getLevelId());
		assertEquals(5000, user.getScore());
		assertEquals("oid", user.getOpenId());
		assertEquals("2030/01/01 12:00", user.getBlackEndTime());
		assertEquals(1, user.getUserType());
		// IsQuanGuan 1 sets both the user type and MyApplication.displayHeight to 1; the second
		// reply lacks it and both go back to -1.
		assertEquals(1, MyApplication.displayHeight);
		// Without IsCardState the lottery state is -1; the second reply's IsCardState 1 sets it to
		// 1.
		assertEquals(-1, user.getLotteryState());

		UserInfo again = MatchJsonParser.parseCurrentUser(new JSONObject(
				"{\"UsersID\":12,\"UsersLevelID\":5,\"UnGetScore\":30,\"IsCardState\":1}"));
		// A field absent from a later reply is reset to its default rather than kept, as the user
		// type shows.
		assertSame(user, again);
		assertEquals(5, user.getLevelId());
		assertEquals(30, user.getUnGetScore());
		assertEquals(1, user.getLotteryState());
		assertEquals(-1, user.getUserType());
		assertEquals(-1, MyApplication.displayHeight);
		// A null object gives null here rather than an empty model.
		assertNull(MatchJsonParser.parseGuessDetail(null));
	}

	@Test
	public void nestedListsCarryTheirItems() throws Exception {
		BroadcastInfo inning = MatchJsonParser.parseInningDetail(new JSONObject(
				"{\"InningNumber\":2,\"GamesCount\":3,\"list\":[{\"MemberName\":\"阿光\",\"TeamID\":1},{\"MemberName\":\"小雷\",\"TeamID\":2}]}"));
		assertEquals(2, inning.getInningNumber());
		assertEquals(3, inning.getGamesCount());
		List<GamePlayer> players = inning.getPlayers();
		assertEquals(2, players.size());
		assertEquals("小雷", players.get(1).getPlayerName());
		// TeamID is read into the player id.
		assertEquals(2, players.get(1).getPlayerId());
		// Without a list the inning detail is null, not an inning with no players.
		assertNull(MatchJsonParser.parseInningDetail(new JSONObject("{\"InningNumber\":2}")));

		GuessEvent event = (GuessEvent) MatchJsonParser.parseGuessEventList(new JSONArray(
				"[{\"GuessEventTitle\":\"一血\",\"GuessEventItemList\":[{\"GuessEventItemID\":\"11\",\"ItemName\":\"星火\",\"CurOdds\":\"1.50\",\"MaxScore\":500},"
						+ "{\"GuessEventItemID\":\"12\",\"ItemName\":\"雷霆\",\"CurOdds\":2}]}]")).get(0);
		assertEquals("一血", event.getTitle());
		// An event with no status field reads -1.
		assertEquals(-1, event.getStatus());
		assertEquals(2, event.getBetOptions().size());
		BetOption first = event.getBetOptions().get(0);
		assertEquals("11", first.getId());
		assertEquals("星火", first.getName());
		// Odds keep the reply's text: "1.50" keeps its trailing zero, while the number 2 reads
		// back as "2".
		assertEquals("1.50", first.getOdds());
		assertEquals(500, first.getMaxBet());
		assertEquals("2", event.getBetOptions().get(1).getOdds());

		// levels are appended to the caller's list; a level without its privilege list ends the parse
		List levels = new ArrayList();
		levels.add("kept");
		MatchJsonParser.parseUsersLevelPriceList(new JSONArray(
				"[{\"UsersLevelID\":3,\"UsersLevelName\":\"黄金\",\"Period\":30,\"RealMoney\":10,\"list\":[{\"Score\":50,\"ScoreTypeName\":\"签到\"}]},{\"UsersLevelID\":4}]"), levels);
		// The list ends with the original "kept" entry plus one level; the second level has no
		// privilege list, so it is not appended.
		assertEquals(2, levels.size());
		MemberLevel level = (MemberLevel) levels.get(1);
		assertEquals(3, level.getLevelId());
		assertEquals("黄金", level.getLevelName());
		assertEquals(30, level.getDays());
		assertEquals(10, level.getPrice());
	}

	@Test
	public void defaultsAndClampsMarkAbsentOrBadValues() throws Exception {
		List props = MatchJsonParser.parseStagePropertyList(new JSONArray(
				"[{\"StagePropertyID\":1,\"UsersOwnCount\":-3},{\"StagePropertyID\":2,\"UsersOwnCount\":5},{\"StagePropertyID\":3}]"));
		// A negative own count clamps to 0, and a missing one defaults to 0.
		assertEquals(0, ((PropItem) props.get(0)).getOwnCount());
		assertEquals(5, ((PropItem) props.get(1)).getOwnCount());
		assertEquals(0, ((PropItem) props.get(2)).getOwnCount());

		// IsGuessTie is 10 when absent; IsUseDefaultOdds 1 shows the default odds, else the current ones
		List quiz = MatchJsonParser.parseGuessOddsList(new JSONArray(
				"[{\"GuessID\":1,\"DefaultOdds1\":1.85,\"CurOdds1\":2.1},{\"GuessID\":2,\"IsGuessTie\":0,\"IsUseDefaultOdds\":1,\"DefaultOdds1\":1.85,\"CurOdds1\":2.1}]"));
		QuizItem current = (QuizItem) quiz.get(0), byDefault = (QuizItem) quiz.get(1);
		assertEquals(10, current.getNoDrawFlag());
		assertEquals(0, byDefault.getNoDrawFlag());
		// The first item has no IsUseDefaultOdds and shows CurOdds1 2.1; the second sets it to 1
		// and shows DefaultOdds1 1.85. A delta of 0 demands exact equality.
		assertEquals(2.1, current.getDisplayOddsA(), 0);
		assertEquals(1.85, byDefault.getDisplayOddsA(), 0);

		// An empty object gives -1 for the id and like count, but an empty string for the
		// nickname.
		CommentItem comment = (CommentItem) MatchJsonParser.parsePostCommentList(new JSONArray("[{}]")).get(0);
		assertEquals(-1, comment.getCommentId());
		assertEquals(-1, comment.getLikeCount());
		assertEquals("", comment.getNickName());
	}
}
