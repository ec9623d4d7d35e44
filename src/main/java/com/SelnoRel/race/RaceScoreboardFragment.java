/*
 * Shows one match's score table in a pull-to-refresh list and re-orders it when a column header is
 * clicked. onCreateView inflates and caches a single root view. onActivityCreated then registers a
 * SortHandler under "dataCenter", finds the header labels and the list, and starts the first load.
 * loadScores sends a get request for the match and hands the reply to a LoadCallback built with
 * this fragment. sortBy flips the stored order for a column and swaps the header icons, then
 * either posts the records straight to the handler with info "paixu_OK" or starts a background
 * runnable that is also given this fragment. The records, sort column, sort order and ready flags
 * are package-visible fields that those helper objects can reach, and handleResult and onDestroy
 * reset the sort state.
 */
package com.SelnoRel.race;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.SelnoRel.activity.BaseFragment;
import com.SelnoRel.activity.R;
import com.SelnoRel.config.AppConfig;
import com.SelnoRel.https.DefaultParams;
import com.SelnoRel.https.HttpRequester;
import com.SelnoRel.model.Match;
import com.SelnoRel.model.ScoreRecord;
import com.SelnoRel.util.DateUtil;
import com.SelnoRel.util.HandlerRegistry;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 赛事资料库--积分榜界面
 */
public class RaceScoreboardFragment extends BaseFragment {
    /**
     * Null until initViews finds the list. onActivityCreated treats null as "not set up yet", and
     * onDestroy sets it back to null so that setup runs again on this instance.
     */
    PullToRefreshListView listView;
    private ProgressBar loadingBar;
    /**
     * Created on the first refreshAdapter call and then reused; every later call only notifies it
     * that the data changed.
     */
    private ScoreAdapter adapter;
    TextView warTeamLabel;
    TextView winRatioLabel; // 胜率
    TextView subprimeLabel; //场次
    TextView victoryLabel; // 胜
    TextView negativeLabel; // 负
    TextView flatLabel; //平
    TextView scoreLabel; // 积分
    private RelativeLayout topLayout;
    /**
     * Created and registered in onActivityCreated, and unregistered in onDestroy. sortBy posts its
     * "paixu_OK" messages here, so it must exist before sortBy can run.
     */
    SortHandler handler;
    /**
     * The rows of the table, as ScoreRecord items. sortBy reads their keys and sends this list in
     * a Bundle under "list" when no sort thread is started. It is built as an ArrayList, so the
     * Serializable cast in sortBy holds.
     */
    List records = new ArrayList();
    List pendingList = new ArrayList();
    private View rootView;
    /**
     * Null when the no-arg constructor was used and handleResult has not yet run; loadScores then
     * makes no request.
     */
    Match match;
    /**
     * An empty value, together with an empty order, selects the default score branch of sortBy.
     * handleResult and onDestroy set it back to "".
     */
    String sortColumn = "";
    /**
     * Holds a column name followed by 顺 or 倒, for example "积分顺". sortBy stores the opposite of the
     * order it was given, so if a caller passes this field back in on each click, the column
     * alternates between its two branches.
     */
    String sortOrder = "";
    /**
     * All seven flags start true, and handleResult and onDestroy set them all back to true.
     */
    boolean warTeamSortReady = true; //战队排序
    boolean winRatioSortReady = true; // 胜率排序
    boolean subprimeSortReady = true; //场次排序
    boolean victorySortReady = true; // 胜排序
    boolean negativeSortReady = true; // 负排序
    boolean flatSortReady = true; //平排序
    boolean scoreSortReady = true; // 积分排序
    /**
     * Rebuilt by a sortBy branch with one key per record, in records order, and checked with
     * DateUtil.isAllSame before any thread starts.
     */
    private List sortKeys; // 作为每一列排序依据的key
    /**
     * Win percentages, one per record and rounded to whole numbers, built only by the two 胜率
     * branches of sortBy.
     */
    private List ratios;

    /**
     * The framework needs a no-arg constructor to recreate the fragment. A fragment built this way
     * has no match until handleResult supplies one.
     */
    public RaceScoreboardFragment() {
    }

    /**
     * Keeps the given match, so the first load started from initViews has a match to request.
     */
    public RaceScoreboardFragment(Match m) {
        match = m;
    }

    /**
     * 控制排序列
     */
    final void sortBy(String sortColumn, String sortOrder) {
        // Branches are chosen by the column and order passed in, not by the fields, and each named
        // branch runs only when records is non-empty. The column is trimmed, so a null column
        // throws. A branch given "X顺" stores "X倒", shows sort_hl and starts the "One" runnable; a
        // branch given "X倒" stores "X顺", shows sort2_hl and starts the "Two" runnable. Only
        // this.sortOrder is written here; the sortColumn field is left as it was.
        Drawable drawable;
        if ("战队".equals(sortColumn.trim()) && "战队顺".equals(sortOrder)
                && records.size() > 0) {
            // Team column with 顺 given: the stored order flips to 战队倒, so the next call that
            // passes the field in takes the branch below.
            this.sortOrder = "战队倒";
            // 复位其他排序图标
            drawable = getResources().getDrawable(R.drawable.sort);
            // setCompoundDrawables draws a drawable only within the bounds set on it, so the
            // bounds are set to its minimum size first. Each branch resets the six other headers
            // to the plain icon, so afterwards only its own header carries a highlighted icon.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            scoreLabel.setCompoundDrawables(null, null, drawable,
                    null);
            winRatioLabel.setCompoundDrawables(null, null, drawable,
                    null);
            subprimeLabel.setCompoundDrawables(null, null, drawable,
                    null);
            victoryLabel.setCompoundDrawables(null, null, drawable,
                    null);
            negativeLabel.setCompoundDrawables(null, null, drawable,
                    null);
            flatLabel.setCompoundDrawables(null, null, drawable,
                    null);
            // 设置自己的排序图标
            drawable = getResources().getDrawable(R.drawable.sort_hl);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            warTeamLabel.setCompoundDrawables(null, null, drawable,
                    null);
            // The two team branches have no all-same check, so their runnable starts whenever
            // there are records.
            new Thread(new WarTeamSortOne(this)).start();

        } else if ("战队".equals(sortColumn.trim()) && "战队倒".equals(sortOrder)
                && records.size() > 0) {
            // Team column with 倒 given: the mirror of the branch above, storing 战队顺, showing
            // sort2_hl and starting WarTeamSortTwo.
            this.sortOrder = "战队顺";
            // 复位其他图标
            drawable = getResources().getDrawable(R.drawable.sort);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            scoreLabel.setCompoundDrawables(null, null, drawable,
                    null);
            winRatioLabel.setCompoundDrawables(null, null, drawable,
                    null);
            subprimeLabel.setCompoundDrawables(null, null, drawable,
                    null);
            victoryLabel.setCompoundDrawables(null, null, drawable,
                    null);
            negativeLabel.setCompoundDrawables(null, null, drawable,
                    null);
            flatLabel.setCompoundDrawables(null, null, drawable,
                    null);
            // 设置自己的图标
            drawable = getResources().getDrawable(R.drawable.sort2_hl);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            warTeamLabel.setCompoundDrawables(null, null, drawable,
                    null);
            new Thread(new WarTeamSortTwo(this)).start();

        } else if ("积分".equals(sortColumn.trim()) && "积分顺".equals(sortOrder)
                && records.size() > 0) {
            // Score column with 顺 given: stores 积分倒, highlights scoreLabel with sort_hl and keys
            // on getScore.
            this.sortOrder = "积分倒";
            // 复位其他图标
            drawable = getResources().getDrawable(R.drawable.sort);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            warTeamLabel.setCompoundDrawables(null, null, drawable,
                    null);
            winRatioLabel.setCompoundDrawables(null, null, drawable,
                    null);
            subprimeLabel.setCompoundDrawables(null, null, drawable,
                    null);
            victoryLabel.setCompoundDrawables(null, null, drawable,
                    null);
            negativeLabel.setCompoundDrawables(null, null, drawable,
                    null);
            flatLabel.setCompoundDrawables(null, null, drawable,
                    null);
            // 设置自己的图标
            drawable = getResources().getDrawable(R.drawable.sort_hl);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            scoreLabel.setCompoundDrawables(null, null, drawable,
                    null);
            // One score per record, in list order; these keys are used only to decide whether the
            // thread can be skipped.
            sortKeys = new ArrayList();
            for (int i = 0; i < records.size(); i++) {
                sortKeys.add(((ScoreRecord) records.get(i)).getScore());
            }
            // If isAllSame returns true for the keys, the records go to the handler unchanged
            // under "list" with info "paixu_OK" and the method returns, so no thread starts. For
            // example, scores 3, 3, 3 would end here, while scores 3, 1, 2 would go on to
            // ScoreSortOne.
            if (DateUtil.isAllSame(sortKeys)) {
                Message msg = new Message();
                Bundle bundle = new Bundle();
                bundle.putSerializable("list", (Serializable) records);
                bundle.putString("info", "paixu_OK");
                msg.setData(bundle);
                handler.sendMessage(msg);
                return;
            }
            // A new thread is started for each call that gets this far; the runnable receives this
            // fragment rather than a copy of the list.
            new Thread(new ScoreSortOne(this)).start();

        } else if ("积分".equals(sortColumn.trim()) && "积分倒".equals(sortOrder)
                && records.size() > 0) {
            // Score column with 倒 given: stores 积分顺, shows sort2_hl and ends in ScoreSortTwo
            // unless the keys are all the same.
            this.sortOrder = "积分顺";
            // 复位其他图标
            drawable = getResources().getDrawable(R.drawable.sort);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            warTeamLabel.setCompoundDrawables(null, null, drawable, null);
            winRatioLabel.setCompoundDrawables(null, null, drawable, null);
            subprimeLabel.setCompoundDrawables(null, null, drawable, null);
            victoryLabel.setCompoundDrawables(null, null, drawable, null);
            negativeLabel.setCompoundDrawables(null, null, drawable, null);
            flatLabel.setCompoundDrawables(null, null, drawable, null);
            // 设置自己的图标
            drawable = getResources().getDrawable(R.drawable.sort2_hl);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            scoreLabel.setCompoundDrawables(null, null, drawable, null);
            sortKeys = new ArrayList();
            for (int i = 0; i < records.size(); i++) {
                sortKeys.add(((ScoreRecord) records.get(i)).getScore());
            }
            if (DateUtil.isAllSame(sortKeys)) {
                Message msg = new Message();
                Bundle bundle = new Bundle();
                bundle.putSerializable("list", (Serializable) records);
                bundle.putString("info", "paixu_OK");
                msg.setData(bundle);
                handler.sendMessage(msg);
                return;
            }
            new Thread(new ScoreSortTwo(this)).start();

        } else if ("平".equals(sortColumn.trim()) && "平顺".equals(sortOrder)
                && records.size() > 0) {// 平排序
            // Draws column with 顺 given: stores 平倒 and keys on getDraws; flatLabel is the header
            // that gets highlighted.
            this.sortOrder = "平倒";
            // 复位其他排序图标
            drawable = getResources().getDrawable(R.drawable.sort);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            warTeamLabel.setCompoundDrawables(null, null, drawable,
                    null);
            winRatioLabel.setCompoundDrawables(null, null, drawable,
                    null);
            subprimeLabel.setCompoundDrawables(null, null, drawable,
                    null);
            victoryLabel.setCompoundDrawables(null, null, drawable,
                    null);
            negativeLabel.setCompoundDrawables(null, null, drawable,
                    null);
            scoreLabel.setCompoundDrawables(null, null, drawable,
                    null);
            // 设置自己的图标
            drawable = getResources().getDrawable(R.drawable.sort_hl);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            flatLabel.setCompoundDrawables(null, null, drawable,
                    null);
            // Draw counts per record feed the same skip check as the score keys.
            sortKeys = new ArrayList();
            for (int i = 0; i < records.size(); i++) {
                sortKeys.add(((ScoreRecord) records.get(i)).getDraws());
            }
            if (DateUtil.isAllSame(sortKeys)) {
                Message msg = new Message();
                Bundle bundle = new Bundle();
                bundle.putSerializable("list", (Serializable) records);
                bundle.putString("info", "paixu_OK");
                msg.setData(bundle);
                handler.sendMessage(msg);
                return;
            }
            new Thread(new FlatSortOne(this)).start();

        } else if ("平".equals(sortColumn.trim()) && "平倒".equals(sortOrder)
                && records.size() > 0) {
            // Draws column with 倒 given: stores 平顺, shows sort2_hl and ends in FlatSortTwo.
            this.sortOrder = "平顺";
            // 复位其他图标
            drawable = getResources().getDrawable(R.drawable.sort);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            warTeamLabel.setCompoundDrawables(null, null, drawable,
                    null);
            winRatioLabel.setCompoundDrawables(null, null, drawable,
                    null);
            subprimeLabel.setCompoundDrawables(null, null, drawable,
                    null);
            victoryLabel.setCompoundDrawables(null, null, drawable,
                    null);
            negativeLabel.setCompoundDrawables(null, null, drawable,
                    null);
            scoreLabel.setCompoundDrawables(null, null, drawable,
                    null);
            // 设置自己的图标
            drawable = getResources().getDrawable(R.drawable.sort2_hl);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            flatLabel.setCompoundDrawables(null, null, drawable,
                    null);
            sortKeys = new ArrayList();
            for (int i = 0; i < records.size(); i++) {
                sortKeys.add(((ScoreRecord) records.get(i)).getDraws());
            }
            if (DateUtil.isAllSame(sortKeys)) {
                Message msg = new Message();
                Bundle bundle = new Bundle();
                bundle.putSerializable("list", (Serializable) records);
                bundle.putString("info", "paixu_OK");
                msg.setData(bundle);
                handler.sendMessage(msg);
                return;
            }
            new Thread(new FlatSortTwo(this)).start();

        } else if ("负".equals(sortColumn.trim()) && "负顺".equals(sortOrder)
                && records.size() > 0) { // 负排序
            // Losses column with 顺 given: stores 负倒 and keys on getLosses; negativeLabel is the
            // header that gets highlighted.
            this.sortOrder = "负倒";
            // 复位其他排序图标
            drawable = getResources().getDrawable(R.drawable.sort);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            warTeamLabel.setCompoundDrawables(null, null, drawable,
                    null);
            winRatioLabel.setCompoundDrawables(null, null, drawable,
                    null);
            subprimeLabel.setCompoundDrawables(null, null, drawable,
                    null);
            victoryLabel.setCompoundDrawables(null, null, drawable,
                    null);
            flatLabel.setCompoundDrawables(null, null, drawable,
                    null);
            scoreLabel.setCompoundDrawables(null, null, drawable,
                    null);
            // 设置自己的图标
            drawable = getResources().getDrawable(R.drawable.sort_hl);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            negativeLabel.setCompoundDrawables(null, null, drawable,
                    null);
            sortKeys = new ArrayList();
            for (int i = 0; i < records.size(); i++) {
                sortKeys.add(((ScoreRecord) records.get(i)).getLosses());
            }
            if (DateUtil.isAllSame(sortKeys)) {
                Message msg = new Message();
                Bundle bundle = new Bundle();
                bundle.putSerializable("list", (Serializable) records);
                bundle.putString("info", "paixu_OK");
                msg.setData(bundle);
                handler.sendMessage(msg);
                return;
            }
            new Thread(new NegativeSortOne(this)).start();

        } else if ("负".equals(sortColumn.trim()) && "负倒".equals(sortOrder)
                && records.size() > 0) {
            // Losses column with 倒 given: stores 负顺, shows sort2_hl and ends in NegativeSortTwo.
            this.sortOrder = "负顺";
            // 复位其他图标
            drawable = getResources().getDrawable(R.drawable.sort);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            warTeamLabel.setCompoundDrawables(null, null, drawable,
                    null);
            winRatioLabel.setCompoundDrawables(null, null, drawable,
                    null);
            subprimeLabel.setCompoundDrawables(null, null, drawable,
                    null);
            victoryLabel.setCompoundDrawables(null, null, drawable,
                    null);
            flatLabel.setCompoundDrawables(null, null, drawable,
                    null);
            scoreLabel.setCompoundDrawables(null, null, drawable,
                    null);
            // 设置自己的图标
            drawable = getResources().getDrawable(R.drawable.sort2_hl);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            negativeLabel.setCompoundDrawables(null, null, drawable,
                    null);
            sortKeys = new ArrayList();
            for (int i = 0; i < records.size(); i++) {
                sortKeys.add(((ScoreRecord) records.get(i)).getLosses());
            }
            if (DateUtil.isAllSame(sortKeys)) {
                Message msg = new Message();
                Bundle bundle = new Bundle();
                bundle.putSerializable("list", (Serializable) records);
                bundle.putString("info", "paixu_OK");
                msg.setData(bundle);
                handler.sendMessage(msg);
                return;
            }
            new Thread(new NegativeSortTwo(this)).start();

        } else if ("胜".equals(sortColumn.trim()) && "胜顺".equals(sortOrder)
                && records.size() > 0) {// 胜排序
            // Wins column with 顺 given: stores 胜倒 and keys on getWins; victoryLabel is the header
            // that gets highlighted.
            this.sortOrder = "胜倒";
            // 复位其他排序图标
            drawable = getResources().getDrawable(R.drawable.sort);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            warTeamLabel.setCompoundDrawables(null, null, drawable,
                    null);
            winRatioLabel.setCompoundDrawables(null, null, drawable,
                    null);
            subprimeLabel.setCompoundDrawables(null, null, drawable,
                    null);
            negativeLabel.setCompoundDrawables(null, null, drawable,
                    null);
            flatLabel.setCompoundDrawables(null, null, drawable,
                    null);
            scoreLabel.setCompoundDrawables(null, null, drawable,
                    null);
            // 设置自己的图标
            drawable = getResources().getDrawable(R.drawable.sort_hl);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            victoryLabel.setCompoundDrawables(null, null, drawable,
                    null);
            sortKeys = new ArrayList();
            for (int i = 0; i < records.size(); i++) {
                sortKeys.add(((ScoreRecord) records.get(i)).getWins());
            }
            if (DateUtil.isAllSame(sortKeys)) {
                Message msg = new Message();
                Bundle bundle = new Bundle();
                bundle.putSerializable("list", (Serializable) records);
                bundle.putString("info", "paixu_OK");
                msg.setData(bundle);
                handler.sendMessage(msg);
                return;
            }
            new Thread(new VictorySortOne(this)).start();

        } else if ("胜".equals(sortColumn.trim()) && "胜倒".equals(sortOrder)
                && records.size() > 0) {
            // Wins column with 倒 given: stores 胜顺, shows sort2_hl and ends in VictorySortTwo.
            this.sortOrder = "胜顺";
            // 复位其他图标
            drawable = getResources().getDrawable(R.drawable.sort);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            warTeamLabel.setCompoundDrawables(null, null, drawable,
                    null);
            winRatioLabel.setCompoundDrawables(null, null, drawable,
                    null);
            subprimeLabel.setCompoundDrawables(null, null, drawable,
                    null);
            negativeLabel.setCompoundDrawables(null, null, drawable,
                    null);
            flatLabel.setCompoundDrawables(null, null, drawable,
                    null);
            scoreLabel.setCompoundDrawables(null, null, drawable,
                    null);
            // 设置自己的图标
            drawable = getResources().getDrawable(R.drawable.sort2_hl);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            victoryLabel.setCompoundDrawables(null, null, drawable,
                    null);
            sortKeys = new ArrayList();
            for (int i = 0; i < records.size(); i++) {
                sortKeys.add(((ScoreRecord) records.get(i)).getWins());
            }
            if (DateUtil.isAllSame(sortKeys)) {
                Message msg = new Message();
                Bundle bundle = new Bundle();
                bundle.putSerializable("list", (Serializable) records);
                bundle.putString("info", "paixu_OK");
                msg.setData(bundle);
                handler.sendMessage(msg);
                return;
            }
            new Thread(new VictorySortTwo(this)).start();

        } else if ("场次".equals(sortColumn.trim()) && "场次顺".equals(sortOrder)
                && records.size() > 0) {// 场次排序
            // Matches-played column with 顺 given: stores 场次倒 and keys on getPlayed; the header for
            // this column is subprimeLabel.
            this.sortOrder = "场次倒";
            // 复位其他图标
            drawable = getResources().getDrawable(R.drawable.sort);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            warTeamLabel.setCompoundDrawables(null, null, drawable,
                    null);
            flatLabel.setCompoundDrawables(null, null, drawable,
                    null);
            winRatioLabel.setCompoundDrawables(null, null, drawable,
                    null);
            victoryLabel.setCompoundDrawables(null, null, drawable,
                    null);
            negativeLabel.setCompoundDrawables(null, null, drawable,
                    null);
            scoreLabel.setCompoundDrawables(null, null, drawable,
                    null);
            // 设置自己的图标
            drawable = getResources().getDrawable(R.drawable.sort_hl);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            subprimeLabel.setCompoundDrawables(null, null, drawable,
                    null);
            sortKeys = new ArrayList();
            for (int i = 0; i < records.size(); i++) {
                sortKeys.add(((ScoreRecord) records.get(i)).getPlayed());
            }
            if (DateUtil.isAllSame(sortKeys)) {
                Message msg = new Message();
                Bundle bundle = new Bundle();
                bundle.putSerializable("list", (Serializable) records);
                bundle.putString("info", "paixu_OK");
                msg.setData(bundle);
                handler.sendMessage(msg);
                return;
            }
            new Thread(new MatchesSortOne(this)).start();

        } else if ("场次".equals(sortColumn.trim()) && "场次倒".equals(sortOrder)
                && records.size() > 0) {
            // Matches-played column with 倒 given: stores 场次顺, shows sort2_hl and ends in
            // MatchesSortTwo.
            this.sortOrder = "场次顺";
            // 复位其他图标
            drawable = getResources().getDrawable(R.drawable.sort);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            warTeamLabel.setCompoundDrawables(null, null, drawable, null);
            flatLabel.setCompoundDrawables(null, null, drawable, null);
            winRatioLabel.setCompoundDrawables(null, null, drawable, null);
            victoryLabel.setCompoundDrawables(null, null, drawable, null);
            negativeLabel.setCompoundDrawables(null, null, drawable, null);
            scoreLabel.setCompoundDrawables(null, null, drawable, null);
            // 设置自己的图标
            drawable = getResources().getDrawable(R.drawable.sort2_hl);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            subprimeLabel.setCompoundDrawables(null, null, drawable, null);
            sortKeys = new ArrayList();
            for (int i = 0; i < records.size(); i++) {
                sortKeys.add(((ScoreRecord) records.get(i)).getPlayed());
            }
            if (DateUtil.isAllSame(sortKeys)) {
                Message msg = new Message();
                Bundle bundle = new Bundle();
                bundle.putSerializable("list", (Serializable) records);
                bundle.putString("info", "paixu_OK");
                msg.setData(bundle);
                handler.sendMessage(msg);
                return;
            }
            new Thread(new MatchesSortTwo(this)).start();

        } else if ("胜率".equals(sortColumn.trim()) && "胜率顺".equals(sortOrder) && records.size() > 0) {
            // Win-ratio column with 顺 given: stores 胜率倒 and builds ratios instead of sortKeys,
            // because this value is not a stored field of ScoreRecord.
            this.sortOrder = "胜率倒";
            // 复位其他图标
            drawable = getResources().getDrawable(R.drawable.sort);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            warTeamLabel.setCompoundDrawables(null, null, drawable, null);
            flatLabel.setCompoundDrawables(null, null, drawable, null);
            subprimeLabel.setCompoundDrawables(null, null, drawable, null);
            victoryLabel.setCompoundDrawables(null, null, drawable, null);
            negativeLabel.setCompoundDrawables(null, null, drawable, null);
            scoreLabel.setCompoundDrawables(null, null, drawable, null);
            // 设置自己的图标
            drawable = getResources().getDrawable(R.drawable.sort_hl);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            winRatioLabel.setCompoundDrawables(null, null, drawable, null);
            ratios = new ArrayList();
            // 得出胜率
            for (int i = 0; i < records.size(); i++) {
                // The percentage is wins divided by played, times 100. For example, 2 wins in 3
                // games gives 66.67, which rounds half-up to 67.0. A played count of 0 is replaced
                // by 1, because 0.0/0 is NaN and new BigDecimal throws on NaN. With that divisor,
                // 0 wins gives 0.0 and 2 wins gives 200.0.
                double d1 = ((ScoreRecord) records.get(i)).getWins();
                int d2 = (((ScoreRecord) records.get(i)).getPlayed() == 0) ? 1 : ((ScoreRecord) records.get(i)).getPlayed();
                // setScale(0, ROUND_HALF_UP) rounds to a whole percent, and the round trip through
                // toString and parseDouble stores the value as a Double.
                BigDecimal result = new BigDecimal((d1 / d2) * 100).setScale(0, BigDecimal.ROUND_HALF_UP);
                String finalString = result.toString();
                ratios.add(Double.parseDouble(finalString));
            }
            // The check runs on rounded values, so 1 of 3 and 2 of 6 both count as 33 and are
            // treated as equal here.
            if (DateUtil.isAllSame(ratios)) {
                Message msg = new Message();
                Bundle bundle = new Bundle();
                bundle.putSerializable("list", (Serializable) records);
                bundle.putString("info", "paixu_OK");
                msg.setData(bundle);
                handler.sendMessage(msg);
                return;
            }
            new Thread(new WinRatioSortOne(this)).start();

        } else if ("胜率".equals(sortColumn.trim()) && "胜率倒".equals(sortOrder) && records.size() > 0) {
            // Win-ratio column with 倒 given: stores 胜率顺, shows sort2_hl and computes the same
            // rounded percentages before WinRatioSortTwo.
            this.sortOrder = "胜率顺";
            // 复位其他图标
            drawable = getResources().getDrawable(R.drawable.sort);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            warTeamLabel.setCompoundDrawables(null, null, drawable, null);
            flatLabel.setCompoundDrawables(null, null, drawable, null);
            subprimeLabel.setCompoundDrawables(null, null, drawable, null);
            victoryLabel.setCompoundDrawables(null, null, drawable, null);
            negativeLabel.setCompoundDrawables(null, null, drawable, null);
            scoreLabel.setCompoundDrawables(null, null, drawable, null);
            // 设置自己的图标
            drawable = getResources().getDrawable(R.drawable.sort2_hl);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            winRatioLabel.setCompoundDrawables(null, null, drawable, null);
            ratios = new ArrayList();
            // 得出胜率
            for (int i = 0; i < records.size(); i++) {
                // Same derivation as in the branch above: a played count of 0 becomes 1, and the
                // result is rounded half-up to a whole percent.
                double d1 = ((ScoreRecord) records.get(i)).getWins();
                int d2 = (((ScoreRecord) records.get(i)).getPlayed() == 0) ? 1
                        : ((ScoreRecord) records.get(i)).getPlayed();
                BigDecimal result = new BigDecimal((d1 / d2) * 100).setScale(
                        0, BigDecimal.ROUND_HALF_UP);
                String finalString = result.toString();
                ratios.add(Double.parseDouble(finalString));
            }
            if (DateUtil.isAllSame(ratios)) {
                Message msg = new Message();
                Bundle bundle = new Bundle();
                bundle.putSerializable("list", (Serializable) records);
                bundle.putString("info", "paixu_OK");
                msg.setData(bundle);
                handler.sendMessage(msg);
                return;
            }
            new Thread(new WinRatioSortTwo(this)).start();

        } else if ("".equals(sortColumn.trim()) && "".equals(sortOrder) && records.size() > 0) { // 默认排序
            // 全部复位成默认图标
            drawable = getResources().getDrawable(R.drawable.sort);
            // An empty column and an empty order select the default: every header except
            // scoreLabel gets the plain icon, and scoreLabel gets sort_hl. Unlike every other
            // branch, this one leaves this.sortOrder unchanged, so it stays empty.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            warTeamLabel.setCompoundDrawables(null, null, drawable, null);
            winRatioLabel.setCompoundDrawables(null, null, drawable, null);
            subprimeLabel.setCompoundDrawables(null, null, drawable, null);
            victoryLabel.setCompoundDrawables(null, null, drawable, null);
            negativeLabel.setCompoundDrawables(null, null, drawable, null);
            flatLabel.setCompoundDrawables(null, null, drawable, null);
            // 设置默认排序列（积分列）
            drawable = getResources().getDrawable(R.drawable.sort_hl);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            scoreLabel.setCompoundDrawables(null, null, drawable, null);
            // The default order uses the same score keys as the score branches, so identical
            // scores skip DefaultSort in the same way.
            sortKeys = new ArrayList();
            for (int i = 0; i < records.size(); i++) {
                sortKeys.add(((ScoreRecord) records.get(i)).getScore());
            }
            if (DateUtil.isAllSame(sortKeys)) {
                Message msg = new Message();
                Bundle bundle = new Bundle();
                bundle.putSerializable("list", (Serializable) records);
                bundle.putString("info", "paixu_OK");
                msg.setData(bundle);
                handler.sendMessage(msg);
                return;
            }
            // DefaultSort runs on its own thread, like the column runnables.
            new Thread(new DefaultSort(this)).start();

        } else {
            // Reached when records is empty or when the column and order match no branch, for
            // example sortBy("积分", "") or sortBy("积分", "胜顺"). No icon or stored order changes, and
            // the current list, possibly empty, goes to the handler as it is.
            Message msg = new Message();
            Bundle bundle = new Bundle();
            bundle.putSerializable("list", (Serializable) records);
            bundle.putString("info", "paixu_OK");
            msg.setData(bundle);
            handler.sendMessage(msg);
        }
    }

    /*
     * 初始化视图
     */
    private void initViews() {
        // getView() returns the root from onCreateView only after that method has returned, so
        // this must run later; onActivityCreated is the caller here.
        warTeamLabel = (TextView) getView().findViewById(
                R.id.tv_race_datacenters_scoreboard_warteam);
        winRatioLabel = (TextView) getView().findViewById(
                R.id.tv_race_datacenters_scoreboard_winningratio);
        subprimeLabel = (TextView) getView().findViewById(
                R.id.tv_race_datacenters_scoreboard_subprime);
        victoryLabel = (TextView) getView().findViewById(
                R.id.tv_race_datacenters_scoreboard_victory);
        negativeLabel = (TextView) getView().findViewById(
                R.id.tv_race_datacenters_scoreboard_negative);
        flatLabel = (TextView) getView().findViewById(
                R.id.tv_race_datacenters_scoreboard_flat);
        scoreLabel = (TextView) getView().findViewById(
                R.id.tv_race_datacenters_scoreboard_score);
        topLayout = (RelativeLayout) getView().findViewById(
                R.id.layout_datacenters_score_top);
        listView = (PullToRefreshListView) getView().findViewById(
                R.id.listview_race_datacenters_score);
        // The pull-to-refresh list gets its empty text, pull mode and refresh listener. The first
        // load runs with an empty flag and with prompting enabled.
        TextView emptyView = new TextView(getActivity());
        emptyView.setText("记录为空");
        listView.setEmptyView(emptyView);
        loadingBar = (ProgressBar) getView().findViewById(
                R.id.racedata_score_loading);
        listView.setMode(Mode.PULL_FROM_START);
        listView.setOnRefreshListener(new RefreshListener(this));
        // The first load passes whatever the sortColumn field holds, which is "" on a fresh
        // instance and after onDestroy.
        loadScores("", true, match, sortColumn);
    }

    /*
     * 绑定视图点击事件
     */
    private void bindClickListeners() {
        // Each of the seven headers gets its own HeaderClickListener instance, each built with
        // this fragment.
        warTeamLabel.setOnClickListener(new HeaderClickListener(this));
        winRatioLabel.setOnClickListener(new HeaderClickListener(this));
        subprimeLabel.setOnClickListener(new HeaderClickListener(this));
        victoryLabel.setOnClickListener(new HeaderClickListener(this));
        negativeLabel.setOnClickListener(new HeaderClickListener(this));
        flatLabel.setOnClickListener(new HeaderClickListener(this));
        scoreLabel.setOnClickListener(new HeaderClickListener(this));
    }

    /**
     * A new match resets the sort state to the default (empty column and order, every ready flag
     * true), and reloads only when the page does not wait to load on show. When pendingRefresh is
     * true, refreshData does the load later.
     */
    @Override
    public void handleResult(Object m) {
        super.handleResult(m);
        // The cast throws ClassCastException if the result is not a Match.
        this.match = (Match) m;
        if (!pendingRefresh) {
            // The sort state is cleared before the request, so the load below goes out with an
            // empty sortColumn.
            sortColumn = "";
            sortOrder = "";
            winRatioSortReady = true;
            warTeamSortReady = true;
            subprimeSortReady = true;
            victorySortReady = true;
            negativeSortReady = true;
            flatSortReady = true;
            scoreSortReady = true;
            loadScores("refresh", false, match, sortColumn);
            pendingRefresh = false;
        }
    }

    /**
     * 获取积分榜数据
     */
    public void loadScores(final String dataFlag, boolean needPrompt,
                    final Match match, final String sortColumn) {
        // Without a match no request is made, and the list only gets its listView.onRefreshComplete() call.
        if (match != null) {
            // bindListView, from BaseFragment, is called with the list before every request.
            bindListView(listView);
            String url = AppConfig.serviceUrl;
            Map<String, String> params = new DefaultParams();
            params.put("cmd", "get_magdata_score_top");
            // Appending "" turns the match id into the String value that the parameter map needs.
            params.put("MatchID", match.getMatchId() + "");
            params.put("MatchLabelID", "");
            HttpRequester requester = new HttpRequester();
            // LoadCallback holds this fragment plus the flag and column passed in, captured at
            // call time. A later change to the sortColumn field therefore does not affect how this
            // reply is handled.
            requester.requestWithActivity(url, params, "get", getActivity(),
                    new LoadCallback(this, dataFlag, sortColumn), true); // 传一个LoadCallback进来
        } else {
            // Ending the refresh here resets the pull-to-refresh state even though nothing was
            // loaded.
            listView.onRefreshComplete();
        }
    }

    /**
     * Runs the load that handleResult put off while pendingRefresh was true. It keeps the current
     * sortColumn instead of resetting the sort state, and it clears the flag so that another call
     * does not reload until the flag is set again.
     */
    @Override
    public void refreshData() {
        super.refreshData();
        if (pendingRefresh) {
            loadScores("refresh", false, match, sortColumn);
            pendingRefresh = false;
        }
    }

    /**
     * Shows the list and hides the loading bar on every call, so the bar goes away even before any
     * rows exist.
     */
    public void refreshAdapter() {
        listView.setVisibility(View.VISIBLE);
        loadingBar.setVisibility(View.GONE);
        // The adapter is made once and set on the list; after that, changes reach the list only
        // through notifyDataSetChanged.
        if (adapter == null) {
            adapter = new ScoreAdapter(this);
            listView.setAdapter(adapter);
        } else
            adapter.notifyDataSetChanged();
    }

    /**
     * Setup runs only while listView is null. When the cached view is reused, the handler is not
     * registered twice and no second load starts.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (listView == null) {
            // The handler is made and registered before initViews, so it exists before the first
            // load and before any header click.
            handler = new SortHandler(this);
            HandlerRegistry.getInstance().addHandler(handler, "dataCenter");
            initViews();
            bindClickListeners();
        }
        // Runs every time, including when setup was skipped, so the list is visible and the
        // loading bar hidden.
        refreshAdapter();
    }

    // 创建并填充视图
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is kept across calls, so the list, its adapter and the header labels
        // found in initViews stay valid.
        if (rootView == null) {
            rootView = inflater.inflate(
                    R.layout.fragment_race_datacenters_scoreboard, container, false);
        } else {
            // A view can have only one parent, and returning one that is still attached would
            // throw when the framework adds it. removeAllViews clears every child of that old
            // parent, not only this view.
            if (rootView.getParent() != null) {
                ViewGroup vg = (ViewGroup) rootView.getParent();
                vg.removeAllViews();
            }
        }
        return rootView;
    }

    // 销毁界面
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing listView makes the next onActivityCreated on this instance run the full setup
        // again.
        listView = null;
        // The sort state goes back to the defaults, matching what handleResult sets for a new
        // match.
        sortColumn = "";
        sortOrder = "";
        winRatioSortReady = true;
        warTeamSortReady = true;
        subprimeSortReady = true;
        victorySortReady = true;
        negativeSortReady = true;
        flatSortReady = true;
        scoreSortReady = true;
        // Unregistering keeps the registry from holding this handler, which was built with this
        // fragment, after destroy.
        HandlerRegistry.getInstance().removeHandler(handler);
    }

}
