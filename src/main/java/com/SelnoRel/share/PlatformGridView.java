package com.SelnoRel.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.utils.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Grid of the ShareSDK platforms, pageSize to a page with a row of page indicators under it; a tap
 * on a platform shares params to it. The platform list is read on a PlatformListThread.
 */
public class PlatformGridView extends LinearLayout
	implements View.OnClickListener, Handler.Callback
{
	Platform platforms[];
	/** Names of the platforms left out of the grid. */
	HashMap hiddenPlatforms;
	ArrayList customItems;
	int pageSize = 8;
	int columnCount = 4;
	ImageView indicators[];
	Bitmap indicatorNormal;
	Bitmap indicatorSelected;
	private Platform.ShareParams params;
	private PlatformActionListener listener;
	private PlatformPagerAdapter adapter;
	private FrameLayout pageFrame;
	private int currentPage;

	public PlatformGridView(Context context, Platform.ShareParams params, PlatformActionListener listener)
	{
		super(context);
		setOrientation(VERTICAL);
		this.params = params;
		this.listener = listener;
		pageFrame = new FrameLayout(context);
		addView(pageFrame);
		// Indicator dots are 6 dp squares: grey for other pages, white for the current one.
		int size = R.dipToPx(context, 6);
		indicatorNormal = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		indicatorNormal.eraseColor(0xff808080);
		indicatorSelected = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		indicatorSelected.eraseColor(0xffffffff);
		// The pages and indicators are built only when message 1 reaches handleMessage; until then
		// the grid is empty.
		new PlatformListThread(this).start();
	}

	/** Message 1: the platform list is loaded, so the pages and indicators are built. */
	@Override
	public boolean handleMessage(Message msg)
	{
		if (msg.what != 1)
			return false;
		adapter = new PlatformPagerAdapter(this);
		indicators = new ImageView[adapter.getCount()];
		LinearLayout indicatorRow = new LinearLayout(getContext());
		for (int i = 0; i < indicators.length; i++)
		{
			indicators[i] = new ImageView(getContext());
			indicators[i].setPadding(4, 4, 4, 4);
			// The Integer tag is the page number onClick turns to; platform cells carry their
			// Platform instead.
			indicators[i].setTag(i);
			indicators[i].setOnClickListener(this);
			indicatorRow.addView(indicators[i]);
		}
		addView(indicatorRow);
		// With no pages there is no page 0 to ask the adapter for.
		if (indicators.length > 0)
			showPage(0);
		return true;
	}

	private void showPage(int page)
	{
		// The adapter is told both the new and the previous page.
		int last = currentPage;
		currentPage = page;
		// Only one page is in the frame at a time.
		pageFrame.removeAllViews();
		pageFrame.addView(adapter.getView(page, pageFrame));
		adapter.onScreenChange(page, last);
	}

	/** A platform cell shares to its platform; an indicator turns to its page. */
	@Override
	public void onClick(View v)
	{
		if (v.getTag() instanceof Platform)
		{
			Platform platform = (Platform) v.getTag();
			// Set before share so this grid's listener gets the outcome.
			platform.setPlatformActionListener(listener);
			platform.share(params);
		}
		else if (v.getTag() instanceof Integer)
		{
			showPage((Integer) v.getTag());
		}
	}
}
