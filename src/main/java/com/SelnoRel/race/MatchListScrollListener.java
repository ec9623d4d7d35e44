/*
 * Keeps a floating date header above the schedule list in step with scrolling. When the first
 * visible position changes, the header shows the date and weekday of the first visible game, plus
 * a yesterday, today or tomorrow label taken from DateUtil.daysBetween; at position 0 it is
 * hidden. When the next row starts a different day, the header's top margin goes negative, so the
 * incoming row pushes it upward. State is read from and written to MatchListFragment fields
 * directly.
 */
package com.SelnoRel.race;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.SelnoRel.model.MatchSubprime;
import com.SelnoRel.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

class MatchListScrollListener implements AbsListView.OnScrollListener {
    final MatchListFragment fragment;

    MatchListScrollListener(MatchListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Position 0 is the pull-to-refresh header, so there is no game to label.
        if (firstVisibleItem == 0) {
            this.fragment.titleLayout.setVisibility(View.GONE);
            this.fragment.lastFirstVisible = firstVisibleItem;
        } else if (this.fragment.lastFirstVisible != firstVisibleItem) {
            ViewGroup.MarginLayoutParams titleParams = (ViewGroup.MarginLayoutParams) this.fragment.titleLayout
                    .getLayoutParams();
            // A new first row starts with the header fully in place; the push-up below may shift
            // it again in this same call.
            titleParams.topMargin = 0;
            this.fragment.titleLayout.setLayoutParams(titleParams);
            // List positions run one ahead of matches, so position 3 labels matches.get(2).
            MatchSubprime match = (MatchSubprime) this.fragment.matches
                    .get(firstVisibleItem > 0 ? firstVisibleItem - 1 : firstVisibleItem);
            // The current time is formatted in the same pattern as match times, so both pass
            // through the same conversion before being compared.
            SimpleDateFormat dateFormat = new SimpleDateFormat(
                    "yyyy/MM/dd HH:mm:ss");
            long dayNum = DateUtil
                    .daysBetween(DateUtil.convertDateFormat(
                            match.getMatchTime(),
                            "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd"),
                            DateUtil.convertDateFormat(
                                    dateFormat.format(new Date()),
                                    "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd"));
            // Only dayNum values of -1, 0 and 1 get the extra yesterday, today or tomorrow label;
            // any other distance shows just the date and weekday.
            if (dayNum == -1) {
                this.fragment.titleText.setText(new StringBuilder(String.valueOf(DateUtil
                        .convertDateFormat(match.getMatchTime(),
                                "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd")))
                        .append("  ")
                        .append(DateUtil
                                .getWeekdayName(match.getMatchTime()))
                        .append("  昨天").toString());
            } else if (dayNum == 0) {
                this.fragment.titleText.setText(new StringBuilder(String
                        .valueOf(DateUtil.convertDateFormat(
                                match.getMatchTime(),
                                "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd")))
                        .append("  ").append(
                                DateUtil.getWeekdayName(match
                                        .getMatchTime())).append("  今天")
                        .toString());
            } else if (dayNum == 1) {
                this.fragment.titleText.setText(new StringBuilder(String
                        .valueOf(DateUtil.convertDateFormat(
                                match.getMatchTime(),
                                "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd")))
                        .append("  ").append(
                                DateUtil.getWeekdayName(match
                                        .getMatchTime())).append("  明天")
                        .toString());
            } else {
                this.fragment.titleText.setText(new StringBuilder(String
                        .valueOf(DateUtil.convertDateFormat(
                                match.getMatchTime(),
                                "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd")))
                        .append("  ").append(
                                DateUtil.getWeekdayName(match
                                        .getMatchTime())).toString());
            }
            this.fragment.titleLayout.setVisibility(View.VISIBLE);
        }
        // Here firstVisibleItem, used directly as an index, names the game in the second visible
        // row. The header is pushed only when that game's date and weekday text differs from the
        // labelled game's, and the size check keeps the index in range.
        if (firstVisibleItem != 0 && firstVisibleItem < this.fragment.matches.size()
                && !("" + DateUtil.convertDateFormat(
                ((MatchSubprime) this.fragment.matches.get(firstVisibleItem))
                        .getMatchTime(), "yyyy/MM/dd HH:mm:ss",
                "yyyy-MM-dd")
                + "  "
                + DateUtil.getWeekdayName(((MatchSubprime) this.fragment.matches
                .get(firstVisibleItem)).getMatchTime()))
                .equals("" + DateUtil.convertDateFormat(
                        ((MatchSubprime) this.fragment.matches
                                .get((firstVisibleItem == 0) ? firstVisibleItem
                                        : (firstVisibleItem - 1)))
                                .getMatchTime(), "yyyy/MM/dd HH:mm:ss",
                        "yyyy-MM-dd")
                        + "  "
                        + DateUtil
                        .getWeekdayName(((MatchSubprime) this.fragment.matches
                                .get((firstVisibleItem == 0) ? firstVisibleItem
                                        : (firstVisibleItem - 1))).getMatchTime()))) {
            View firstView = view.getChildAt(0);
            if (firstView != null) {
                int titleHeight = this.fragment.titleLayout.getHeight();
                int firstBottom = firstView.getBottom();

                ViewGroup.MarginLayoutParams titleParams = (ViewGroup.MarginLayoutParams) this.fragment.titleLayout
                        .getLayoutParams();
                // Worked example: a header height of 60 and a first-row bottom of 40 give a
                // topMargin of -20, so the header slides up 20 pixels and leaves as the row
                // scrolls out.
                if (firstBottom < titleHeight) {
                    titleParams.topMargin = (firstBottom - titleHeight);
                    this.fragment.titleLayout
                            .setLayoutParams(titleParams);
                } else {
                    // Once the row bottom is back below the header, a shifted margin returns to 0.
                    // setLayoutParams is called only when the margin actually changes.
                    if (titleParams.topMargin == 0) {

                    } else {
                        titleParams.topMargin = 0;
                        this.fragment.titleLayout
                                .setLayoutParams(titleParams);
                    }
                }
            }
        }
        // Recorded on every call, so the text rebuild above runs once per position change.
        this.fragment.lastFirstVisible = firstVisibleItem;
    }

    @Override
    public void onScrollStateChanged(AbsListView view,
                                     int scrollState) {
    }
}
