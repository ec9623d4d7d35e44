/*
 * Shows the item being bought and posts the purchase request for it. The intent's "id" extra picks
 * the item: 1 is a membership level passed as a serializable MemberLevel, 2 and 3 are fixed-price
 * cards. submitRecharge posts a membership recharge built from memberLevel, and buyProperty posts
 * a card purchase. When BasePayActivity reports payment done, the user record is fetched again,
 * and finishWithSuccess returns result code 1 to the caller. The views must be found before
 * showLevelInfo and bindClickListeners touch them, so onCreate keeps that order.
 */
package com.SelnoRel.activity.personal;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.SelnoRel.activity.MyApplication;
import com.SelnoRel.activity.R;
import com.SelnoRel.alipay.BasePayActivity;
import com.SelnoRel.config.AppConfig;
import com.SelnoRel.information.NewsListFragment;
import com.SelnoRel.https.DefaultParams;
import com.SelnoRel.https.HttpRequester;
import com.SelnoRel.model.MemberLevel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class BuyMemberActivity extends BasePayActivity {


	ImageView backButton;
	RelativeLayout zfbLayout;
	RelativeLayout weixinLayout;
	private TextView levelName;
	private TextView levelDays;
	private TextView levelDay;
	private TextView levelPrice;
	private ImageView levelImage;
	/**
	 * Level id to badge drawable, for ids 3 through 8; a level with no entry keeps the layout's
	 * default image.
	 */
	private static Map levelIconMap=null;


	
	MemberLevel memberLevel;
	
	static{
		levelIconMap=new HashMap();
		levelIconMap.put(3,R.drawable.h_general);
		levelIconMap.put(4,R.drawable.h_silver);
		levelIconMap.put(5,R.drawable.h_gold);
		levelIconMap.put(6,R.drawable.h_platinum);
		levelIconMap.put(7,R.drawable.h_diamond);
		levelIconMap.put(8,R.drawable.h_king);
	}

	/**
	 * Writes BasePayActivity's payDescription as the current time, formatted "yyyy-MM-dd
	 * HH:mm:ss", followed by a fixed sentence.
	 */
	@SuppressLint("SimpleDateFormat")
	final void buildRechargeNote() {


		SimpleDateFormat rightNow = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		Date dt = new Date();
		String note = rightNow.format(dt);

		payDescription = note + "在赛事狗进行充值。";

	}
	
	/**
	 * Needs memberLevel, which showLevelInfo sets only when "id" is 1. Numbers go to the server as
	 * strings through concatenation with "". BuyMemberCallback handles the reply.
	 */
	public void submitRecharge(String payType){
	    
		
		Map<String, Object> params=new DefaultParams();
    	params.put("cmd", "buy_userrecharge");
    	params.put("UsersID", MyApplication.userInfo.getUserId()+"");
		params.put("UsersLevelID", memberLevel.getLevelId()+"");//里面传入id
		params.put("PayType", payType);
		params.put("RealMoney", memberLevel.getPrice()+"");
    	params.put("day", memberLevel.getDays()+"");
    	// Same fields joined without separators, for the log only, e.g.
    	// "UsersID12UsersLevelID4PayType…".
    	String str="UsersID"+MyApplication.userInfo.getUserId()+"UsersLevelID"+memberLevel.getLevelId()+"PayType"+payType+"RealMoney"+memberLevel.getPrice()+"day"+memberLevel.getDays();
    	System.out.println(str);
    	Log.d("TAG",str);
    	new HttpRequester().requestWithActivity(AppConfig.serviceUrl,params, "post", this,new BuyMemberCallback(this),false);
	}
	
	public void initViews() {
		backButton=(ImageView) findViewById(R.id.iv_usercenter_myconcern_back);
		levelImage=(ImageView) findViewById(R.id.img_level);
		levelDays=(TextView) findViewById(R.id.tv_level_days);
		levelDay=(TextView) findViewById(R.id.tv_level_day);
		levelPrice=(TextView) findViewById(R.id.tv_level_price);
		titleView=(TextView) findViewById(R.id.tv_title_selnorel);
		titleView.setText("支付方式");
		levelName=(TextView) findViewById(R.id.tv_level_name);
		weixinLayout=(RelativeLayout) findViewById(R.id.layout_buymember_weixin);
	    zfbLayout=(RelativeLayout) findViewById(R.id.layout_buymember_zfb);
	}


	/**
	 * Each view gets its own BuyMemberClickListener holding this activity.
	 */
	public void bindClickListeners() {
		backButton.setOnClickListener(new BuyMemberClickListener(this));
		zfbLayout.setOnClickListener(new BuyMemberClickListener(this));
	}


	
	/**
	 * Unlike showLevelInfo, this reads getExtras() without a null check, so the activity must have
	 * been started with extras.
	 */
	public void buyProperty(String payType){
		Map<String, Object> params=new DefaultParams();
    	params.put("cmd", "buy_usersbuyprops");
    	params.put("UsersID", MyApplication.userInfo.getUserId()+"");
		// Id 3 buys prop "1" for 2 and any other id, 2 included, buys prop "2" for 4. These match
		// the prices showLevelInfo displays for ids 3 and 2.
		if(getIntent().getExtras().getInt("id")==3){
			params.put("StagePropertyID", "1");//里面传入id
			params.put("Qty", "1");//数量
			params.put("RealMoney", "2");
			params.put("PayType", "0");//支付方式
		}else{
			params.put("StagePropertyID", "2");//里面传入id
			params.put("Qty",  "1");//数量
			params.put("RealMoney",  "4");
			params.put("PayType",  "0");//支付方式
		}
		String str="UsersID"+MyApplication.userInfo.getUserId()+"StagePropertyID"+1+"Qty"+1+"RealMoney"+2+"PayType"+0;
    	Log.d("TAG",str);
    	new HttpRequester().requestWithActivity(AppConfig.serviceUrl,params, "post", this,new BuyPropertyCallback(this),false);

	}
	
	/**
	 * getInt returns 0 for a missing "id", so no branch runs and the layout's defaults stay on
	 * screen.
	 */
	public void showLevelInfo() {
		if(getIntent()!=null && getIntent().getExtras()!=null){
			if(getIntent().getExtras().getInt("id")==1){
		      // Only this branch sets memberLevel. For a level with id 5 it shows the h_gold
		      // badge. levelDays keeps its layout text here, while the card branches set it to the
		      // unit.
		      memberLevel=(MemberLevel) getIntent().getExtras().getSerializable("MemberLevel");
		      levelName.setText(memberLevel.getLevelName());
		      levelDay.setText(memberLevel.getDays()+"");
		      levelPrice.setText(memberLevel.getPrice()+"");
		      if(levelIconMap.get(memberLevel.getLevelId())!=null){
			     levelImage.setImageResource((Integer) levelIconMap.get(memberLevel.getLevelId()));
				}
			}else if(getIntent().getExtras().getInt("id")==2){
				levelName.setText("双倍卡");
				levelDays.setText("张");
				levelDay.setText("1");
				levelPrice.setText("4");
				levelImage.setImageResource(R.drawable.shuangbeika);
			}else if( getIntent().getExtras().getInt("id")==3){
				levelName.setText("保险卡");
				levelDays.setText("张");
				levelDay.setText("1");//数量是1
				levelPrice.setText("2");
				levelImage.setImageResource(R.drawable.baoxianka);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Paired with the removal in onDestroy, so activityStack holds this screen only while it
		// is alive.
		MyApplication.activityStack.add(this);
	    // Android requires window features to be requested before setContentView adds content.
	    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    setContentView(R.layout.layout_personal_buymember);
		initViews();
		showLevelInfo();
		bindClickListeners();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MyApplication.activityStack.remove(this);
	}

	@Override
	protected void onPayCompleted() {
		super.onPayCompleted();
		refreshUserInfo();
	}

	@Override
	public void refreshUserInfo() {
		// The popup is anchored on zfbLayout. BuyMemberCallback2 receives the refreshed user
		// record.
		this.showMessagePopup(zfbLayout, "正在刷新用户信息...");
		Map<String, Object> params = new DefaultParams();
		params.put("cmd", "get_users_by_id");
		params.put("UsersID", MyApplication.userInfo.getUserId()+"");
		new HttpRequester().requestWithActivity(AppConfig.serviceUrl, params, "get",
				this, new BuyMemberCallback2(this), false);
	}

	
	@Override
	protected void finishWithSuccess() {
		super.finishWithSuccess();
         //回传购买成功标记
		Intent intent=new Intent(BuyMemberActivity.this,NewsListFragment.class);
		Bundle bundle=new Bundle();
		bundle.putBoolean("isBuySuccess", true);
		intent.putExtras(bundle);
		setResult(1,intent);
		finish();
	}

}
