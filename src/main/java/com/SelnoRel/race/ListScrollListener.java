/*
 * Drives a floating date header over RaceListFragment's list. At the top row the header is hidden,
 * and when the first visible index changes it shows the date and weekday of the item before that
 * row. At a day boundary the next row pushes it upward. owner.scrollPosition holds the last first
 * visible index, so the label is rebuilt only when that index moves.
 */
package com.SelnoRel.race;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.SelnoRel.model.MatchSubprime;
import com.SelnoRel.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

//为滚动的ListView设置滚动事件，使其能够在滚动的时候变换标题栏内容 
class ListScrollListener implements AbsListView.OnScrollListener {
	final RaceListFragment owner;
	ListScrollListener(RaceListFragment owner){
		this.owner=owner;
	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		/*
		 * 以日期的显示为例，也就是当发现当前第一个可见项所对应的日期和第一个可见项的前一个项所对应的日期不同。 这样做的好处在于：
		 * 随着第一个可见项的变化就实现了对标题栏内容变换的更新。当日期跳变时就是相邻两个项对应日期不同的实例
		 */

		if (firstVisibleItem == 0) {
			owner.titleLayout.setVisibility(View.GONE);
			owner.scrollPosition = firstVisibleItem;
		} else {
			if (owner.scrollPosition != firstVisibleItem) {
				ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) owner.titleLayout
						.getLayoutParams();
				mp.topMargin = 0;
				owner.titleLayout.setLayoutParams(mp);
				// This branch only runs for firstVisibleItem above 0, so idx is always the
				// previous item. For firstVisibleItem 5 the label comes from items.get(4).
				final int idx = firstVisibleItem<=0?firstVisibleItem:firstVisibleItem - 1;
				final MatchSubprime tp = owner.items.get(idx);
				SimpleDateFormat df = new SimpleDateFormat(
						"yyyy/MM/dd HH:mm:ss");
				// Both the match time and the current time are converted from "yyyy/MM/dd
				// HH:mm:ss" to "yyyy-MM-dd" before DateUtil.daysBetween compares them.
				long ml = DateUtil.daysBetween(DateUtil.convertDateFormat(tp.getMatchTime(),
						"yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd"), DateUtil
						.convertDateFormat(df.format(new Date()),
								"yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd"));
				if (ml == -1) {
					owner.titleView.setText(DateUtil.convertDateFormat(tp.getMatchTime(),
							"yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd")
							+ "  " + DateUtil.getWeekdayName(tp.getMatchTime()) + "");
				} else if (ml == 0) {
					owner.titleView.setText(DateUtil.convertDateFormat(tp.getMatchTime(),
							"yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd")
							+ "  " + DateUtil.getWeekdayName(tp.getMatchTime()) + "");
				} else if (ml == 1) {
					owner.titleView.setText(DateUtil.convertDateFormat(tp.getMatchTime(),
							"yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd")
							+ "  " + DateUtil.getWeekdayName(tp.getMatchTime()) + "");
				} else {
					owner.titleView.setText(DateUtil.convertDateFormat(tp.getMatchTime(),
							"yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd")
							+ "  " + DateUtil.getWeekdayName(tp.getMatchTime()));
				}

				owner.titleLayout.setVisibility(View.VISIBLE);
			}
		}

		// The push runs only when the first visible row's "date  weekday" label differs from the
		// previous item's. The size check keeps items.get in range, and the ternaries always pick
		// firstVisibleItem - 1 because 0 is excluded first.
		if (firstVisibleItem != 0 && firstVisibleItem < owner.items.size()
				&& (!(DateUtil.convertDateFormat(
						owner.items.get(firstVisibleItem).getMatchTime(),
						"yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd")
						+ "  " + DateUtil.getWeekdayName(owner.items.get(
						firstVisibleItem).getMatchTime()))
						.equals(DateUtil
								.convertDateFormat(owner.items
										.get((firstVisibleItem == 0) ? firstVisibleItem
												: (firstVisibleItem - 1))
										.getMatchTime(), "yyyy/MM/dd HH:mm:ss",
										"yyyy-MM-dd")
								+ "  "
								+ DateUtil.getWeekdayName(owner.items
										.get((firstVisibleItem == 0) ? firstVisibleItem
												: (firstVisibleItem - 1))
										.getMatchTime())))) {
			View view1 = view.getChildAt(0);

			if (view1 != null) {
				int titleHeight = owner.titleLayout.getHeight();
				int bottom = view1.getBottom();
				ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) owner.titleLayout
						.getLayoutParams();
				// With a 60 px header and the top child's bottom edge at 20 px, topMargin becomes
				// 20 - 60 = -40. This slides the header up as the next day's row reaches it.
				if (bottom < titleHeight) {
					float pushedDistance = bottom - titleHeight;
					lp.topMargin = (int) pushedDistance;
					owner.titleLayout.setLayoutParams(lp);
				} else {
					// Resetting only when the margin is nonzero avoids a layout request on every
					// scroll event.
					if (lp.topMargin != 0) {
						lp.topMargin = 0;
						owner.titleLayout.setLayoutParams(lp);
					}
				}
			}
		}
		owner.scrollPosition = firstVisibleItem;
	}
}
