package com.SelnoRel.activity.personal;

import android.os.Bundle;

/**
 * The points rules: the web page of AcType 7, shown as WebViewShowInfoActivity shows the about page.
 */
public class MyRule extends WebViewShowInfoActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so the parent finds them when it builds the page.
		getIntent().putExtra("acType", 7);
		getIntent().putExtra("title", "积分规则");
		super.onCreate(savedInstanceState);
	}
}
