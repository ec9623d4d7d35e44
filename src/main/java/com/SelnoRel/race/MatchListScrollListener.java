package com.SelnoRel.race;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.SelnoRel.model.MatchSubprime;
import com.SelnoRel.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Keeps a floating date header over the schedule list. The header shows the date and weekday of
 * the row above the first visible one, plus a yesterday/today/tomorrow label.
 */
class MatchListScrollListener implements AbsListView.OnScrollListener {
    final MatchListFragment fragment;

    MatchListScrollListener(MatchListFragment paramRaceListFragment) {
        this.fragment = paramRaceListFragment;
    }

    @Override
    public void onScroll(AbsListView paramAbsListView, int paramInt1,
                         int paramInt2, int paramInt3) {
        // At the top of the list, the header would duplicate the first row's own heading, so it is
        // hidden.
        if (paramInt1 == 0) {
            this.fragment.titleLayout.setVisibility(View.GONE);
            this.fragment.lastScrollState = paramInt1;
        } else if (this.fragment.lastScrollState != paramInt1) {
            ViewGroup.MarginLayoutParams localMarginLayoutParams1 = (ViewGroup.MarginLayoutParams) this.fragment.titleLayout
                    .getLayoutParams();
            localMarginLayoutParams1.topMargin = 0;
            this.fragment.titleLayout.setLayoutParams(localMarginLayoutParams1);
            // The -1 offsets the list header row, so position p maps to matches.get(p - 1).
            MatchSubprime localMatchSubprime = (MatchSubprime) this.fragment.matches
                    .get(paramInt1 > 0 ? paramInt1 - 1 : paramInt1);
            SimpleDateFormat simpleDateFormat9 = new SimpleDateFormat(
                    "yyyy/MM/dd HH:mm:ss");
            // Both dates are cut to yyyy-MM-dd so the difference counts calendar days and ignores
            // the time. For example, an item dated one day before today gives -1, which is
            // labelled 昨天.
            long dayNum = DateUtil
                    .daysBetween(DateUtil.convertDateFormat(
                            localMatchSubprime.getMatchTime(),
                            "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd"),
                            DateUtil.convertDateFormat(
                                    simpleDateFormat9.format(new Date()),
                                    "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd"));
            if (dayNum == -1) {
                this.fragment.titleText.setText(new StringBuilder(String.valueOf(DateUtil
                        .convertDateFormat(localMatchSubprime.getMatchTime(),
                                "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd")))
                        .append("  ")
                        .append(DateUtil
                                .getWeekdayName(localMatchSubprime.getMatchTime()))
                        .append("  昨天").toString());
            } else if (dayNum == 0) {
                this.fragment.titleText.setText(new StringBuilder(String
                        .valueOf(DateUtil.convertDateFormat(
                                localMatchSubprime.getMatchTime(),
                                "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd")))
                        .append("  ").append(
                                DateUtil.getWeekdayName(localMatchSubprime
                                        .getMatchTime())).append("  今天")
                        .toString());
            } else if (dayNum == 1) {
                this.fragment.titleText.setText(new StringBuilder(String
                        .valueOf(DateUtil.convertDateFormat(
                                localMatchSubprime.getMatchTime(),
                                "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd")))
                        .append("  ").append(
                                DateUtil.getWeekdayName(localMatchSubprime
                                        .getMatchTime())).append("  明天")
                        .toString());
            } else {
                this.fragment.titleText.setText(new StringBuilder(String
                        .valueOf(DateUtil.convertDateFormat(
                                localMatchSubprime.getMatchTime(),
                                "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd")))
                        .append("  ").append(
                                DateUtil.getWeekdayName(localMatchSubprime
                                        .getMatchTime())).toString());
            }
            this.fragment.titleLayout.setVisibility(View.VISIBLE);
        }
        // The next row starts a different day, so the header is pushed up as that row's heading
        // arrives.
        if (paramInt1 != 0 && paramInt1 < this.fragment.matches.size()
                && !("" + DateUtil.convertDateFormat(
                ((MatchSubprime) this.fragment.matches.get(paramInt1))
                        .getMatchTime(), "yyyy/MM/dd HH:mm:ss",
                "yyyy-MM-dd")
                + "  "
                + DateUtil.getWeekdayName(((MatchSubprime) this.fragment.matches
                .get(paramInt1)).getMatchTime()))
                .equals("" + DateUtil.convertDateFormat(
                        ((MatchSubprime) this.fragment.matches
                                .get((paramInt1 == 0) ? paramInt1
                                        : (paramInt1 - 1)))
                                .getMatchTime(), "yyyy/MM/dd HH:mm:ss",
                        "yyyy-MM-dd")
                        + "  "
                        + DateUtil
                        .getWeekdayName(((MatchSubprime) this.fragment.matches
                                .get((paramInt1 == 0) ? paramInt1
                                        : (paramInt1 - 1))).getMatchTime()))) {
            View localView = paramAbsListView.getChildAt(0);
            if (localView != null) {
                int i = this.fragment.titleLayout.getHeight();
                int j = localView.getBottom();

                ViewGroup.MarginLayoutParams localMarginLayoutParams2 = (ViewGroup.MarginLayoutParams) this.fragment.titleLayout
                        .getLayoutParams();
                // When the first child's bottom is above the header's height, the header moves up
                // by the gap. For example, a header 40 tall with the child's bottom at 25 gets a
                // topMargin of -15.
                if (j < i) {
                    localMarginLayoutParams2.topMargin = (j - i);
                    this.fragment.titleLayout
                            .setLayoutParams(localMarginLayoutParams2);
                } else {
                    // setLayoutParams is skipped when the margin is already 0, which avoids a
                    // needless relayout.
                    if (localMarginLayoutParams2.topMargin == 0) {

                    } else {
                        localMarginLayoutParams2.topMargin = 0;
                        this.fragment.titleLayout
                                .setLayoutParams(localMarginLayoutParams2);
                    }
                }
            }
        }
        this.fragment.lastScrollState = paramInt1;
    }

    @Override
    public void onScrollStateChanged(AbsListView paramAbsListView,
                                     int paramInt) {
    }
}
