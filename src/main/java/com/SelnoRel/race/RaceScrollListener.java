/*
 * Keeps a sticky date header above RaceListFragment2's list. The header hides at the top, and its
 * text changes whenever the first visible position changes. When the first visible row and the one
 * before it fall on different dates, the header is pushed up by the next section. Any exception,
 * such as a failed cast or an index out of range, is printed and that scroll event is skipped.
 */
package com.SelnoRel.race;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.SelnoRel.model.MatchSubprime;
import com.SelnoRel.util.DateUtil;

class RaceScrollListener implements AbsListView.OnScrollListener {
	final RaceListFragment2 fragment;

	RaceScrollListener(RaceListFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		try {

			if (firstVisibleItem == 0) {

				fragment.titleLayout.setVisibility(View.GONE);
				// Recording 0 here makes a later scroll to any other position count as a change,
				// so the header is shown again.
				fragment.lastFirstVisible = firstVisibleItem;

			} else if (fragment.lastFirstVisible != firstVisibleItem) {

				ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) fragment.titleLayout.getLayoutParams();
				// Clears any push offset left from an earlier section boundary before the new date
				// is shown.
				layoutParams.topMargin = 0;
				fragment.titleLayout.setLayoutParams(layoutParams);

				// scroll更新日期，取当前的headerviewlist，非headerView的index减一
				MatchSubprime group = (MatchSubprime) fragment.items.get(firstVisibleItem <= 0 ? firstVisibleItem : (firstVisibleItem - 1));
				fragment.titleText.setText(
						DateUtil.convertDateFormat(group.getMatchTime(), "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd")
								+ "  " + DateUtil.getWeekdayName(group.getMatchTime())
				);

				fragment.titleLayout.setVisibility(View.VISIBLE);

			}

			// >>---------------------------------- 若表头已经紧贴了底边，则代码开始推送表头 ----------------------------------
			if (firstVisibleItem != 0
					&& !(DateUtil.convertDateFormat(((MatchSubprime) fragment.items.get(firstVisibleItem)).getMatchTime(), "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd")
					+ "  " + DateUtil.getWeekdayName(((MatchSubprime) fragment.items.get(firstVisibleItem)).getMatchTime())).equals(
					DateUtil.convertDateFormat(((MatchSubprime) fragment.items.get(firstVisibleItem == 0 ? firstVisibleItem : (firstVisibleItem - 1))).getMatchTime(), "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd")
							+ "  " + DateUtil.getWeekdayName(((MatchSubprime) fragment.items.get(firstVisibleItem == 0 ? firstVisibleItem : (firstVisibleItem - 1))).getMatchTime())

				)) {

				View sectionView = view.getChildAt(0);

				if (sectionView != null ) {
					//标题栏的高度
					int height = fragment.titleLayout.getHeight();
					//获取到列表中首个数据项的底边坐标
					int bottom = sectionView.getBottom();


					ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)fragment.titleLayout.getLayoutParams();
					if (bottom < height) {

						//标题栏被下一组推出，向上偏移
						lp.topMargin = (int) (-(height - bottom));
						fragment.titleLayout.setLayoutParams(lp);
					} else {

						// Skips a relayout when the margin is already 0.
						if (lp.topMargin != 0) {
							lp.topMargin = 0;
							fragment.titleLayout.setLayoutParams(lp);
						}
					}
				}
			}
			//-------------------------------- 若表头已经紧贴了底边，则代码开始推送表头 ----------------------------------<<

			fragment.lastFirstVisible = firstVisibleItem;

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

}
