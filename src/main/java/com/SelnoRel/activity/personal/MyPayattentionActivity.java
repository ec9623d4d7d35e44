/*
 * A menu screen of the user's own lists. It finds the back button and five row layouts, and gives
 * each view its own MyPayattentionClickListener bound to this activity, so where each row leads is
 * decided in that listener. The title view is looked up, but no text is set on it here.
 */
package com.SelnoRel.activity.personal;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.SelnoRel.activity.BaseActivity;
import com.SelnoRel.activity.R;

public class MyPayattentionActivity extends BaseActivity {
	ImageView backButton;
	
	RelativeLayout newsLayout;
	RelativeLayout postLayout;
	RelativeLayout releaseLayout;
	RelativeLayout matchLayout;
	
	RelativeLayout quizLayout;
	
	public void findViews() {
		this.backButton = (ImageView) this.findViewById(R.id.iv_usercenter_myconcern_back);
		this.newsLayout = (RelativeLayout) this.findViewById(R.id.layout_myPayAttention_news);
		this.postLayout = (RelativeLayout) this.findViewById(R.id.layout_myPayAttention_tie);
		this.releaseLayout = (RelativeLayout) this.findViewById(R.id.layout_Release_tie);
		this.matchLayout = (RelativeLayout) this.findViewById(R.id.layout_myPayAttention_match);
		this.quizLayout = (RelativeLayout) this.findViewById(R.id.layout_myQuiz);
		
		// titleView is not declared in this class; it is inherited from BaseActivity.
		this.titleView = (TextView) this.findViewById(R.id.tv_title_selnorel);
	}
	
	/**
	 * Six listener instances are created, one per view, all holding this activity.
	 */
	public void bindListeners() {
		this.backButton.setOnClickListener(new MyPayattentionClickListener(this));
		this.newsLayout.setOnClickListener(new MyPayattentionClickListener(this));
		this.postLayout.setOnClickListener(new MyPayattentionClickListener(this));
		this.releaseLayout.setOnClickListener(new MyPayattentionClickListener(this));
		this.matchLayout.setOnClickListener(new MyPayattentionClickListener(this));
		this.quizLayout.setOnClickListener(new MyPayattentionClickListener(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_personal_mypayattention);
		this.findViews();
		this.bindListeners();
	}
}
