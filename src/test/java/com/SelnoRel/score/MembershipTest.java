/*
 * Walks through membership levels and buying a level or a card through AlixPayService. setUp gives
 * BasePayActivity a fresh private key and sets the property that makes Robolectric bind the pay
 * service. The service answers unpaid unless setPaidForTest(true) was called, so the first
 * purchases end unpaid and leave the user's level as it was. tearDown clears the paid flag and the
 * property so later tests start from the defaults.
 */
package com.SelnoRel.score;

import static com.SelnoRel.score.ScoreCentreTest.awaitToast;
import static com.SelnoRel.score.ScoreCentreTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.SelnoRel.Backend;
import com.SelnoRel.activity.MyApplication;
import com.SelnoRel.activity.R;
import com.SelnoRel.alipay.BasePayActivity;
import com.alipay.android.app.AlixPayService;

import java.security.KeyPairGenerator;
import java.util.Base64;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Membership levels and purchases: the order is paid through the Alipay stand-in, which answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class MembershipTest {

	@Before
	public void setUp() throws Exception {
		Backend.start();
		// The merchant's key is a setting; the pay service stand-in is bound as a real service.
		KeyPairGenerator keys = KeyPairGenerator.getInstance("RSA");
		// A new 1024-bit RSA pair for each test; only the private key is kept, as Base64 of its
		// encoded form.
		keys.initialize(1024);
		BasePayActivity.privateKey = Base64.getEncoder().encodeToString(keys.generateKeyPair().getPrivate().getEncoded());
		// Set before any activity is built, so that binding the pay service uses this setting.
		System.setProperty("robolectric.bindRealServices", "true");
	}

	@After
	public void tearDown() {
		// Returns the service to answering unpaid.
		AlixPayService.setPaidForTest(false);
		System.clearProperty("robolectric.bindRealServices");
		Backend.stop();
	}

	@Test
	public void buyingALevelStaysUnpaidAndKeepsTheLevel() {
		Activity personal = ScoreCentreTest.personalTab();
		personal.findViewById(R.id.layout_center_member).performClick();
		Activity member = Backend.next(personal);
		// The level name arrives from the server, so the wait comes first.
		Backend.await(() -> "普通会员".equals(text(member, R.id.tv_member_levelname)));
		assertEquals("当前等级", text(member, R.id.tv_member_levelinfo));
		// The upgrade button leaves the shown level as it is, while the down button moves to the
		// next level with its price and period.
		member.findViewById(R.id.btn_member_upgrade).performClick();
		assertEquals("普通会员", text(member, R.id.tv_member_levelname));
		member.findViewById(R.id.btn_member_down).performClick();
		assertEquals("青铜会员", text(member, R.id.tv_member_levelname));
		assertEquals("10元 / 30天", text(member, R.id.tv_member_levelinfo));

		member.findViewById(R.id.btn_member_become).performClick();
		// Confirming opens the purchase screen for the shown level.
		ShadowDialog.getLatestDialog().findViewById(R.id.turn_dialog_yes).performClick();
		Activity buy = Backend.next(member);
		assertEquals("青铜会员", text(buy, R.id.tv_level_name));
		buy.findViewById(R.id.layout_buymember_zfb).performClick();
		// The purchase screen finishes once the pay answer is handled.
		Backend.await(buy::isFinishing);
		assertTrue(ShadowToast.showedToast("支付未完成"));
		// After an unpaid answer the latest toast says the server is updating the user's
		// information.
		assertEquals("服务端正在更新你的信息，请稍后刷新", ShadowToast.getTextOfLatestToast());
		// The user's level id is still 2.
		assertEquals(2, MyApplication.userInfo.getLevelId());
	}

	@Test
	public void buyingACardStaysUnpaidUnlessTheServiceSaysPaid() {
		Activity personal = ScoreCentreTest.personalTab();
		personal.findViewById(R.id.layout_center_score).performClick();
		Activity centre = Backend.next(personal);
		// The card counts must load before the double card's purchase is opened.
		Backend.await(() -> "1".equals(text(centre, R.id.tv_integral_doublecount)));
		centre.findViewById(R.id.tv_integral_double).performClick();
		Activity buy = Backend.next(centre);
		assertEquals("双倍卡", text(buy, R.id.tv_level_name));
		buy.findViewById(R.id.layout_buymember_zfb).performClick();
		Backend.await(buy::isFinishing);
		assertTrue(ShadowToast.showedToast("支付未完成"));

		// Only a test sets the stand-in paid: the answer is reported and the user is read again.
		AlixPayService.setPaidForTest(true);
		// The insurance card bought while the service answers paid.
		centre.findViewById(R.id.tv_integral_insure).performClick();
		Activity insure = Backend.next(centre);
		insure.findViewById(R.id.layout_buymember_zfb).performClick();
		Backend.await(insure::isFinishing);
		assertTrue(ShadowToast.showedToast("支付成功"));
	}
}
