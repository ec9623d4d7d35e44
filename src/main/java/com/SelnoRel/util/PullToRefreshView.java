/*
 * Tracks each vertical drag from its touch-down point. Once the drag passes the touch slop at the
 * ScrollView's top or bottom, the layout intercepts the gesture. It then changes the header or
 * footer text as the drag crosses pullDistance and calls the matching listener on release past it.
 * The refreshing and loadingMore flags block a second pull in the same direction until
 * finishRefresh or finishLoadMore clears them.
 */
package com.SelnoRel.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Vertical layout around one ScrollView: pulling down at the top shows the header and asks the
 * OnRefreshListener to refresh, pulling up at the bottom shows the footer and asks the
 * OnLoadMoreListener for more. Each stays shown until its finish call.
 */
public class PullToRefreshView extends LinearLayout {
	private ScrollView scrollView;
	private TextView headerView;
	private TextView footerView;
	private OnRefreshListener refreshListener;
	private OnLoadMoreListener loadMoreListener;
	private final int touchSlop;
	private final int pullDistance;
	private float downY;
	/** 1 pulling down, -1 pulling up, 0 neither */
	private int pullState;
	private boolean refreshing;
	private boolean loadingMore;

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// 60 dp in pixels, e.g. 120 px at density 2; the labels' top and bottom padding is a
		// quarter of this, 30 px there.
		pullDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// If there are several ScrollView children, the last one is kept; with none, scrollView
		// stays null and checkPull never starts a pull.
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i) instanceof ScrollView) {
				scrollView = (ScrollView) getChildAt(i);
				// The scroll view takes the room left by the header and footer.
				scrollView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
			}
		}
		headerView = newLabel();
		footerView = newLabel();
		// Index 0 puts the header above the inflated children; the footer is appended after them.
		addView(headerView, 0);
		addView(footerView);
	}

	private TextView newLabel() {
		TextView label = new TextView(getContext());
		label.setGravity(Gravity.CENTER);
		label.setPadding(0, pullDistance / 4, 0, pullDistance / 4);
		label.setVisibility(View.GONE);
		return label;
	}

	private void showLabel(TextView label, String text) {
		label.setText(text);
		label.setVisibility(View.VISIBLE);
	}

	private boolean atBottom() {
		View child = scrollView.getChildAt(0);
		// A scroll view with no child counts as at its bottom; e.g. scrollY 400 plus height 600
		// reaches a 1000 px child, so it is at the bottom.
		return child == null || scrollView.getScrollY() + scrollView.getHeight() >= child.getHeight();
	}

	private void checkPull(MotionEvent e) {
		float dy = e.getY() - downY;
		// Once a direction is chosen it holds until the next ACTION_DOWN or the release resets it.
		if (pullState != 0 || scrollView == null) {
			return;
		}
		if (dy > touchSlop && !refreshing && scrollView.getScrollY() == 0) {
			pullState = 1;
		} else if (dy < -touchSlop && !loadingMore && atBottom()) {
			pullState = -1;
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		if (e.getAction() == MotionEvent.ACTION_DOWN) {
			downY = e.getY();
			pullState = 0;
		} else if (e.getAction() == MotionEvent.ACTION_MOVE) {
			checkPull(e);
		}
		// Returning true takes the rest of the gesture from the scroll view, so the following
		// events reach onTouchEvent.
		return pullState != 0;
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		float dy = e.getY() - downY;
		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = e.getY();
			pullState = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			checkPull(e);
			if (pullState == 1) {
				showLabel(headerView, dy > pullDistance ? "松开刷新" : "下拉刷新");
			} else if (pullState == -1) {
				showLabel(footerView, -dy > pullDistance ? "松开加载更多" : "上拉加载更多");
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			boolean released = e.getAction() == MotionEvent.ACTION_UP;
			// Only a real release past the threshold triggers; e.g. with pullDistance 120, a drag
			// of 150 px down refreshes, while 100 px or an ACTION_CANCEL just hides the header.
			if (pullState == 1 && released && dy > pullDistance) {
				startRefresh();
				if (refreshListener != null) {
					refreshListener.onHeaderRefresh(this);
				}
			} else if (pullState == -1 && released && -dy > pullDistance) {
				// There is no public start call for loading more, so the flag and label are set
				// here before the listener runs.
				loadingMore = true;
				showLabel(footerView, "正在加载...");
				if (loadMoreListener != null) {
					loadMoreListener.onFooterRefresh(this);
				}
			} else if (pullState == 1) {
				headerView.setVisibility(View.GONE);
			} else if (pullState == -1) {
				footerView.setVisibility(View.GONE);
			}
			pullState = 0;
			break;
		}
		// The event is always consumed, so a gesture that reaches this view stays with it.
		return true;
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		refreshListener = listener;
	}

	public void setOnLoadMoreListener(OnLoadMoreListener listener) {
		loadMoreListener = listener;
	}

	/**
	 * Shows the header as refreshing, as a pull does, without asking the listener.
	 */
	public void startRefresh() {
		// While refreshing is true, checkPull refuses a new pull-down until finishRefresh is
		// called.
		refreshing = true;
		showLabel(headerView, "正在刷新...");
	}

	public void finishRefresh() {
		refreshing = false;
		headerView.setVisibility(View.GONE);
	}

	public void finishLoadMore() {
		loadingMore = false;
		footerView.setVisibility(View.GONE);
	}
}
