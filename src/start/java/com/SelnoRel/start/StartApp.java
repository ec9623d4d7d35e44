package com.SelnoRel.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.TabHost;

import com.SelnoRel.Backend;
import com.SelnoRel.activity.R;
import com.SelnoRel.activity.main.FooterMenu;
import com.SelnoRel.config.AppConfig;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The start: brings up the server stand-in, points AppConfig at it, runs the app under Robolectric (its host here) from
 * the manifest's launcher, lets the splash pass and prints the visible texts of each screen it reaches. FooterMenu's tab
 * content is started the way a TabHost would (Robolectric's TabHost starts none). Run through the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		String[] settings = { "qq.openid", "qq.token", "qq.nickname", "qq.figureurl", "qq.gender" };
		String[] given = new String[settings.length];
		for (int i = 0; i < settings.length; i++) {
			given[i] = System.getProperty(settings[i]);
		}
		Backend.start();
		for (int i = 0; i < settings.length; i++) {
			if (given[i] != null) {
				System.setProperty(settings[i], given[i]);
			}
		}
		System.out.println("server stand-in: " + AppConfig.baseUrl);
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
		Class<? extends Activity> cls = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
		Activity welcome = Robolectric.buildActivity(cls, launcher).setup().get();
		show(welcome);
		for (int i = 0; i < 50 && shadowOf(welcome).peekNextStartedActivity() == null; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			Thread.sleep(20);
			AlertDialog update = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
			if (update != null && update.isShowing()) {
				// the seed's newer version is optional: print the offer and answer 暂不升级
				System.out.println("==== update dialog\n" + shadowOf(update).getMessage());
				update.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
			}
		}
		FooterMenu menu = Backend.next(welcome);
		show(menu);
		int[] tabs = { R.id.tabcut_tab_race, R.id.tabcut_tab_information, R.id.tabcut_tab_quiz, R.id.tabcut_tab_community, R.id.tabcut_tab_set };
		for (int tab : tabs) {
			((RadioButton) menu.findViewById(tab)).setChecked(true);
			TabHost tabHost = menu.getTabHost();
			Intent content = shadowOf(shadowOf(tabHost).getCurrentTabSpec()).getContentAsIntent();
			Activity screen = Robolectric.buildActivity(Class.forName(content.getComponent().getClassName()).asSubclass(Activity.class), content).setup().get();
			settle();
			show(screen);
			if (tab == R.id.tabcut_tab_set) {
				// the personal tab: sign in with QQ through the sign-in stand-in and show the tab again
				screen.findViewById(R.id.btn_center_login).performClick();
				show(screen);
			}
		}
		Backend.stop();
	}

	private static void settle() throws InterruptedException {
		for (int i = 0; i < 15; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(100);
		}
	}

	private static void show(Activity activity) throws InterruptedException {
		settle();
		System.out.println("==== " + activity.getClass().getSimpleName());
		System.out.print(Backend.texts(activity.getWindow().getDecorView()));
	}
}
