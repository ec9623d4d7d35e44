/*
 * Drives the floating date header over a member's match list, reading
 * MemberMatchListFragment.members and showing only date and weekday. A change of first visible
 * position relabels the header, and position 0 hides it. When the next row has a different date
 * and weekday, a negative top margin lets that row push the header upward.
 */
package com.SelnoRel.race;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.SelnoRel.model.MatchDetail;
import com.SelnoRel.util.DateUtil;

class MemberListScrollListener implements AbsListView.OnScrollListener {
    final MemberMatchListFragment fragment;

    MemberListScrollListener(
            MemberMatchListFragment matchListFragment) {
        this.fragment = matchListFragment;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Position 0 is the refresh header row, which has no game date.
        if (firstVisibleItem == 0) {
            this.fragment.titleLayout.setVisibility(View.GONE);
            this.fragment.lastFirstVisible = firstVisibleItem;
        } else if (this.fragment.lastFirstVisible != firstVisibleItem) {
            ViewGroup.MarginLayoutParams titleParams = (ViewGroup.MarginLayoutParams) this.fragment.titleLayout
                    .getLayoutParams();
            // The margin is reset before relabelling, so a header pushed up for the previous row
            // starts fully visible.
            titleParams.topMargin = 0;
            this.fragment.titleLayout.setLayoutParams(titleParams);
            // members is offset by one from list positions; position 5 labels members.get(4).
            MatchDetail match = (MatchDetail) this.fragment.members
                    .get(firstVisibleItem > 0 ? firstVisibleItem - 1 : firstVisibleItem);
            this.fragment.titleText.setText(new StringBuilder(String
                    .valueOf(DateUtil.convertDateFormat(
                            match.getMatchTime(),
                            "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd")))
                    .append("  ").append(
                            DateUtil.getWeekdayName(match
                                    .getMatchTime())).toString());
            this.fragment.titleLayout.setVisibility(View.VISIBLE);
        }
        // firstVisibleItem, used directly as an index, names the game in the second visible row.
        // The push applies only when its date text differs from the labelled game's, and the
        // bounds check keeps get within members.
        if ((firstVisibleItem > 0)
                && (firstVisibleItem < this.fragment.members.size())
                && !new StringBuilder(String
                .valueOf(DateUtil.convertDateFormat(
                        ((MatchDetail) this.fragment.members
                                .get(firstVisibleItem)).getMatchTime(),
                        "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd")))
                .append("  ")
                .append(DateUtil.getWeekdayName(((MatchDetail) this.fragment.members
                        .get(firstVisibleItem)).getMatchTime())).toString()
                .equals(new StringBuilder(String.valueOf(DateUtil
                        .convertDateFormat(
                                ((MatchDetail) this.fragment.members
                                        .get((firstVisibleItem == 0) ? firstVisibleItem
                                                : firstVisibleItem - 1))
                                        .getMatchTime(),
                                "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd")))
                        .append("  ")
                        .append(DateUtil
                                .getWeekdayName(((MatchDetail) this.fragment.members
                                        .get((firstVisibleItem == 0) ? firstVisibleItem
                                                : firstVisibleItem - 1))
                                        .getMatchTime())).toString())) {
            View firstView = view.getChildAt(0);
            if (firstView != null) {
                int titleHeight = this.fragment.titleLayout.getHeight();
                int firstBottom = firstView.getBottom();

                ViewGroup.MarginLayoutParams titleParams = (ViewGroup.MarginLayoutParams) this.fragment.titleLayout
                        .getLayoutParams();
                if (firstBottom < titleHeight) {
                    // For example, a header 48 high and a first-row bottom of 30 give -18, which
                    // keeps the header's bottom edge on the row's bottom edge.
                    titleParams.topMargin = (firstBottom - titleHeight);
                    this.fragment.titleLayout
                            .setLayoutParams(titleParams);
                } else {
                    // The margin is written back only when it is non-zero, which spares a relayout
                    // on each scroll event.
                    if (titleParams.topMargin == 0) {

                    } else {
                        titleParams.topMargin = 0;
                        this.fragment.titleLayout
                                .setLayoutParams(titleParams);
                    }
                }
            }
        }
        // Stored on every call, so the next call can tell whether the first row changed.
        this.fragment.lastFirstVisible = firstVisibleItem;
    }

    @Override
    public void onScrollStateChanged(AbsListView view,
                                     int scrollState) {
    }
}
