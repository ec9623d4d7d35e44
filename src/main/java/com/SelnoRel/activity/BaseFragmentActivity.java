package com.SelnoRel.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Window;
import android.widget.TextView;

import com.SelnoRel.https.HttpRequester;
import com.baidu.mobstat.StatService;

/**
 * 所有FragmentActivity子类的父类
 *
 */
public class BaseFragmentActivity extends FragmentActivity {

	public HttpRequester httpRequester;
	public TextView titleView;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Saved fragment state is dropped before super.onCreate, so fragments are recreated fresh
		// instead of restored.
		if (savedInstanceState != null)
		{
			savedInstanceState.remove("android:support:fragments");
		}
		super.onCreate(savedInstanceState);
		// Unlike BaseActivity this runs after super.onCreate and still before any setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		MyApplication.activityStack.add(this);
		httpRequester = new HttpRequester();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// The page name must match between onPause and onResume, so titleView should not change
		// while the page is shown.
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
		if (titleView != null){
			Log.i("BaseFragmentActivity", "pageStart:"+titleView.getText().toString());
			StatService.onPageStart(this, titleView.getText().toString());//百度统计
		} else {
			StatService.onResume(this);
		}
	}
}
