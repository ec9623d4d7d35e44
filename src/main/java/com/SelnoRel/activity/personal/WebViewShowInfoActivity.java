/*
 * Shows a server page in a WebView. onCreate binds the views, then loadPage reads acType and title
 * from the launching intent and loads a redirect URL built from them, and finally it wires the
 * back button.
 */
package com.SelnoRel.activity.personal;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.SelnoRel.activity.BaseActivity;
import com.SelnoRel.activity.R;
import com.SelnoRel.config.AppConfig;

public class WebViewShowInfoActivity extends BaseActivity {
	ImageView backButton;
	private WebView webView;
	private int acType;

	public void initViews() {
		titleView = (TextView) findViewById(R.id.tv_title_selnorel);
		backButton = (ImageView) findViewById(R.id.iv_usercenter_myconcern_back);
		webView = (WebView) this.findViewById(R.id.webview_personal);

	}

	public void loadPage() {
		// Without extras nothing is loaded and the title keeps whatever the layout sets.
		if (getIntent() != null && getIntent().getExtras() != null) {
			acType = getIntent().getExtras().getInt("acType");
			String title = getIntent().getExtras().getString("title");
			titleView.setText(title);
			// acType is appended as the AcType parameter, and a missing extra gives 0. ObjectId is
			// sent empty.
			webView.loadUrl(AppConfig.baseUrl
					+ "/api/Service.aspx?appid="
					+ "YOUR_APP_ID"
					+ "&cmd=redirect_to_webpage&ObjectId=&AcType=" + acType);
		}
	}

	public void initListeners() {
		backButton.setOnClickListener(new WebViewCloseListener(this));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_personal_webview);
		initViews();
		loadPage();
		initListeners();
	}
}
