/*
 * Keeps a floating date title over QuizFinishedFragment's list in step with scrolling. At the top
 * of the list the title is hidden. When the first visible position changes, the title shows the
 * date of the record at that position minus one, which matches the one-position offset between
 * list rows and recordList. When the next record falls on another day, the title is pushed up as
 * the first row scrolls away, so the next header can take its place. lastFirstVisible is kept on
 * the fragment between calls.
 */
package com.SelnoRel.quiz;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.SelnoRel.model.GuessRecord;
import com.SelnoRel.util.DateUtil;

class QuizScrollListener implements AbsListView.OnScrollListener {
	final QuizFinishedFragment fragment;

	QuizScrollListener(QuizFinishedFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (firstVisibleItem == 0) {
			fragment.floatTitleLayout.setVisibility(View.GONE);
			fragment.lastFirstVisible = firstVisibleItem;
		} else if (fragment.lastFirstVisible != firstVisibleItem) {
			// A new first row clears any earlier push before the title text changes.
			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) fragment.floatTitleLayout
					.getLayoutParams();
			params.topMargin = 0;
			fragment.floatTitleLayout.setLayoutParams(params);

			GuessRecord record = (GuessRecord) fragment.recordList
					.get(firstVisibleItem <= 0 ? firstVisibleItem
							: firstVisibleItem - 1);
			fragment.floatTitle.setText(new StringBuilder()
					.append(DateUtil.convertDateFormat(record.getMatchTime(),
							"yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd"))
					.append(" ").append(DateUtil.getWeekdayName(record.getMatchTime()))
					.toString());

			fragment.floatTitleLayout.setVisibility(View.VISIBLE);
		}

		// Compares the date and weekday of the record at firstVisibleItem, which is the row just
		// below the top one, with the record above it. Only a change of day starts the push.
		if (firstVisibleItem != 0 && firstVisibleItem < fragment.recordList.size()
				&& !(new StringBuilder()
						.append(DateUtil.convertDateFormat(((GuessRecord) fragment.recordList
								.get(firstVisibleItem)).getMatchTime(),
								"yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd"))
						.append("  ")
						.append(DateUtil
								.getWeekdayName(((GuessRecord) fragment.recordList
										.get(firstVisibleItem)).getMatchTime()))
						.toString())
						.equals((new StringBuilder()
								.append(DateUtil
										.convertDateFormat(((GuessRecord) fragment.recordList
												.get(firstVisibleItem == 0 ? firstVisibleItem
														: firstVisibleItem - 1))
												.getMatchTime(),
												"yyyy/MM/dd HH:mm:ss",
												"yyyy-MM-dd"))
								.append("  ")
								.append(DateUtil
										.getWeekdayName(((GuessRecord) fragment.recordList
												.get(firstVisibleItem == 0 ? firstVisibleItem
														: firstVisibleItem - 1))
												.getMatchTime()))
								.toString()))) {

			View firstView = view.getChildAt(0);
			if (firstView != null) {
				int titleHeight = fragment.floatTitleLayout.getHeight();
				int bottom = firstView.getBottom(); //这一行，这一天的比赛的下面
				ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) fragment.floatTitleLayout
						.getLayoutParams();

				// A negative margin moves the title up by the overlap. For example, a first row
				// ending 20 pixels down under a 50-pixel title gives a topMargin of -30.
				if (bottom < titleHeight) {
					float pushedDistance = bottom - titleHeight;
					marginLayoutParams.topMargin = (int) pushedDistance;
					fragment.floatTitleLayout.setLayoutParams(marginLayoutParams);
				} else {
					// setLayoutParams requests a layout, so it is only called when the margin is
					// not already 0.
					if (marginLayoutParams.topMargin != 0) {
						marginLayoutParams.topMargin = 0;
						fragment.floatTitleLayout.setLayoutParams(marginLayoutParams);
					}
				}
			}
		}
		// Stored on every call so the title is only reset and given new text when the first row
		// actually changes.
		fragment.lastFirstVisible = firstVisibleItem;
	}
}
