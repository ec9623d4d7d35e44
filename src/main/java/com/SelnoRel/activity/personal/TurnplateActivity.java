/*
 * Hosts the prize wheel screen. onCreate inflates the layout, binds the views and attaches
 * listeners; each of the six bet texts gets a TurnplateBetListener. The nine wheel images receive
 * TurnplateStartListener only through setImageListeners and lose it through clearImageListeners,
 * so taps on the wheel can be switched on and off. loadCard sends the draw request, whose reply
 * goes to TurnplateDrawCallback, and the handler, resetTask and listener fields are left
 * package-visible for those helper classes.
 */
package com.SelnoRel.activity.personal;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.SelnoRel.activity.BaseActivity;
import com.SelnoRel.activity.MyApplication;
import com.SelnoRel.activity.R;
import com.SelnoRel.config.AppConfig;
import com.SelnoRel.dialog.SitesDialog;
import com.SelnoRel.dialog.TurnplateDialog;
import com.SelnoRel.https.DefaultParams;

import java.util.Map;

/**
 * 招财转盘
 */
public class TurnplateActivity extends BaseActivity {
	ImageView imageOne1, imageOne2, imageOne3;
	ImageView imageTwo1, imageTwo2, imageTwo3;
	ImageView imageThree1, imageThree2, imageThree3;
	ImageView backButton;
	ImageView pointerImage;
	AnimationDrawable spinAnimation;
	AnimationSet spinSet;
	TextView btn1Text, btn2Text, btn3Text, btn4Text, btn5Text, btn6Text;
	TextView sumText;
	RelativeLayout integralLayout;
	LinearLayout cancelLayout;
	LinearLayout confirmLayout;
	LinearLayout yesNoLayout;
	/**
	 * Starts at 0 before any bet is chosen.
	 */
	int selectedIndex = 0;
	String prizeName;
	int spinCount;
	int targetIndex;
	// 动画效果
	Animation animIn = null, animOut = null;;
	ImageView imageFan;
	TextView publishText;
	// 转盘管理
	TurnplateDialog scoreDialog;
	TurnplateResetListener turnplateDialog;
	TurnplateCloseListener turnplateHandler;
	TurnplateCancelListener turnplateListener;

	/**
	 * Created during construction, which Android runs on the main thread, so tasks posted to it,
	 * such as resetTask, run there too.
	 */
	Handler handler = new Handler();
	Runnable resetTask = new DismissDialogTask(this);
	SitesDialog loadingDialog;

	public void loadCard(String time, boolean isShowDialog, int beatSum) {
		Map<String, String> uploadData = new DefaultParams();
		uploadData.put("cmd", "get_card");
		// beatSum is the stake; for example 100 is sent as the string "100".
		uploadData.put("score", String.valueOf(beatSum));

		// String.valueOf turns a null id into "null", so the parameter is always present.
		uploadData.put("openid",
				String.valueOf(MyApplication.userInfo.getOpenId()) + "");
		System.out.println("UsersID" + MyApplication.userInfo.getOpenId());
		uploadData.put("UsersId",
				String.valueOf(MyApplication.userInfo.getUserId()) + "");
		httpRequester.requestWithCacheAndTimeout(AppConfig.baseUrl
				+ "/api/page/Funny.aspx", uploadData, "get", this,
				new TurnplateDrawCallback(this), isShowDialog);
	}

	/**
	 * 判断是否有网络
	 */
	public boolean isNetworkAvailable(Context context) {
		// Returns false for a null context or when no network is active; otherwise it reports the
		// active network's availability flag.
		if (context == null) {
			return false;
		} else {
			ConnectivityManager connectivity = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);

			// getActiveNetworkInfo returns null when no network is active, and the check below
			// covers that case.
			NetworkInfo info = connectivity.getActiveNetworkInfo();

			if (info != null) {
				return info.isAvailable();
			}
		}

		return false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_personal_turnplate);
		// Views must be bound first because initListeners dereferences them.
		initViews();
		initListeners();

	}

	public void initViews() {
		publishText = (TextView) this
				.findViewById(R.id.iv_turnlate_publish);
		backButton = (ImageView) this.findViewById(R.id.iv_turnlate_back);

		yesNoLayout = (LinearLayout) findViewById(R.id.turnplate_yesno);
		cancelLayout = (LinearLayout) findViewById(R.id.turnplate_quxiao);
		confirmLayout = (LinearLayout) findViewById(R.id.turnplate_queren);

		imageFan = (ImageView) findViewById(R.id.turnplate_imagefanps);

		imageOne1 = (ImageView) findViewById(R.id.turnplate_imageone1);
		imageOne2 = (ImageView) findViewById(R.id.turnplate_imageone2);
		imageOne3 = (ImageView) findViewById(R.id.turnplate_imageone3);
		imageTwo1 = (ImageView) findViewById(R.id.turnplate_imagetwo1);
		imageTwo2 = (ImageView) findViewById(R.id.turnplate_imagetwo2);
		imageTwo3 = (ImageView) findViewById(R.id.turnplate_imagetwo3);
		imageThree1 = (ImageView) findViewById(R.id.turnplate_imagethree1);
		imageThree2 = (ImageView) findViewById(R.id.turnplate_imagethree2);
		imageThree3 = (ImageView) findViewById(R.id.turnplate_imagethree3);

		integralLayout = (RelativeLayout) findViewById(R.id.turnplate_linear_integarl);
		btn1Text = (TextView) findViewById(R.id.turnplate_tv_btn1);
		btn2Text = (TextView) findViewById(R.id.turnplate_tv_btn2);
		btn3Text = (TextView) findViewById(R.id.turnplate_tv_btn3);
		btn4Text = (TextView) findViewById(R.id.turnplate_tv_btn4);
		btn5Text = (TextView) findViewById(R.id.turnplate_tv_btn5);
		btn6Text = (TextView) findViewById(R.id.turnplate_tv_btn6);
		sumText = (TextView) findViewById(R.id.turnplate_tv_sum);
	}

	public void initListeners() {
		publishText.setOnClickListener(new TurnplateMenuClickListener(this));
		backButton.setOnClickListener(new TurnplateMenuClickListener(this));
		// The balance label is filled once here from the shared user record, so it shows the score
		// as of screen creation until something rewrites it.
		sumText.setText(String.valueOf(MyApplication.userInfo.getScore()) + "");

		// Each bet text gets its own listener instance bound to this activity.
		btn1Text.setOnClickListener(new TurnplateBetListener(this));
		btn2Text.setOnClickListener(new TurnplateBetListener(this));
		btn3Text.setOnClickListener(new TurnplateBetListener(this));
		btn4Text.setOnClickListener(new TurnplateBetListener(this));
		btn5Text.setOnClickListener(new TurnplateBetListener(this));
		btn6Text.setOnClickListener(new TurnplateBetListener(this));
		confirmLayout.setOnClickListener(new TurnplateMenuClickListener(this));
		cancelLayout.setOnClickListener(new TurnplateMenuClickListener(this));

	}

	/**
	 * Detaches all nine wheel images, so taps on them do nothing until setImageListeners runs
	 * again.
	 */
	public void clearImageListeners() {
		imageOne1.setOnClickListener(null);
		imageOne2.setOnClickListener(null);
		imageOne3.setOnClickListener(null);

		imageTwo1.setOnClickListener(null);
		imageTwo2.setOnClickListener(null);
		imageTwo3.setOnClickListener(null);

		imageThree1.setOnClickListener(null);
		imageThree2.setOnClickListener(null);
		imageThree3.setOnClickListener(null);
	}

	/**
	 * Attaches a new TurnplateStartListener to each of the nine wheel images; calling it again
	 * replaces the earlier listeners.
	 */
	public void setImageListeners() {
		imageOne1.setOnClickListener(new TurnplateStartListener(this));
		imageOne2.setOnClickListener(new TurnplateStartListener(this));
		imageOne3.setOnClickListener(new TurnplateStartListener(this));

		imageTwo1.setOnClickListener(new TurnplateStartListener(this));
		imageTwo2.setOnClickListener(new TurnplateStartListener(this));
		imageTwo3.setOnClickListener(new TurnplateStartListener(this));

		imageThree1.setOnClickListener(new TurnplateStartListener(this));
		imageThree2.setOnClickListener(new TurnplateStartListener(this));
		imageThree3.setOnClickListener(new TurnplateStartListener(this));
	}

}
