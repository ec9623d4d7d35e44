/*
 * Chrome client for the live page's WebView that handles fullscreen video. Showing a custom view
 * requests landscape, hides the page WebView and adds the video view to the host's container. The
 * view and its callback are remembered on the host. Hiding reverses these steps, requests portrait
 * and shows the WebView again.
 */
package com.SelnoRel.activity.race;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.SelnoRel.activity.R;

/**
 * 视频直播
 * **/
public class LiveChromeClient extends WebChromeClient {
	final WritingLiveActivity host;

	public LiveChromeClient(WritingLiveActivity activity) {
		this.host = activity;
	}

	// 视频加载时进程loading
	@Override
	public View getVideoLoadingProgressView() {
		// The loading view is inflated once, with no parent, on the first request; later calls
		// return the same view.
		if (loadingProgressView == null) {

			LayoutInflater inflater = LayoutInflater.from(host.getActivity());

			loadingProgressView = inflater.inflate(R.layout.video_loading_progress, null);

		}
		return loadingProgressView;
	}

	private View loadingProgressView;
	private Bitmap defaultPoster;

	// 初始化视频的预览图
	@Override
	public Bitmap getDefaultVideoPoster() {
		return defaultPoster;
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		// 设置网页标题
		host.getActivity().setTitle(title);
	}

	@Override
	public void onShowCustomView(View view, CustomViewCallback callback) {

		if (host.isPortrait) {
			// 切换到横屏，隐藏竖屏下webview
			host.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);;

		} else {
			host.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		}
		host.liveWebView.setVisibility(View.GONE);
		// 如果一个视图已经存在，那么立刻终止
		if (host.customView != null) {
			callback.onCustomViewHidden();
			return;
		}
		host.customViewContainer.addView(view);
		host.customView = view;
		host.customViewCallback = callback;
		host.customViewContainer.setVisibility(View.VISIBLE);

	}

	@Override
	public void onHideCustomView() {

		// Without a shown custom view this returns early, so a hide that follows no show changes
		// nothing.
		if (host.customView == null)// 不是全屏播放状态
			return;

		// Hide the custom view.
		host.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		host.customView.setVisibility(View.GONE);

		// Remove the custom view from its container.
		host.customViewContainer.removeView(host.customView);
		// Clearing customView lets the next onShowCustomView add its view instead of refusing it.
		host.customView = null;
		host.customViewContainer.setVisibility(View.GONE);
		host.customViewCallback.onCustomViewHidden();
		// 销毁后重现显示竖屏webview
		host.liveWebView.setVisibility(View.VISIBLE);

	}
}
