/*
 * Keeps a floating date header above OngoingQuizFragment's list in step with scrolling. Whenever
 * the first visible row changes, the header is reset to the top and labelled with the date and
 * weekday of the item at firstVisibleItem - 1; at row 0 it is hidden. When that row starts a new
 * day, the header is pushed up by as much as the first child's bottom falls short of the header
 * height. The fragment's lastFirstVisible carries the previous position between calls.
 */
package com.SelnoRel.quiz;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.SelnoRel.model.QuizItem;
import com.SelnoRel.util.DateUtil;

class OngoingScrollListener implements AbsListView.OnScrollListener {
	
	final OngoingQuizFragment fragment;
    /**
     * True when the first visible item's day differs from the item before it; starts true and
     * keeps its last value at row 0 or past the end of items.
     */
    private boolean stickyHeaderEnabled;

	OngoingScrollListener(OngoingQuizFragment ongoingQuizFragment) {
		fragment = ongoingQuizFragment;
		stickyHeaderEnabled = true;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {	
		// 首项与上一项日期不同时才推动悬浮标题
		if (firstVisibleItem > 0 && firstVisibleItem < fragment.items.size()) {
			// Compares strings of the form "yyyy-MM-dd  weekday", so two times on the same day
			// count as equal.
			boolean gotSameFirstDate = (
					DateUtil.convertDateFormat(((QuizItem)fragment.items.get(firstVisibleItem)).getMatchTime(), "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd") + "  " +
					DateUtil.getWeekdayName(((QuizItem)fragment.items.get(firstVisibleItem)).getMatchTime())
					).equals(
							DateUtil.convertDateFormat(((QuizItem)fragment.items.get(firstVisibleItem == 0 ? firstVisibleItem : firstVisibleItem - 1)).getMatchTime(), "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd") + "  " +
							DateUtil.getWeekdayName(((QuizItem)fragment.items.get(firstVisibleItem == 0 ? firstVisibleItem : firstVisibleItem - 1)).getMatchTime())
							);
			stickyHeaderEnabled = !gotSameFirstDate;
		}
		if (firstVisibleItem == 0) {
			fragment.titleLayout.setVisibility(View.GONE);
			fragment.lastFirstVisible = firstVisibleItem;
		} else if (fragment.lastFirstVisible != firstVisibleItem){
			// Clears any push left from the previous row before the new label is shown.
			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)fragment.titleLayout.getLayoutParams();
			params.topMargin = 0;
			fragment.titleLayout.setLayoutParams(params);
			// Example: firstVisibleItem 5 labels the header from items[4].
			int tempFirstVisibleItem = firstVisibleItem > 0 ? firstVisibleItem - 1 : firstVisibleItem;
			QuizItem item = (QuizItem) fragment.items.get(tempFirstVisibleItem);
			fragment.floatTitle.setText(DateUtil.convertDateFormat(item.getMatchTime(), "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd") + " " + 
					DateUtil.getWeekdayName(item.getMatchTime()));
			fragment.titleLayout.setVisibility(View.VISIBLE);
		}
		if (firstVisibleItem != 0 && stickyHeaderEnabled) {
				View firstView = view.getChildAt(0);
				if (firstView != null) {
					int headerHeight = fragment.titleLayout.getHeight();
					int bottom = firstView.getBottom();
					ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) fragment.titleLayout
							.getLayoutParams();
					// Example: header 40 px tall, first child bottom at 25 gives topMargin -15,
					// sliding the header up 15 px; once the bottom reaches 40 the margin goes back
					// to 0.
					if (bottom < headerHeight) {
						float pushedDistance = bottom - headerHeight;

						layoutParams.topMargin = (int) pushedDistance;
						fragment.titleLayout.setLayoutParams(layoutParams);
					} else {
						if (layoutParams.topMargin != 0) {
							layoutParams.topMargin = 0;
							fragment.titleLayout.setLayoutParams(layoutParams);
						}
					}
				}			
		}
		// Stored on every call so the next event can tell whether the first row changed.
		fragment.lastFirstVisible = firstVisibleItem;
	}

}
