/*
 * Shows a team's recent matches and its win rates. On first setup, initViews hides the list,
 * disables pull-to-refresh and calls loadNearTeams, which requests ten entries for the given
 * match's team B. NearTeamCallback parses the reply into nearTeamList, and SortNearTeamsTask sorts
 * it off the main thread. NearListHandler then copies it into raceList and calls refreshList and
 * showList. refreshList creates the adapter on its first call; later calls redraw the rows and
 * recompute both win-rate texts from raceList.
 */
package com.SelnoRel.race;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.SelnoRel.activity.BaseFragment;
import com.SelnoRel.activity.MyApplication;
import com.SelnoRel.activity.R;
import com.SelnoRel.config.AppConfig;
import com.SelnoRel.model.MatchSubprime;
import com.SelnoRel.https.DefaultParams;
import com.SelnoRel.https.HttpRequester;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TeamRaceListFragment extends BaseFragment {

    PullToRefreshListView listView;
    private ProgressBar loadingBar;
    private ListView innerListView;
    private View contentView;
    private NearRaceAdapter adapter;
    NearListHandler handler;
    /**
     * Backs NearRaceAdapter and updateRates; its contents are replaced by NearListHandler.
     */
    List raceList = new ArrayList();
    private TextView topRateText;
    private TextView totalRateText;
    /**
     * Win and match counters for the first five entries and for the rest; updateRates adds to them
     * and derives both percentages from them.
     */
    private float topWinCount = 0f;
    private float lowerWinCount = 0f;
    private float topTotal = 0f;
    private float lowerTotal = 0f;
    /**
     * Collects parsed results from NearTeamCallback and is sorted in place by SortNearTeamsTask
     * before being copied into raceList.
     */
    List nearTeamList = new ArrayList();
    /**
     * Its team B id drives both the request and the win counting, so it must be set through the
     * one-argument constructor before the view is built.
     */
    private MatchSubprime race;

    public TeamRaceListFragment() {
    }

    public TeamRaceListFragment(MatchSubprime race ) {
        this.race = race;
    }

    private void initViews() {
        listView = (PullToRefreshListView) getView().findViewById(R.id.listview_race);

        listView.setVisibility(View.GONE);

        TextView emptyView = new TextView(getActivity());
        emptyView.setText("暂时没有内容");
        listView.setEmptyView(emptyView);
        loadingBar = (ProgressBar) getView().findViewById(R.id.race_loading);
        topRateText = (TextView) getView().findViewById(R.id.tv_team_rate_recent);
        totalRateText = (TextView) getView().findViewById(R.id.tv_team_rate_all);

        innerListView = (ListView) listView.getRefreshableView();

        // 禁用下拉刷新
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        loadNearTeams("",true);
    }

    /**
     * The first five entries of the sorted list count as top, the rest as lower; a win counts only
     * when the listed match has status 2.
     */
    private void updateRates(){

        try {
            for (int i = 0; i < raceList.size(); i++) {

                if (i < 5) {
                    topTotal += 1f;
                    // When the team is the entry's team B side, a lower scoreA than scoreB
                    // counts as a win; when it is the team A side, a higher scoreA counts.
                    if(race.getTeamBId()==((MatchSubprime) raceList.get(i)).getTeamBId()){
                        // A draw, or a match not in state 2, adds to the total but never to the
                        // wins.
                        if(((MatchSubprime) raceList.get(i)).getTeamAScore()<((MatchSubprime) raceList.get(i)).getTeamBScore()&&((MatchSubprime) raceList.get(i)).getState()==2){

                            topWinCount+=1f;
                        }
                    }else if(race.getTeamBId()==((MatchSubprime) raceList.get(i)).getTeamAId()){

                        if(((MatchSubprime) raceList.get(i)).getTeamAScore()>((MatchSubprime) raceList.get(i)).getTeamBScore()&&((MatchSubprime) raceList.get(i)).getState()==2){
                            topWinCount+=1f;
                        }
                    }
                } else {

                    lowerTotal += 1f;
                    if(race.getTeamBId()==((MatchSubprime) raceList.get(i)).getTeamBId()){
                        if(((MatchSubprime) raceList.get(i)).getTeamAScore()<((MatchSubprime) raceList.get(i)).getTeamBScore()&&((MatchSubprime) raceList.get(i)).getState()==2){

                            lowerWinCount+=1f;
                        }
                    }else if(race.getTeamBId()==((MatchSubprime) raceList.get(i)).getTeamAId()){

                        if(((MatchSubprime) raceList.get(i)).getTeamAScore()>((MatchSubprime) raceList.get(i)).getTeamBScore()&&((MatchSubprime) raceList.get(i)).getState()==2){
                            lowerWinCount+=1f;
                        }
                    }
                }
            }
            //计算中存在0除得情况
            double topRate=(double) topWinCount / (topTotal == 0f ? 1f : topTotal) * 100;
            // A zero count is divided as 1, giving 0% rather than a division by zero; 2 wins in 3
            // entries gives 66.67, rounded half up to 67%.
            BigDecimal b = new BigDecimal(topRate).setScale(0, BigDecimal.ROUND_HALF_UP);
            topRateText.setText(b+"%");

            double totalWin = lowerWinCount + topWinCount ;
            // The whole sum is guarded against zero, so 3 wins in 5 matches gives 3/5, 60%.
            double totalRate = (lowerTotal + topTotal == 0f ? 1f : lowerTotal + topTotal);

            // The overall rate covers every entry, the first five included: 3 of 5 top wins plus 1
            // of 3 lower wins gives 4/8, or 50%.
            double lowRate = totalWin/totalRate*100;
            BigDecimal bl = new BigDecimal(lowRate).setScale(0, BigDecimal.ROUND_HALF_UP);
            totalRateText.setText(bl+"%");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Requests page 1 with page size 10 for race's team B id, sending an empty UsersID when
     * MyApplication.userInfo is null; the reply goes to a new NearTeamCallback.
     */
    public void loadNearTeams(String text, boolean getFromNet) {
        Map<String, String> params = new DefaultParams();
        params.put("cmd","get_mag_team_near_list");

        params.put("UsersID", MyApplication.userInfo == null ? ""
                : MyApplication.userInfo.getUserId()+"");
        params.put("TeamID",race.getTeamBId()+"");
        params.put("PageIndex", "1");
        params.put("PageSize", "10");
        new HttpRequester()
                .requestWithActivity(AppConfig.serviceUrl, params,
                        "get", getActivity(),
                        new NearTeamCallback(this), getFromNet);
    }

    // 刷新列表
    public void refreshList() {
        // The first call, made in onActivityCreated, only attaches the adapter; every later call
        // redraws the rows and then recomputes the rates.
        if (adapter == null) {
            adapter = new NearRaceAdapter(this);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
            updateRates();
        }

    }
    // 显示列表
    public void showList() {
        listView.setVisibility(View.VISIBLE);
        loadingBar.setVisibility(View.GONE);
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // listView is null only before the first setup or after onDestroy, so the handler and
        // views are built once per fragment life, while refreshList runs every time.
        if (this.listView == null) {
            handler = new NearListHandler(this);
            initViews();
        }
        refreshList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is kept and returned again on later calls; before reuse it is detached
        // from its previous parent by clearing that parent's children.
        if (contentView == null) {
            contentView = inflater.inflate(
                    R.layout.fragment_race_pulltorefreshlist, container,
                    false);
        } else {
            if (contentView.getParent() != null) {
                ((ViewGroup) contentView.getParent()).removeAllViews();
            }
        }
        return contentView;
    }

    @Override
    public void onDestroy() {
        try {
            // Clearing listView makes a later onActivityCreated on this instance rebuild the
            // handler and views.
            this.listView = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
}
