/*
 * Drives a pinned date header (the fragment's titleLayout) above the bet list while it scrolls.
 * When the first visible position changes, the header text is set to the day of the item just
 * before that position. When that position starts a new day, a negative top margin shifts the
 * header up, so the incoming row's own date appears to push it away. lastFirstVisible is shared
 * with the fragment and holds the position seen on the previous callback.
 */
package com.SelnoRel.quiz;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.SelnoRel.model.BetStatistic;
import com.SelnoRel.util.DateUtil;

class QuizScrollListener2 implements AbsListView.OnScrollListener {
	final EvenQuizFragment fragment;
	
	QuizScrollListener2(EvenQuizFragment fragment) {
		this.fragment = fragment;
	}
  
    @Override  
    public void onScrollStateChanged(AbsListView view, int scrollState) {  
    }  
  
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		// At the top of the list the rows show their own date headers, so the pinned header is
		// hidden.
		if (firstVisibleItem == 0) {
			fragment.titleLayout.setVisibility(View.GONE);
			fragment.lastFirstVisible = firstVisibleItem;
		}else if (fragment.lastFirstVisible != firstVisibleItem) {
			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) fragment.titleLayout
					.getLayoutParams();
			params.topMargin = 0;
			fragment.titleLayout.setLayoutParams(params);

			// The item one index before firstVisibleItem is used, so data indexes here are offset
			// by one from list positions.
			final BetStatistic data = (BetStatistic) fragment.items
					.get(firstVisibleItem > 0 ? firstVisibleItem - 1
							: firstVisibleItem);
			fragment.alreadyOpenTitle.setText(new StringBuilder(String.valueOf(DateUtil
					.convertDateFormat(data.getMatchTime(), "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd")))
					.append(" ").append(DateUtil.getWeekdayName(data.getMatchTime())).toString());

			fragment.titleLayout.setVisibility(View.VISIBLE);
		}

		if (firstVisibleItem != 0 && firstVisibleItem < fragment.items.size()) {
			String currDate =  new StringBuilder(String.valueOf(DateUtil
					.convertDateFormat(((BetStatistic) fragment.items.get(firstVisibleItem)).getMatchTime(), "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd")))
					.append("  ")
					.append(DateUtil.getWeekdayName(((BetStatistic) fragment.items.get(firstVisibleItem)).getMatchTime())).toString();
			String lastDate =  new StringBuilder(String.valueOf(DateUtil
					.convertDateFormat(((BetStatistic) fragment.items.get(firstVisibleItem==0?firstVisibleItem:firstVisibleItem - 1)).getMatchTime(), "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd")))
					.append("  ").append(DateUtil.getWeekdayName(((BetStatistic) fragment.items.get(firstVisibleItem==0?firstVisibleItem:firstVisibleItem - 1)).getMatchTime())).toString(); 
			// Both strings are built the same way, so they differ only when the two neighbouring
			// items fall on different days.
			if (!currDate.equals(lastDate)) {
				View firstVisibleItemView = view.getChildAt(0);
				if (firstVisibleItemView != null) {
					int titleHeight = fragment.titleLayout.getHeight();
					int bottom = firstVisibleItemView.getBottom();
					ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) fragment.titleLayout
							.getLayoutParams();
					// Example: a 60-pixel header over a row whose bottom is at 20 gets topMargin
					// -40 and slides 40 pixels up. Once the bottom reaches 60, the margin goes
					// back to 0.
					if (bottom < titleHeight) {
						float pushedDistance = bottom - titleHeight;
						layoutParams.topMargin = (int) pushedDistance;
						fragment.titleLayout.setLayoutParams(layoutParams);
						
					} else if (layoutParams.topMargin != 0) {
						layoutParams.topMargin = 0;
						fragment.titleLayout.setLayoutParams(layoutParams);
					}
				}
			}
		}

		// This is updated on every callback, so the header text is rebuilt only when the first
		// visible position moves.
		fragment.lastFirstVisible = firstVisibleItem;
	}
  
}
