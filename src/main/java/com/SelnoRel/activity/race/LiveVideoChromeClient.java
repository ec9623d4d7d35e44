/*
 * Connects a WebView's chrome callbacks to RaceLiveVideoActivity. Page titles become the activity
 * title. HTML5 fullscreen video is shown by swapping the WebView for the page's custom view inside
 * the activity's videoContainer. onShowCustomView stores that view and its callback on the
 * activity and switches to landscape, and onHideCustomView undoes this, returning to portrait and
 * showing the WebView again. Both methods share the activity's customView and customViewCallback
 * fields, so hiding has an effect only after a show has stored a view.
 */
package com.SelnoRel.activity.race;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.SelnoRel.activity.R;

// 封装WebChromeClient，处理视频全屏播放及网页标题
public class LiveVideoChromeClient extends WebChromeClient {

    private Bitmap xdefaltvideo;

    private View loadingvideo;
    final RaceLiveVideoActivity activity;

    public LiveVideoChromeClient(RaceLiveVideoActivity activity){
		this.activity = activity;
	}

    @Override
    public Bitmap getDefaultVideoPoster() {
            return xdefaltvideo;
    }

    // 视频加载时的画面
    @Override
    public View getVideoLoadingProgressView() {

            // The loading view is inflated on the first request and the same instance is returned
            // on later calls.
            if (loadingvideo == null) {
                    loadingvideo = LayoutInflater.from(activity).inflate(R.layout.video_loading_progress, null);

            }
            return loadingvideo;
    }

    // 网页标题
    @Override
    public void onReceivedTitle(WebView view, String title) {
            activity.setTitle(title);
    }

    /**
     * 退出全屏：恢复竖屏，移除全屏的view并重新显示webview
     * */
    @Override
    public void onHideCustomView() {
            // With no stored fullscreen view there is nothing to undo, so the stored callback is
            // not invoked either.
            if (activity.customView == null)
                    return;
            // 隐藏view，恢复进入全屏前状态并且显示自己的view
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            activity.customView.setVisibility(View.GONE);
            // 将自己的view从frameLayout中移除
            activity.videoContainer.removeView(activity.customView);
            // 释放资源
            activity.customView = null;
            // The stored callback is told the view is hidden only after that view has been
            // detached from the container and the activity's reference cleared.
            activity.videoContainer.setVisibility(View.GONE);
            // 释放资源view回调
            activity.customViewCallback.onCustomViewHidden();
            // 显示webview
            activity.webView.setVisibility(View.VISIBLE);
    }

    /**
     * 进入全屏：切换为横屏，并且保存该view和customViewCallback供以后使用。
     * */
    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
            activity.portrait.booleanValue();
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            // 隐藏webview，准备全屏播放
            activity.webView.setVisibility(View.GONE);
            // 如果一个视图已存在，那么立刻终止
            if (activity.customView != null) {
                    // A second show while a view is already stored is refused by notifying the new
                    // callback at once, and the stored view and callback stay as they were.
                    callback.onCustomViewHidden();
                    return;
            } else {
                    activity.videoContainer.addView(view);// 将刚刚创建的view放到frameLayout中
                    activity.customView = view;
                    activity.customViewCallback = callback; //保存view和customViewCallback
                    // 显示进入全屏的自定义界面
                    activity.videoContainer.setVisibility(View.VISIBLE);
            }
    }
}
