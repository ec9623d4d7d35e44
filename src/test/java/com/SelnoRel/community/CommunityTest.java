/*
 * Drives the community screens under Robolectric against the stub server, which Backend starts
 * fresh before each test and stops after it. A QQ openid picks which seeded user signs in. The
 * static helpers build a tab's activity from FooterMenu's current tab intent, read a
 * PullToRefreshListView's rows through its adapter, and poll with Backend.await for replies that
 * arrive later. The tests click through the screens in order, pass started activities and results
 * along by hand, and check texts, toasts, visibility and colours.
 */
package com.SelnoRel.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.SelnoRel.Backend;
import com.SelnoRel.activity.MyApplication;
import com.SelnoRel.activity.R;
import com.SelnoRel.activity.community.CommunityActivity;
import com.SelnoRel.activity.community.MatchActivity;
import com.SelnoRel.activity.community.PostActivity;
import com.SelnoRel.activity.information.PostDetailActivity;
import com.SelnoRel.activity.main.FooterMenu;
import com.SelnoRel.activity.personal.CircledetailsActivity;
import com.SelnoRel.activity.personal.CreateCircleActivity;
import com.SelnoRel.activity.personal.MessageActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Base64;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The community tab against the server stand-in: circle lists, a circle's posts, publishing, creating circles, likes. */
@RunWith(RobolectricTestRunner.class)
public class CommunityTest {

	@Before
	public void setUp() throws Exception {
		// Backend.start also clears the app's static user fields, preferences and handler
		// registry, so no sign-in carries over between tests.
		Backend.start();
	}

	@After
	public void tearDown() {
		// Without this, the server and any request still under way would outlive the test.
		Backend.stop();
	}

	/** Signs in as the seeded user with this QQ openid. */
	static void signIn(String openId) {
		// Clearing userInfo first matters: Backend.signIn waits until it is non-null again, so a
		// sign-in left from before would end that wait at once.
		MyApplication.userInfo = null;
		// The QQ sign-in reads this property, so the openid chooses which seeded account the
		// server signs in.
		System.setProperty("qq.openid", openId);
		Backend.signIn();
	}

	/** Starts the app's tabs, checks one and builds its activity as the tab host would. */
	static ActivityController<? extends Activity> tabController(int radio) throws Exception {
		// Each call makes a fresh FooterMenu; clicking the radio switches its TabHost, whose
		// current tab spec carries the content intent.
		FooterMenu menu = Robolectric.buildActivity(FooterMenu.class).setup().get();
		menu.findViewById(radio).performClick();
		Intent intent = shadowOf(shadowOf(menu.getTabHost()).getCurrentTabSpec()).getContentAsIntent();
		// Robolectric's TabHost starts no content, so the intent's class is built and set up here.
		// The controller is returned so a test can stop and restart the screen.
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
	}

	static Activity tab(int radio) throws Exception {
		return tabController(radio).get();
	}

	static ListView list(Activity a) {
		// The inner ListView holds the adapter that the helpers read.
		return ((PullToRefreshListView) a.findViewById(R.id.listview_community)).getRefreshableView();
	}

	/** The shown texts of the list's data rows (headers left out). */
	static String rows(ListView list) {
		StringBuilder out = new StringBuilder();
		Adapter a = list.getAdapter();
		// With no adapter yet the result is empty rather than an error, so await conditions can
		// poll before the list is filled. Rows with a null item are skipped as headers.
		for (int p = 0; a != null && p < a.getCount(); p++) {
			// Passing no convertView draws each row fresh from the adapter's current data.
			if (a.getItem(p) != null) out.append(Backend.texts(a.getView(p, null, list)));
		}
		return out.toString();
	}

	/** The list position of the data row showing text. */
	static int position(ListView list, String text) {
		Adapter a = list.getAdapter();
		// The first row whose texts contain text is returned, so a substring shared by two rows
		// picks the earlier one.
		for (int p = 0; p < a.getCount(); p++) {
			if (a.getItem(p) != null && Backend.texts(a.getView(p, null, list)).contains(text)) return p;
		}
		throw new AssertionError("no row " + text);
	}

	/** That row as the adapter draws it. */
	static View row(ListView list, String text) {
		// The view is newly drawn and not attached to the list; the like test clicks its children
		// and reads its count from this same view.
		return list.getAdapter().getView(position(list, text), null, list);
	}

	static void clickRow(ListView list, String text) {
		// The view is null and the id is 0, so the list's item click listener gets only the
		// position.
		list.performItemClick(null, position(list, text), 0);
	}

	/** What the list does when pulled up at its end: calls its refresh listener for the next page. */
	@SuppressWarnings("unchecked")
	static void pullUp(Activity a) throws Exception {
		PullToRefreshListView v = (PullToRefreshListView) a.findViewById(R.id.listview_community);
		// The listener field is private in the library, so reflection reaches it; calling
		// onPullUpToRefresh directly skips the drag gesture.
		Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
		f.setAccessible(true);
		((PullToRefreshBase.OnRefreshListener2<ListView>) f.get(v)).onPullUpToRefresh(v);
	}

	/** A one-pixel PNG in the app's storage, as a picked picture. */
	static File picture(String name) throws Exception {
		// Written under the external storage directory, which the picture tests report as mounted
		// first.
		File file = new File(Environment.getExternalStorageDirectory(), name);
		Files.write(file.toPath(), Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="));
		return file;
	}

	/** Answers yes in the latest dialog once its body shows text. */
	static void yes(String text) {
		// The test waits for a showing dialog whose body has the text, because in the like flow a
		// second dialog follows the first and replaces the latest one.
		Backend.await(() -> ShadowDialog.getLatestDialog().isShowing()
				&& ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_body)).getText().toString().contains(text));
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_exit_yes).performClick();
	}

	/** Waits for the post form to close after publishing and hands its result to the circle's post list. */
	static void published(MatchActivity match, PostActivity form, String title) {
		// The form closes itself once the server accepts the post.
		Backend.await(() -> form.isFinishing());
		assertEquals("发帖成功", ShadowToast.getTextOfLatestToast());
		// The form's result is handed to match by hand with its request intent, code and data; the
		// list is then expected to show the new title.
		shadowOf(match).receiveResult(form.getIntent(), shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
		Backend.await(() -> rows(list(match)).contains(title));
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void circleListsShowEveryCircleOrMineWithTheUnreadBadge() throws Exception {
		// demo-openid sees every circle and an unread count of 2; seed-fan, signed in below,
		// belongs to 星火后援会 but not to 攻略交流.
		signIn("demo-openid");
		Activity community = tab(R.id.tabcut_tab_community);
		// the badge's count comes by a second request
		Backend.await(() -> rows(list(community)).contains("攻略交流") && community.findViewById(R.id.xiaoxi_tishucount).getVisibility() == View.VISIBLE);
		// A row's texts come one per line: name, post count, owner line.
		assertTrue(rows(list(community)).contains("星火后援会\n3个帖子\n组长：管理员"));
		assertEquals("2", text(community, R.id.xiaoxi_tishucount));
		// Only the started intent's class is checked; the message screen is not built.
		community.findViewById(R.id.xiaoxi_anjian).performClick();
		assertEquals(MessageActivity.class.getName(), shadowOf(community).getNextStartedActivity().getComponent().getClassName());

		signIn("seed-fan");
		Activity personal = tab(R.id.tabcut_tab_set);
		// From the personal tab, the circle entry opens CommunityActivity titled 我的圈子, listing
		// only the circles joined.
		personal.findViewById(R.id.layout_center_circle).performClick();
		CommunityActivity mine = Backend.next(personal);
		Backend.await(() -> rows(list(mine)).contains("星火后援会"));
		assertEquals("我的圈子", text(mine, R.id.tv_title_selnorel));
		assertFalse(rows(list(mine)).contains("攻略交流"));
	}

	@Test
	public void aCirclesPostsPageOnReadOnesGreyAndPublishIsForMembersOnly() throws Exception {
		// seed-fan is not a member of 攻略交流, so its publish button stays GONE.
		signIn("seed-fan");
		Activity community = tab(R.id.tabcut_tab_community);
		Backend.await(() -> rows(list(community)).contains("攻略交流"));
		clickRow(list(community), "攻略交流");
		MatchActivity match = Backend.next(community);
		Backend.await(() -> rows(list(match)).contains("刚入坑，请多指教"));
		assertTrue(rows(list(match)).contains("新版本中单出装推荐"));
		assertEquals(View.GONE, match.findViewById(R.id.iv_community_match_publish).getVisibility());

		// The next-page pull ends in the 没有更多数据 toast: every post of this circle came with the
		// first page.
		pullUp(match);
		Backend.await(() -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()));

		clickRow(list(match), "刚入坑，请多指教");
		PostDetailActivity detail = Backend.next(match);
		// The post goes to the detail screen as a Serializable extra; 4 is the id of the seeded
		// post clicked.
		assertEquals(4, ((com.SelnoRel.model.Post) detail.getIntent().getSerializableExtra("post")).getPostId());
		// A freshly drawn row of the post just opened shows its content in grey, rgb 169, 169,
		// 169, so the read state is kept in the data, not only in the clicked view.
		assertEquals(Color.rgb(169, 169, 169), ((TextView) row(list(match), "刚入坑，请多指教").findViewById(R.id.tv_information_depth_item_content)).getCurrentTextColor());
	}

	@Test
	public void joiningFromTheCircleDetailOpensPublishingAndLeavingClosesIt() throws Exception {
		signIn("seed-fan");
		Activity community = tab(R.id.tabcut_tab_community);
		Backend.await(() -> rows(list(community)).contains("攻略交流"));
		clickRow(list(community), "攻略交流");
		// Built through a controller instead of Backend.next, so the match screen can be stopped
		// and restarted around the detail screen, as going there and back would.
		ActivityController<MatchActivity> controller = Robolectric.buildActivity(MatchActivity.class, shadowOf(community).getNextStartedActivity()).setup();
		MatchActivity match = controller.get();
		View publish = match.findViewById(R.id.iv_community_match_publish);
		Backend.await(() -> rows(list(match)).contains("刚入坑"));
		assertEquals(View.GONE, publish.getVisibility());

		match.findViewById(R.id.image_community_xiangqing).performClick();
		// Stopping now lets the later restart and resume check membership again, which is what
		// shows or hides publish.
		controller.pause().stop();
		CircledetailsActivity detail = Backend.next(match);
		// The seeded circle has two members before seed-fan joins.
		assertEquals("圈子人数： 2", text(detail, R.id.circledetails_count));
		TextView join = (TextView) detail.findViewById(R.id.circledetails_quren);
		assertEquals("加入圈子", join.getText().toString());
		join.performClick();
		// The detail screen finishes itself after a successful join.
		Backend.await(() -> detail.isFinishing());
		assertEquals("加入圈子成功!", ShadowToast.getTextOfLatestToast());
		controller.restart().resume();
		Backend.await(() -> publish.getVisibility() == View.VISIBLE);

		match.findViewById(R.id.image_community_xiangqing).performClick();
		controller.pause().stop();
		CircledetailsActivity again = Backend.next(match);
		TextView leave = (TextView) again.findViewById(R.id.circledetails_quren);
		assertEquals("退出圈子", leave.getText().toString());
		leave.performClick();
		// Leaving ends with an empty toast and empty button text, and the button background
		// becomes #00a786.
		Backend.await(() -> "".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("", leave.getText().toString());
		assertEquals(Color.parseColor("#00a786"), ((ColorDrawable) leave.getBackground()).getColor());
		controller.restart().resume();
		// After the restart the user, no longer a member, again sees no publish button.
		Backend.await(() -> publish.getVisibility() == View.GONE);
	}

	@Test
	public void aMemberPublishesPostsWithAndWithoutAPictureAfterTheEmptyChecks() throws Exception {
		// Saving a picked picture needs external storage reported as mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		signIn("seed-fan");
		Activity community = tab(R.id.tabcut_tab_community);
		Backend.await(() -> rows(list(community)).contains("星火后援会"));
		clickRow(list(community), "星火后援会");
		MatchActivity match = Backend.next(community);
		View publish = match.findViewById(R.id.iv_community_match_publish);
		Backend.await(() -> publish.getVisibility() == View.VISIBLE);
		publish.performClick();
		PostActivity post = Backend.next(match);
		// The checks run in order: an empty title is refused first, then empty content, each with
		// its own toast and no request.
		post.findViewById(R.id.tv_publish).performClick();
		assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
		((TextView) post.findViewById(R.id.edit_community_post_title)).setText("赛后集合");
		post.findViewById(R.id.tv_publish).performClick();
		assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
		((TextView) post.findViewById(R.id.edit_community_post_content)).setText("今晚一起看比赛");
		post.findViewById(R.id.tv_publish).performClick();
		published(match, post, "赛后集合");

		publish.performClick();
		PostActivity withPicture = Backend.next(match);
		((TextView) withPicture.findViewById(R.id.edit_community_post_title)).setText("现场照片");
		((TextView) withPicture.findViewById(R.id.edit_community_post_content)).setText("气氛很好");
		// The first image slot starts a GET_CONTENT pick for a result.
		withPicture.findViewById(R.id.img_commuity_01).performClick();
		Intent pick = shadowOf(withPicture).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		// A file URI to the written PNG answers the pick as a gallery app would.
		shadowOf(withPicture).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture("pick.png"))));
		ViewGroup slots = (ViewGroup) withPicture.findViewById(R.id.layout_community_images);
		// The slot row's second child turning visible marks the picture as taken in, so publishing
		// can go on.
		Backend.await(() -> slots.getChildAt(1).getVisibility() == View.VISIBLE);
		withPicture.findViewById(R.id.tv_publish).performClick();
		published(match, withPicture, "现场照片");
		// The new post's row shows exactly one small picture.
		assertEquals(1, ((ViewGroup) row(list(match), "现场照片").findViewById(R.id.layout_post_smallImg)).getChildCount());
	}

	@Test
	public void anOwnerCreatesACircleWithAPictureWithinTheLengthChecks() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// demo-openid, unlike seed-fan in these tests, is used to create circles through
		// match_tianjia.
		signIn("demo-openid");
		ActivityController<? extends Activity> controller = tabController(R.id.tabcut_tab_community);
		Activity community = controller.get();
		Backend.await(() -> rows(list(community)).contains("攻略交流"));
		community.findViewById(R.id.match_tianjia).performClick();
		// Stopping the community screen lets the later restart refresh its list, where the new
		// circle shows.
		controller.pause().stop();
		CreateCircleActivity create = Backend.next(community);
		View confirm = create.findViewById(R.id.iv_usercenter_myconcern_quren);
		// With nothing filled in, the form reports it incomplete.
		confirm.performClick();
		assertEquals("信息填写不完整!", ShadowToast.getTextOfLatestToast());

		EditText name = (EditText) create.findViewById(R.id.circle_ed_name);
		// Each character is appended on its own, so the length limit sees every step; 11
		// characters fit.
		for (char c : "电竞观赛交流圈子第一名".toCharArray()) name.append(String.valueOf(c));
		assertEquals(11, name.length());
		// A 12th character is refused with a toast and the name stays at 11.
		name.append("吧");
		assertEquals("圈子名称长度不能超过11个字", ShadowToast.getTextOfLatestToast());
		assertEquals("电竞观赛交流圈子第一名", name.getText().toString());
		confirm.performClick();
		// With only the name, the picture is asked for first; once it is set, the missing intro
		// brings 信息填写不完整 back.
		assertEquals("请上传圈子头像!", ShadowToast.getTextOfLatestToast());

		create.findViewById(R.id.circle_image_paizhao).performClick();
		// Choosing the album in the dialog starts a pick whose output extra names the file to
		// fill.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_xiangce).performClick();
		Intent pick = shadowOf(create).getNextStartedActivityForResult().intent;
		// The PNG is copied to that output path as the album would write it.
		Files.copy(picture("album.png").toPath(), new File(((Uri) pick.getParcelableExtra("output")).getPath()).toPath());
		// The result carries no data, so the picture can only come from the output path.
		shadowOf(create).receiveResult(pick, Activity.RESULT_OK, null);
		confirm.performClick();
		assertEquals("信息填写不完整!", ShadowToast.getTextOfLatestToast());

		EditText intro = (EditText) create.findViewById(R.id.circle_ed_jianjie);
		// A 100-character array of NULs with each replaced gives 100 copies of 好, the limit.
		intro.setText(new String(new char[100]).replace('\0', '好'));
		intro.setSelection(100);
		// A 101st character is refused with a toast; the intro stays at 100.
		intro.append("!");
		assertEquals("圈子简介长度超过限制", ShadowToast.getTextOfLatestToast());
		assertEquals(100, intro.length());
		confirm.performClick();
		// Confirming asks in a dialog before the circle is sent.
		yes("确认创建圈子");
		Backend.await(() -> create.isFinishing());
		assertEquals("圈子创建成功，正在审核", ShadowToast.getTextOfLatestToast());
		controller.restart().resume();
		// Although the toast says it is under review, the new circle appears in the list after the
		// restart.
		Backend.await(() -> rows(list(community)).contains("电竞观赛交流圈子第一名"));
	}

	@Test
	public void aCommentIsLikedFreeThenByCardThenBoughtWithPointsUntilTheyRunOut() throws Exception {
		signIn("seed-fan");
		Activity community = tab(R.id.tabcut_tab_community);
		Backend.await(() -> rows(list(community)).contains("星火后援会"));
		clickRow(list(community), "星火后援会");
		MatchActivity match = Backend.next(community);
		Backend.await(() -> rows(list(match)).contains("今晚星火能赢吗？"));
		clickRow(list(match), "今晚星火能赢吗？");
		PostDetailActivity detail = Backend.next(match);
		ListView comments = (ListView) detail.findViewById(R.id.listview_communitys);
		// The post's content and the comment list both load after the screen opens, so the test
		// waits for both.
		Backend.await(() -> text(detail, R.id.post_detail_content).contains("苍穹") && comments.getAdapter() != null
				&& rows(comments).contains("理性讨论"));
		View row = row(comments, "理性讨论，支持自己的主队");
		TextView count = (TextView) row.findViewById(R.id.item_postlist_zan);
		assertEquals("0", count.getText().toString());

		// The first like is free and raises the count from 0 to 1.
		row.findViewById(R.id.item_postlist_zans).performClick();
		Backend.await(() -> "1".equals(count.getText().toString()));
		assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
		// The second like asks to use a like card; saying yes raises the count to 2.
		row.findViewById(R.id.item_postlist_zans).performClick();
		yes("是否使用点赞卡");
		Backend.await(() -> "2".equals(count.getText().toString()));
		// The third time, yes to the card dialog leads on to an offer to buy one for 2500 points;
		// accepting raises the count to 3.
		row.findViewById(R.id.item_postlist_zans).performClick();
		yes("是否使用点赞卡");
		yes("是否用2500积分购买");
		Backend.await(() -> "3".equals(count.getText().toString()));
		// The fourth purchase fails with 积分不足 and the count stays at 3.
		row.findViewById(R.id.item_postlist_zans).performClick();
		yes("是否使用点赞卡");
		yes("是否用2500积分购买");
		Backend.await(() -> "积分不足".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("3", count.getText().toString());
	}
}
