/*
 * Exercises PostDetailActivity for one depth post against the Backend server. Each test signs in
 * with its own openid, so the server answers with a different user's state. open() goes through
 * InformationActivity and the depth list, and keeps the started activity in post. The other
 * helpers read views, wait for toasts and accept confirm dialogs. The toast wait resets the shadow
 * toast afterwards, so the next wait cannot match the same text twice.
 */
package com.SelnoRel.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.SelnoRel.Backend;
import com.SelnoRel.activity.MyApplication;
import com.SelnoRel.activity.R;
import com.SelnoRel.activity.information.InformationActivity;
import com.SelnoRel.activity.information.PostDetailActivity;
import com.SelnoRel.util.PullToRefreshView;

import java.net.URL;
import java.net.URLEncoder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** A depth post opened from the news tab: likes, circle joining, collect, comments and replies, paging and sharing. */
@RunWith(RobolectricTestRunner.class)
public class PostDetailTest {
	/**
	 * Set only by open(); every test must call open before touching it.
	 */
	private PostDetailActivity post;

	@Before
	public void setUp() throws Exception {
		Backend.start();
	}

	@After
	public void tearDown() {
		Backend.stop();
	}

	/** Signs in as the QQ identity given and opens "新版本中单出装推荐" (circle 攻略交流) from the depth tab. */
	private void open(String openId) {
		// The openid is set before Backend.signIn, and each test passes a different value, so
		// likes, collects and comments are checked as different users.
		System.setProperty("qq.openid", openId);
		Backend.signIn();
		InformationActivity news = Robolectric.buildActivity(InformationActivity.class).setup().get();
		// The type buttons appear only once the types load, so clicking before this wait would hit
		// a null view.
		Backend.await(() -> news.findViewById(3) != null);
		news.findViewById(3).performClick();
		// Waits until the depth list holds more than two rows, so the click on row 1 lands on a
		// loaded row.
		Backend.await(() -> news.findViewById(R.id.xlv_info_depth) != null
				&& ((ListView) news.findViewById(R.id.xlv_info_depth).findViewById(android.R.id.list)).getCount() > 2);
		shadowOf((ListView) news.findViewById(R.id.xlv_info_depth).findViewById(android.R.id.list)).performItemClick(1);
		post = Backend.next(news);
		Backend.await(() -> text(R.id.post_detail_title).equals("新版本中单出装推荐"));
	}

	private String text(int id) {
		return ((TextView) post.findViewById(id)).getText().toString();
	}

	private void await(String toast) {
		Backend.await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
		// Resetting means a later wait for the same text, such as a second 点赞成功, needs a new toast
		// instead of matching the old one.
		ShadowToast.reset();
	}

	/** Answers yes on the confirm dialog, after checking what it asks. */
	private void confirm(String question) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(Backend.texts(dialog.getWindow().getDecorView()).contains(question));
		// btn_exit_yes is the accept button of the yes/no dialog that the like, collect and
		// purchase prompts share.
		dialog.findViewById(R.id.btn_exit_yes).performClick();
	}

	@Test
	public void likeJoinsTheCircleThenSpendsLikeCardsThenPoints() {
		open("test-openid");
		View like = post.findViewById(R.id.post_detail_dianzan);
		like.performClick();
		// A user outside the circle is first asked to join. Accepting only joins, so the like
		// itself needs a second tap.
		confirm("加入圈子才能点赞，是否加入？");
		await("加入圈子成功!");
		like.performClick();
		await("点赞成功");
		// One like raises the count to 13; the two card likes below bring it to 15, one per like.
		assertEquals("13", text(R.id.post_detail_zanshu));
		for (int card = 0; card < 2; card++) {
			like.performClick();
			confirm("继续点赞需要消耗点赞卡，是否使用点赞卡？");
			await("点赞成功");
		}
		assertEquals("15", text(R.id.post_detail_zanshu));
		// A third card like is answered by a second dialog offering to buy with 2500 points. It
		// opens after a request, so it is awaited before it is confirmed.
		like.performClick();
		confirm("继续点赞需要消耗点赞卡，是否使用点赞卡？");
		Backend.await(() -> ShadowDialog.getLatestDialog().isShowing()
				&& Backend.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("是否用2500积分购买？"));
		confirm("是否用2500积分购买？");
		await("点赞成功");
	}

	@Test
	public void replyCommentCollectPageAndShare() throws Exception {
		// Seeds one comment on the post straight through the server API before the activity opens,
		// so the list starts with exactly one row to reply to.
		new URL(Backend.server.url() + "/api/Service.aspx?cmd=add_post_comment&Type=1&ObjectId=3&UsersID=4&content=" + URLEncoder.encode("求出装顺序", "UTF-8"))
				.openStream().close();
		open("demo-openid");
		EditText input = (EditText) post.findViewById(R.id.et_post_detail);
		shadowOf(post).setCurrentFocus(input);
		ListView comments = (ListView) post.findViewById(R.id.listview_communitys);
		Backend.await(() -> comments.getCount() == 1);
		// Tapping a comment turns the input into a reply to that comment's author, shown as the @
		// hint.
		shadowOf(comments).performItemClick(0);
		assertEquals("@路人甲", input.getHint().toString());
		input.setText("先鞋后回蓝");
		post.findViewById(R.id.btn_post_send).performClick();
		// The reply is confirmed by the user being marked as having unclaimed score, not by a
		// toast.
		Backend.await(() -> MyApplication.userInfo.hasUnclaimedScore());

		// After post_pl, sending posts a comment on the post itself: the comment count shows 2,
		// the seeded comment plus this one.
		post.findViewById(R.id.post_pl).performClick();
		input.setText("中期两件套确实好用");
		post.findViewById(R.id.btn_post_send).performClick();
		await("评论成功");
		assertEquals("2", text(R.id.post_Detail_pinglunshu));
		post.findViewById(R.id.img_postdetail_refresh).performClick();
		// After a refresh the list holds 3 rows: the seeded comment, the reply and the new
		// comment.
		Backend.await(() -> comments.getCount() == 3);
		assertTrue(Backend.texts(comments).contains("中期两件套确实好用"));

		post.findViewById(R.id.img_more).performClick();
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		popup.findViewById(R.id.img_post_collect).performClick();
		// The post starts as collected for this user, so the first tap asks to cancel and the
		// second collects again.
		confirm("是否取消收藏？");
		await("取消成功");
		popup.findViewById(R.id.img_post_collect).performClick();
		await("收藏成功");
		popup.findViewById(R.id.layout_post_tiaoye).performClick();
		Dialog jump = ShadowDialog.getLatestDialog();
		((EditText) jump.findViewById(R.id.ed_dialog_content)).setText(" ");
		jump.findViewById(R.id.ed_dialog_yes).performClick();
		assertEquals("输入为空", ShadowToast.getTextOfLatestToast());
		((EditText) jump.findViewById(R.id.ed_dialog_content)).setText("3");
		jump.findViewById(R.id.ed_dialog_yes).performClick();
		assertEquals("输入页数大于总页数", ShadowToast.getTextOfLatestToast());
		((EditText) jump.findViewById(R.id.ed_dialog_content)).setText("1");
		jump.findViewById(R.id.ed_dialog_yes).performClick();
		assertTrue(!jump.isShowing());
		// Jumping clears the adapter at once and then reloads the page, so the count drops to 0
		// before it returns to 3.
		assertEquals(0, comments.getAdapter().getCount());
		Backend.await(() -> comments.getCount() == 3);

		post.findViewById(R.id.img_more).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.layout_post_fenx).performClick();
		// Item 3 of the share grid is picked; the test only needs the success toast.
		shadowOf((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gv_share)).performItemClick(3);
		await("分享成功");
	}

	@Test
	public void pullsReloadAndPageTheComments() {
		open("seed-fan");
		PullToRefreshView pull = (PullToRefreshView) post.findViewById(R.id.Pullscroll);
		// Child 0 of the pull view is its header, which must be hidden once the refresh completes.
		View header = ((ViewGroup) pull).getChildAt(0);
		// startRefresh followed by onHeaderRefresh acts like a user pull, and the activity must
		// finish it and hide the header.
		pull.startRefresh();
		post.onHeaderRefresh(pull);
		// Runs the work queued on the main looper for one second, so delayed posts from the
		// refresh get to run.
		ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
		assertEquals(View.GONE, header.getVisibility());
		// A footer pull asks for the next comment page, which this post does not have.
		post.onFooterRefresh(pull);
		ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
		await("没有更多数据");
	}
}
