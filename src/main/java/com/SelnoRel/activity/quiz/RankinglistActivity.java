/*
 * Shows the points ranking. The full list is always requested, and the user's own rank is
 * requested only when someone is logged in. Both requests pass this activity to their callbacks.
 * bindList attaches an adapter over rankList the first time it runs and only refreshes it after
 * that, so the list has to be changed in place. The close button's listener is set in onCreate
 * before any request goes out.
 */
package com.SelnoRel.activity.quiz;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.SelnoRel.activity.BaseActivity;
import com.SelnoRel.activity.MyApplication;
import com.SelnoRel.activity.R;
import com.SelnoRel.adapter.RankingAdapter;
import com.SelnoRel.config.AppConfig;
import com.SelnoRel.https.DefaultParams;
import com.SelnoRel.share.ShareHelper;
import com.SelnoRel.share.ShareManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @ClassName: RankinglistActivity
 * @Description:排行榜
 */
public class RankinglistActivity extends BaseActivity {
    private ListView listView;
    private RankingAdapter rankAdapter;
    /**
     * Shared by reference with RankingAdapter, so updates must be made to this same list.
     */
    List rankList = new ArrayList();
    TextView rankText, pointsText;
    private ImageView backImage;
    private ShareManager shareHelper;
    private ShareHelper shareUtil;

    /**
     * Looks the list view up on each call. It creates the adapter only the first time and after
     * that just notifies it.
     */
    public void bindList() {
        listView = (ListView) findViewById(R.id.listview_paihangban);
        if (rankAdapter == null) {
            rankAdapter = new RankingAdapter(this, rankList);
            listView.setAdapter(rankAdapter);
        } else {
            rankAdapter.notifyDataSetChanged();
        }
    }

    /**
     * @Title: loadRankList
     * @Description: 获取排行榜列表
     */
    public void loadRankList() {
        Map params = new DefaultParams();
        params.put("cmd", "get_integral_list");
        httpRequester.requestWithActivity(AppConfig.serviceUrl, params, "get", RankinglistActivity.this,
                new RankingListCallback(this), false);
    }

    /**
     * @Title: loadMyRank
     * @Description: 获取当前用户的排名
     */
    public void loadMyRank() {
        Map params = new DefaultParams();
        params.put("cmd", "get_integral_rank");
        // Needs a non-null MyApplication.userInfo; onCreate calls this only in that case.
        params.put("UsersID", MyApplication.userInfo.getUserId() + "");
        httpRequester.requestWithActivity(AppConfig.serviceUrl, params, "get", RankinglistActivity.this,
                new UserRankCallback(this), false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_quiz_rankinglist);

        pointsText = (TextView) findViewById(R.id.tv_myjifen);
        rankText = (TextView) findViewById(R.id.tv_mypaiming);

        shareHelper = new ShareManager();
        shareUtil = new ShareHelper();
        backImage = (ImageView) findViewById(R.id.iv_usercenter_myconcern_back);
        backImage.setOnClickListener(new RankingCloseListener(this));
        loadRankList();
        // Logged-out users get empty rank and points text instead of a request.
        if (MyApplication.userInfo == null) {
            rankText.setText("");
            pointsText.setText("");
        } else {
            loadMyRank();
        }
    }
}
