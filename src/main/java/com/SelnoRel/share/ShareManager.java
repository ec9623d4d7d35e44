/*
 * Shares content to QQ or Qzone through the Tencent SDK and reports each share to the app server.
 * Each share method stores the activity, fills a Bundle and starts the share with a
 * ShareUiListener. It then calls submitShare at once, without waiting for the share's outcome.
 * submitShare posts a do_share request with showidType, shareType and the user id, and
 * ShareCallback handles the reply. Set shareType and showidType before sharing, since submitShare
 * reads them.
 */
package com.SelnoRel.share;

import android.app.Activity;
import android.os.Bundle;

import com.SelnoRel.activity.MyApplication;
import com.SelnoRel.activity.personal.PersonalActivity;
import com.SelnoRel.config.AppConfig;
import com.SelnoRel.https.DefaultParams;
import com.SelnoRel.https.HttpRequester;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;
import java.util.Map;

public  class ShareManager{
	Activity activity;
	public int shareType;
	public int showidType;
	public void submitShare(){
		
        Map<String, String> params = new DefaultParams();
        params.put("cmd", "do_share");
        params.put("ObjectId", showidType+"");
        params.put("Type",shareType+"");
        // With no logged-in user info the user id is sent as an empty string.
        params.put("UsersID", MyApplication.userInfo==null?"":(MyApplication.userInfo.getUserId()+""));
        
        
        
        System.out.println("cmd----->do_share");
        System.out.println("ObjectId----->"+showidType);
        System.out.println("Type----->"+shareType);
        System.out.println("UsersID----->"+(MyApplication.userInfo==null?"":MyApplication.userInfo.getUserId()));
        
        
        HttpRequester requestor = new HttpRequester();
        // Uses the activity stored by the most recent share call.
        requestor.requestWithActivity(AppConfig.serviceUrl, params, "post",activity, new ShareCallback(this),false);
		
	}
	public void shareToQq(String title,String summary,String targetUrl,String imageUrl,Activity activity){
		// A new Tencent instance is created on every QQ share, while shareToQzone reuses an
		// existing one.
		PersonalActivity.tencentTauth = Tencent.createInstance(AppConfig.appId, activity);
		this.activity=activity;
		Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title", title);
		params.putString("summary",summary);
		params.putString("targetUrl",targetUrl);
		params.putString("imageUrl","http://www.events.example/App_Themes/web/css/images/logo.jpg");
		params.putString("appName", "运动助手");
		params.putString("cflag", "其他附加功能");
		PersonalActivity.tencentTauth.shareToQQ(activity, params , new ShareUiListener(this));
		// The report goes out as soon as shareToQQ returns, whatever the user does in the share
		// screen.
		submitShare();
		
	}
	public void shareToQzone(String title,String summary,String targetUrl,String imageUrl,Activity activity){
	    	if(PersonalActivity.tencentTauth==null)
	    		PersonalActivity.tencentTauth = Tencent.createInstance(AppConfig.appId, activity);
			this.activity=activity;
	        final Bundle params = new Bundle();
	        params.putInt("req_type", 1);
	        params.putString("title", title);
	        params.putString("summary", summary);
	        params.putString("targetUrl", targetUrl);
//	        添加一张
	        ArrayList<String> imageUrls = new ArrayList<String>();
	        imageUrls.add("http://www.events.example/App_Themes/web/css/images/logo.jpg");
	        params.putStringArrayList("imageUrl", imageUrls);
	        PersonalActivity.tencentTauth.shareToQzone(activity, params, new ShareUiListener(this));
			submitShare();
		
	}

}
