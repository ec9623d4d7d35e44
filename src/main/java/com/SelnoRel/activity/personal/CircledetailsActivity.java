/*
 * Shows one circle taken from the launching intent and lets the user join or leave it. bindData
 * reads the PostType, its list position and an "ismember" flag. toggleMembership picks the add or
 * delete command from that flag and posts it, and CircleJoinCallback handles the reply. The
 * circle's creator sees no join area.
 */
package com.SelnoRel.activity.personal;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.SelnoRel.activity.BaseActivity;
import com.SelnoRel.activity.MyApplication;
import com.SelnoRel.activity.R;
import com.SelnoRel.config.AppConfig;
import com.SelnoRel.https.DefaultParams;
import com.SelnoRel.model.PostType;
import com.angel.devil.view.AsyncImageView;

import java.util.Map;

public class CircledetailsActivity extends BaseActivity {

	private ImageView backButton;
	private AsyncImageView circleImage;
	private TextView rankText;
	private TextView introText;
	private TextView nameText;
	private TextView titleText;
	/**
	 * The rank shown is position + 1, so the first row reads rank 1.
	 */
	private int position;//The position of the circle in the list view.
	TextView joinButton;
	PostType postType;
	private LinearLayout memberLayout;
	TextView countText;
	/**
	 * 0 means not joined. Any other value is treated as joined.
	 */
	int isMember;

	public void initViews() {
		backButton = (ImageView) findViewById(R.id.iv_usercenter_myconcern_back);
		titleText = (TextView) findViewById(R.id.tv_title_selnorel);
		titleText.setText("圈子详情");

		memberLayout = (LinearLayout) findViewById(R.id.layout_circledetails_quren);
		nameText = (TextView) findViewById(R.id.circledetails_title);
		circleImage = (AsyncImageView) findViewById(R.id.circledetails_image);
		introText = (TextView) findViewById(R.id.circledetails_jianjie);
		rankText = (TextView) findViewById(R.id.circledetails_paiming);
		countText = (TextView) findViewById(R.id.circledetails_count);
		joinButton=(TextView)findViewById(R.id.circledetails_quren);

	}

	/**
	 * Requires extras carrying "postType". An absent "ismember" reads as 0, which shows the join
	 * button.
	 */
	public void bindData() {
		Intent intent = getIntent();
		Bundle bundle=intent.getExtras();
		postType =(PostType)bundle.getSerializable("postType");
		position=bundle.getInt("position");
		isMember=bundle.getInt("ismember");//传的值是从0开始，那默认值就是0，也就是还没有加入，就进行加入操作
		nameText.setText(postType.getName());
		circleImage.setDefaultImage(R.drawable.post_default_head);
		circleImage.setImageUrl(AppConfig.resourceUrl+postType.getImagePath());
		introText.setText(postType.getDescription());
		rankText.setText("本周热度排名：" + (position + 1));
		countText.setText("圈子人数： " + postType.getMemberCount());
		if(isMember==0)//是面没有加入，跳转到这个界面就是显示加入圈子
		{
			joinButton.setText("加入圈子");
			joinButton.setBackgroundColor(Color.parseColor("#00a786"));
		}else{
			joinButton.setText("退出圈子");
			joinButton.setBackgroundColor(Color.GRAY);
		}

	}
	
	
	/**
	 * Depends on postType and isMember set by bindData, and on a logged-in MyApplication.userInfo.
	 */
	public void toggleMembership(){
		
		Map<String, Object> params = new DefaultParams();
		if (isMember == 0) {
			params.put("cmd", "add_users_in_quanzi");
		} else {
			params.put("cmd", "delete_users_in_quanzi");
		}
		params.put("PostTypeID", postType.getPostTypeId()+"");
		params.put("UsersID", MyApplication.userInfo.getUserId() + "");
		httpRequester.requestWithActivity(AppConfig.serviceUrl, params, "post",
				this, new CircleJoinCallback(this), false);
		
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_circledetails);
		initViews();
		// bindData must run before the creator check, which reads postType.
		bindData();
		
		// The creator id becomes a string through concatenation so it can be compared with the
		// user id string; for example 42 becomes "42".
		if(MyApplication.userInfo != null && (MyApplication.userInfo.getUserId().equals(postType.getCreatorId()+""))){
			memberLayout.setVisibility(View.GONE);
		}
		
		
		backButton.setOnClickListener(new CircleDetailsBackListener(this));
		joinButton.setOnClickListener(new CircleJoinClickListener(this));
	}
}
