/*
 * Shows a large image screen: onCreate binds the back button, image view and title, attaches the
 * back listener, then sets the title from the intent's title extra.
 */
package com.SelnoRel.activity.race;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.SelnoRel.activity.BaseActivity;
import com.SelnoRel.activity.R;
import com.angel.devil.view.AsyncImageView;

/**
 * 点击看大图的
 */
public class ShowBigImageActivity extends BaseActivity {
	ImageView backButton;
	private AsyncImageView bigImage;
	
	
	public void showTitle() {
		// Returns without touching the title when the intent has no extras.
		if (this.getIntent() == null || getIntent().getExtras() == null) {
			return;
		}
		Bundle bundle = this.getIntent().getExtras();
		
		//设置名字
		titleView.setText(bundle.getString("title"));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_race_show_bigimage);
		backButton = (ImageView) findViewById(R.id.iv_usercenter_myconcern_back);
		bigImage = (AsyncImageView) findViewById(R.id.img_race_show_bigimage);
		titleView = (TextView) findViewById(R.id.tv_title_selnorel);

		backButton.setOnClickListener(new ShowBigImageClickListener(this));
		showTitle();
	}
}
