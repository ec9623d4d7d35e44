package com.SelnoRel.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.SelnoRel.https.HttpRequester;
import com.SelnoRel.view.LoadingPopup;
import com.baidu.mobstat.StatService;

/**
 * 所有Activity的父类
 *
 */
public class BaseActivity extends Activity {
	/**
	 * Every subclass gets its own requester, created in onCreate; it is null before super.onCreate
	 * runs.
	 */
	public HttpRequester httpRequester;// 网络请求工具类
	public LoadingPopup popupWindow;
	public TextView titleView;
	/**
	 * Starts true so a popup requested before the first onResume still shows.
	 */
	private boolean resumed = true;
	private boolean loadingShown = false;
	
	public void dismissPopup()
	{
		if (popupWindow != null && popupWindow.isShowing())
		{
			popupWindow.dismiss();
		}
	}
	/**
	 * The message is always stored, even while paused, so a later show displays the latest text.
	 */
	public void showMessagePopup(View parent,String msg)
	{
		if (popupWindow == null)
		{
			popupWindow = new LoadingPopup(this);
		}
		popupWindow.setMessage(msg);
		// Showing a popup while the activity is paused is skipped; the popup object stays created
		// for later.
		if (resumed == false)
		{
			return;
		}
		popupWindow.show(parent);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Registered here for finishAllActivities; subclasses must remove themselves in onDestroy
		// or the list keeps finished activities.
		MyApplication.activityStack.add(this);
		// requestWindowFeature must run before any setContentView, so subclasses call
		// super.onCreate first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 初始化实例
		httpRequester = new HttpRequester();
	}
	@Override
	protected void onDestroy()
	{
		// Dismissed before super.onDestroy so a showing popup is not left attached to a dying
		// window.
		dismissPopup();
		super.onDestroy();
	}
	@Override
	protected void onPause()
	{
	  super.onPause();
	  resumed = false;
	  // With a title view the page is reported by its title text, otherwise as a plain pause;
	  // onResume must take the same branch.
	  if (titleView != null){
		  Log.i("BaseFragmentActivity", "pageEnd:"+titleView.getText().toString());
		  StatService.onPageEnd(this, titleView.getText().toString());//百度统计
	  } else {
		  StatService.onPause(this);
	  }
	}
	  
	@Override
	protected void onResume()
	{
	  super.onResume();
	  resumed = true;
	  if (titleView != null){
		  Log.i("BaseFragmentActivity", "pageStart:"+titleView.getText().toString());
		  StatService.onPageStart(this, titleView.getText().toString());//百度统计
	  } else {
		  StatService.onResume(this);
	  }
	}
	  
	public void showPopupWindow(View parent)
	{
	  if (popupWindow == null)
	  {
		  popupWindow = new LoadingPopup(this);
	  }
	  if (resumed == false)
	  {
		  return;
	  }
	  popupWindow.show(parent);
	}
}
