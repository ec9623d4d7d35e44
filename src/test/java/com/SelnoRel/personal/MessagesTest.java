/*
 * Checks MessageActivity's two tabs and the reply screen MessageLevaeActivity against the Backend
 * server, reusing the text helpers of MyFollowsTest. The first test walks both tabs, opens a reply
 * from the comments tab and sends two replies. The second builds the reply screen directly from a
 * Post extra and signs in with a banned openid. The h1200dp qualifier gives a tall screen, so more
 * list rows get laid out for getChildAt to find.
 */
package com.SelnoRel.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.SelnoRel.Backend;
import com.SelnoRel.activity.MyApplication;
import com.SelnoRel.activity.R;
import com.SelnoRel.activity.personal.MessageActivity;
import com.SelnoRel.activity.personal.MessageLevaeActivity;
import com.SelnoRel.model.Post;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** My messages (both tabs) and answering a reply, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class MessagesTest {

	@Before
	public void setUp() throws Exception {
		Backend.start();
	}

	@After
	public void tearDown() {
		Backend.stop();
	}

	/**
	 * Matches only the newest toast, exactly; it does not reset the toasts, so an older identical
	 * toast also satisfies it.
	 */
	static void awaitToast(String text) {
		Backend.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void bothTabsListAndAReplyIsAnswered() {
		System.setProperty("qq.openid", "demo-openid");
		Backend.signIn();
		Activity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
		// The comments tab is shown first, so its reply text appears without a tab click.
		MyFollowsTest.awaitText(messages, "确实，第二局打得漂亮");
		assertTrue(MyFollowsTest.texts(messages).contains("回复我的评论:这场比赛太精彩了"));

		messages.findViewById(R.id.layout_message_mypost).performClick();
		MyFollowsTest.awaitText(messages, "我觉得星火稳赢");
		assertTrue(MyFollowsTest.texts(messages).contains("理性讨论，支持自己的主队"));
		// Switching tabs replaces the rows, so the comment reply is gone from the screen.
		assertFalse(MyFollowsTest.texts(messages).contains("确实，第二局打得漂亮"));

		messages.findViewById(R.id.layout_message_mycomment).performClick();
		MyFollowsTest.awaitText(messages, "确实，第二局打得漂亮");
		ListView rows = ((PullToRefreshListView) messages.findViewById(R.id.listview_message)).getRefreshableView();
		// Header views take the first positions in the list, so the first reply row sits at
		// position first.
		int first = rows.getHeaderViewsCount();
		rows.performItemClick(rows.getChildAt(first), first, first);
		Activity reply = Backend.next(messages);
		EditText input = (EditText) reply.findViewById(R.id.et_post_detail);
		assertEquals("@路人甲", input.getHint().toString());

		reply.findViewById(R.id.btn_post_send).performClick();
		// Empty input is refused at once, so the toast is checked without waiting.
		assertEquals("输入内容为空", ShadowToast.getTextOfLatestToast());
		// The day's first reply earns points (code 3003): the user is marked as having unclaimed score.
		input.requestFocus();
		input.setText("谢谢支持");
		reply.findViewById(R.id.btn_post_send).performClick();
		Backend.await(() -> MyApplication.userInfo.hasUnclaimedScore());
		input.setText("再补充一句");
		reply.findViewById(R.id.btn_post_send).performClick();
		awaitToast("回复成功");
		// A later reply gets the plain success toast, and the input is cleared.
		assertEquals("", input.getText().toString());
	}

	@Test
	public void aBannedUserCannotReply() {
		System.setProperty("qq.openid", "banned-openid");
		Backend.signIn();
		// A Post built in the test with a post id, a comment id and a nickname is enough for the
		// screen to start and attempt a send.
		Post post = new Post();
		post.setPostId(1);
		post.setCommentId(5);
		post.setNickName("路人甲");
		Intent intent = new Intent().putExtra("post", post);
		Activity reply = Robolectric.buildActivity(MessageLevaeActivity.class, intent).setup().get();
		((EditText) reply.findViewById(R.id.et_post_detail)).setText("灌水");
		reply.findViewById(R.id.btn_post_send).performClick();
		assertEquals("您的账户处于封禁状态，如有疑问请联系管理员！", ShadowToast.getTextOfLatestToast());
	}
}
