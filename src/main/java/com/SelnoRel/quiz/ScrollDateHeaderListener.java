/*
 * Drives the floating date header above QuizOngoingFragment's list. When the first visible row
 * changes, the header is reset to the top and labelled with the date and weekday of the item
 * before it; at row 0 it is hidden. On each call where the first visible item falls on a different
 * day from the one before it, the header is pushed up by the shortfall of the first child's bottom
 * against the header height. lastFirstVisible on the fragment holds the previous position.
 */
package com.SelnoRel.quiz;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.SelnoRel.model.QuizItem;
import com.SelnoRel.util.DateUtil;

class ScrollDateHeaderListener implements AbsListView.OnScrollListener {
	
	final QuizOngoingFragment fragment;

	ScrollDateHeaderListener(QuizOngoingFragment quizMyquizFragment) {
		fragment = quizMyquizFragment;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// lastFirstVisible is set here and again at the end of the method.
		if (firstVisibleItem == 0) {
			fragment.titleLayout.setVisibility(View.GONE);
			fragment.lastFirstVisible = firstVisibleItem;
		} else if(fragment.lastFirstVisible != firstVisibleItem){
			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)fragment.titleLayout.getLayoutParams();
			params.topMargin = 0;
			fragment.titleLayout.setLayoutParams(params);
			// Example: firstVisibleItem 3 labels the header from items[2].
			int tempFirstVisibleItem = firstVisibleItem > 0 ? firstVisibleItem - 1 : firstVisibleItem;
			QuizItem item = (QuizItem) fragment.items.get(tempFirstVisibleItem);
			fragment.floatTitle.setText(DateUtil.convertDateFormat(item.getMatchTime(), "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd") + " " + 
					DateUtil.getWeekdayName(item.getMatchTime()));
			fragment.titleLayout.setVisibility(View.VISIBLE);
		}
		
		// The day check runs fresh on every call and is skipped when firstVisibleItem is past the
		// end of items.
		if (firstVisibleItem != 0 && firstVisibleItem < fragment.items.size()) {

			if (!(
					DateUtil.convertDateFormat(((QuizItem)fragment.items.get(firstVisibleItem)).getMatchTime(), "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd") + "  " +
					DateUtil.getWeekdayName(((QuizItem)fragment.items.get(firstVisibleItem)).getMatchTime())
					).equals(
							DateUtil.convertDateFormat(((QuizItem)fragment.items.get(firstVisibleItem == 0 ? firstVisibleItem : firstVisibleItem - 1)).getMatchTime(), "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd") + "  " +
							DateUtil.getWeekdayName(((QuizItem)fragment.items.get(firstVisibleItem == 0 ? firstVisibleItem : firstVisibleItem - 1)).getMatchTime())

							)) {
				View firstView = view.getChildAt(0);
				if (firstView != null) {
					int headerHeight = fragment.titleLayout.getHeight();
					int bottom = firstView.getBottom();
					ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) fragment.titleLayout
							.getLayoutParams();
					// Example: header 40 px, first child bottom at 10 gives topMargin -30; when
					// the bottom is 40 or more, a nonzero margin is set back to 0.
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
		}		
		fragment.lastFirstVisible = firstVisibleItem;
	}

}
