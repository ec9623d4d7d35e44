package com.SelnoRel.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.SelnoRel.https.HttpRequester;
import com.SelnoRel.view.LoadingPopup;

/**
 * 所有Fragment的父类
 *
 */
public class BaseFragment extends Fragment {
	public HttpRequester httpRequester;
	public LoadingPopup loadingPopup;
	/**
	 * Public flag left for subclasses; nothing here sets it.
	 */
	public boolean initialized = false;
	public TextView titleView;
	/**
	 * Set when a refresh is put off until the page is shown again (refreshData).
	 */
	public boolean pendingRefresh = false;
	
	/**标记：页面是否在前台*/
	private boolean resumed = true;
	/**
	 * Never set or read in this class.
	 */
	private boolean destroyed = false;
	
	public void dismissPopup()
	{
		if (loadingPopup != null && loadingPopup.isShowing())
		{
			loadingPopup.dismiss();
		}
	}
	@Override
	public void onDestroy()
	{
		dismissPopup();
		super.onDestroy();
	}
	@Override
	public void onPause()
	{
	  super.onPause();
	  resumed = false;
	}
	  
	@Override
	public void onResume()
	{
	  super.onResume();
	  resumed = true;
	  if (titleView != null)
	  {
		Log.i("BaseFragment", titleView.getText().toString());
	  }
	}
	/**
	 * Called with the new match or label when the page's parameters change.
	 */
	public void handleResult(Object obj)
	{
	}
	/**
	 * Called by the hosting activity when the page is shown.
	 */
	public void refreshData()
	{
	}
	public void bindListView(View listView)
	{
	}
	public void showPopupWindow(View parent)
	{
	  // Without an attached activity no popup is created, and the show call below would then
	  // throw.
	  if (loadingPopup == null)
	  {
		if (getActivity() != null)
		{
		  loadingPopup = new LoadingPopup(getActivity());
		}
	  }
	  // Skipped while paused, so a popup is never shown over a page in the background.
	  if (resumed == false)
	  {//页面不在前台时不显示
		return;
	  }
	  loadingPopup.show(parent);
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// The requester exists only after onActivityCreated; calls from onCreate or onCreateView
		// would see null.
		httpRequester = new HttpRequester();
	}
}
