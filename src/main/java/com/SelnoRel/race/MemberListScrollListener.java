package com.SelnoRel.race;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.SelnoRel.model.MatchDetail;
import com.SelnoRel.util.DateUtil;

/**
 * Floating date header for the member match list. It shows the date and weekday only, with no
 * relative-day label.
 */
class MemberListScrollListener implements AbsListView.OnScrollListener {
    final MemberMatchListFragment fragment;

    MemberListScrollListener(
            MemberMatchListFragment matchListFragment) {
        this.fragment = matchListFragment;
    }

    @Override
    public void onScroll(AbsListView paramAbsListView, int paramInt1,
                         int paramInt2, int paramInt3) {
        // At position 0 the header is hidden, because the first row shows its own date.
        if (paramInt1 == 0) {
            this.fragment.titleLayout.setVisibility(View.GONE);
            this.fragment.lastScrollState = paramInt1;
        } else if (this.fragment.lastScrollState != paramInt1) {
            ViewGroup.MarginLayoutParams localMarginLayoutParams1 = (ViewGroup.MarginLayoutParams) this.fragment.titleLayout
                    .getLayoutParams();
            localMarginLayoutParams1.topMargin = 0;
            this.fragment.titleLayout.setLayoutParams(localMarginLayoutParams1);
            // The -1 skips the list header row, so position p shows members.get(p - 1).
            MatchDetail localMatchSubprime = (MatchDetail) this.fragment.members
                    .get(paramInt1 > 0 ? paramInt1 - 1 : paramInt1);
            this.fragment.titleText.setText(new StringBuilder(String
                    .valueOf(DateUtil.convertDateFormat(
                            localMatchSubprime.getMatchTime(),
                            "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd")))
                    .append("  ").append(
                            DateUtil.getWeekdayName(localMatchSubprime
                                    .getMatchTime())).toString());
            this.fragment.titleLayout.setVisibility(View.VISIBLE);
        }
        // When the next row's day differs, the header is slid up so the incoming heading replaces
        // it.
        if ((paramInt1 > 0)
                && (paramInt1 < this.fragment.members.size())
                && !new StringBuilder(String
                .valueOf(DateUtil.convertDateFormat(
                        ((MatchDetail) this.fragment.members
                                .get(paramInt1)).getMatchTime(),
                        "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd")))
                .append("  ")
                .append(DateUtil.getWeekdayName(((MatchDetail) this.fragment.members
                        .get(paramInt1)).getMatchTime())).toString()
                .equals(new StringBuilder(String.valueOf(DateUtil
                        .convertDateFormat(
                                ((MatchDetail) this.fragment.members
                                        .get((paramInt1 == 0) ? paramInt1
                                                : paramInt1 - 1))
                                        .getMatchTime(),
                                "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd")))
                        .append("  ")
                        .append(DateUtil
                                .getWeekdayName(((MatchDetail) this.fragment.members
                                        .get((paramInt1 == 0) ? paramInt1
                                                : paramInt1 - 1))
                                        .getMatchTime())).toString())) {
            View localView = paramAbsListView.getChildAt(0);
            if (localView != null) {
                int i = this.fragment.titleLayout.getHeight();
                int j = localView.getBottom();

                ViewGroup.MarginLayoutParams localMarginLayoutParams2 = (ViewGroup.MarginLayoutParams) this.fragment.titleLayout
                        .getLayoutParams();
                // For example, a header 40 tall with the child's bottom at 10 gets a topMargin of
                // -30, so only 10 pixels stay visible.
                if (j < i) {
                    localMarginLayoutParams2.topMargin = (j - i);
                    this.fragment.titleLayout
                            .setLayoutParams(localMarginLayoutParams2);
                } else {
                    // An unchanged margin of 0 is not set again, which avoids a relayout.
                    if (localMarginLayoutParams2.topMargin == 0) {

                    } else {
                        localMarginLayoutParams2.topMargin = 0;
                        this.fragment.titleLayout
                                .setLayoutParams(localMarginLayoutParams2);
                    }
                }
            }
        }
        // The position is recorded for the next call's change check.
        this.fragment.lastScrollState = paramInt1;
    }

    @Override
    public void onScrollStateChanged(AbsListView paramAbsListView,
                                     int paramInt) {
    }
}
