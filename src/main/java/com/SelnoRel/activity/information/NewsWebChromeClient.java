/*
 * Handles full-screen video and page titles for NewsDetailActivity's web view. onShowCustomView
 * moves the player view into owner.videoContainer, switches to landscape and hides the web view.
 * onHideCustomView undoes this and tells the web view through the saved callback. owner.customView
 * is the shared flag: non-null means a full-screen view is showing.
 */
package com.SelnoRel.activity.information;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.SelnoRel.activity.R;

public class NewsWebChromeClient extends WebChromeClient
{
	final NewsDetailActivity owner;
	public NewsWebChromeClient(NewsDetailActivity owner)
	{
		super();
		this.owner = owner;
		
	}
    private Bitmap defaultPoster;

    private View loadingView;

    @Override
    public Bitmap getDefaultVideoPoster()
    {
        return defaultPoster;
    }

    @Override
    public View getVideoLoadingProgressView()
    {
        // Inflated on first use and reused for every later video load.
        if (loadingView == null)
        {
            LayoutInflater inflater = LayoutInflater.from(owner);
            loadingView = inflater.inflate(R.layout.video_loading_progress, null);
        }
        return loadingView;
    }

    //退出Video播放时触发的事件
    @Override
    public void onHideCustomView()
    {
        if (owner.customView == null)
        {
            // With no view shown there is nothing to undo, so orientation and visibility are left
            // untouched.
            return;
        } else //退出全屏
        {
            // Hide the custom view.
        	owner.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        	owner.customView.setVisibility(View.GONE);

            // Remove the custom view from its container.
            owner.videoContainer.removeView(owner.customView);
            owner.customView = null;
            owner.videoContainer.setVisibility(View.GONE);
            // The saved callback is told only after the view is removed and customView is cleared,
            // so a new onShowCustomView is accepted again.
            owner.customViewCallback.onCustomViewHidden();
            // Show the content view.
            owner.webView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title)
    {
    	// The activity title follows the title of the loaded page.
    	owner.setTitle(title);
    }

    //全屏播放video时调用
    @Override
    public void onShowCustomView(View view, CustomViewCallback callback)
    {
        owner.isPortrait.booleanValue();
        owner.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // Hide the content view.
        owner.webView.setVisibility(View.GONE);

        // check if already one customView show
        if (owner.customView != null)
        {
            // A second full-screen request is refused at once through its own callback; the view
            // already shown and its saved callback stay in place.
            callback.onCustomViewHidden();
            return;
        } else
        {
            // Add the custom view to its container.
            owner.videoContainer.addView(view);
            owner.customView = view;
            owner.customViewCallback = callback;
            // Finally show the custom view container.
            owner.videoContainer.setVisibility(View.VISIBLE);
        }
    }

}
