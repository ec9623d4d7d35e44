/*
 * Lets the user place a bet on one match quiz, either on a team to win or on a draw. onCreate
 * binds the views, reads the QuizItem and the chosen outcome and odds from the intent extras,
 * fills the labels and starts a one-second Timer. It then attaches listeners and sends requests
 * for the usable props and the user's info, and each callback gets this activity. submitBet posts
 * the entered amount, the chosen outcome, the odds set and the IDs of the selected props.
 * onDestroy cancels the timer.
 */
package com.SelnoRel.activity.quiz;

import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.SelnoRel.activity.BaseActivity;
import com.SelnoRel.activity.MyApplication;
import com.SelnoRel.activity.R;
import com.SelnoRel.adapter.PropListAdapter;
import com.SelnoRel.config.AppConfig;
import com.SelnoRel.https.DefaultParams;
import com.SelnoRel.model.PropItem;
import com.SelnoRel.model.QuizItem;
import com.SelnoRel.util.DateUtil;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @ClassName: QuizBetActivity
 * @Description:下注
 */
public class QuizBetActivity extends BaseActivity {

    QuizItem guess;
    private int teamId;
    /**
     * An outcome of 2 means a draw: it selects the draw text and sends team ID 0 in submitBet.
     */
    private int expectResult;
    double odds;
    TextView userCurrentText;
    TextView startTimeText;
    private TextView countdownText;
    private TextView infoText;
    EditText bettingEdit, theoryProfitEdit;
    Button bettingButton;
    ImageView backImage;
    PullToRefreshListView propListView;
    private BaseAdapter adapter;
    /**
     * Formats odds to two decimals, so 1.5 becomes "1.50".
     */
    String oddsFormat = "%.2f";
    /**
     * %1$s takes the formatted odds and %2$s the team name. The result goes through Html.fromHtml,
     * so the font tags set the colours.
     */
    private String teamInfoHtml = "您将以<font color='#00A387'>%1$s</font>的赔率下注<font color='#D42C01'>%2$s</font>会赢得比赛";
    private String flatInfoHtml = "您将以<font color='#00A387'>%1$s</font>的赔率下注平局";

    /**
     * Template with an integer placeholder for the user's points.
     */
    String pointsHint = "您有<font color='#F39801'>%1$d</font>积分可使用";
    /**
     * Holds PropItem objects. The adapter gets this same list, so changes must be made to it in
     * place for notifyDataSetChanged to show them.
     */
    List stageProperties = new ArrayList();

    /**
     * Shown as text in timeLimitText when the views are bound.
     */
    int timeLimit = 60;

    PopupWindow popupWindow2;

    Timer timer; // 倒计时的计时器

    private TextWatcher betTextWatcher = new BetAmountWatcher(this);

    /**
     * @Description: 计时器任务，执行60秒的倒计时
     */
    TimerTask countdownTask = new CountdownTask(this);

    Handler handler = new CountdownHandler(this);

    /**
     * @Title: loadStageProperties
     * @Description: 加载情景属性
     */
    public void loadStageProperties(String option, boolean flush) {
        Map params = new DefaultParams();
        params.put("cmd", "get_stageproperty_list");
        params.put("usersId", MyApplication.userInfo.getUserId() + "");
        params.put("type", "2");

        httpRequester.requestWithActivity(AppConfig.serviceUrl, params, "get", QuizBetActivity.this,
                new PropListCallback(this, option), false);

    }

    public void bindViews() {
        userCurrentText = (TextView) findViewById(R.id.tv_quiz_userCurrent);
        infoText = (TextView) findViewById(R.id.tv_quizbet_info);
        startTimeText = (TextView) findViewById(R.id.tv_quiz_myquiz_startTime);
        countdownText = (TextView) findViewById(R.id.tv_quiz_myquiz_countdown);
        timeLimitText = (TextView) findViewById(R.id.tv_quizbet_timeLimit);

        // The "" turns the int into text; an int passed alone would be read as a string resource
        // ID.
        timeLimitText.setText(timeLimit + "");
        bettingEdit = (EditText) findViewById(R.id.edt_quizbet_betting);
        theoryProfitEdit = (EditText) findViewById(R.id.edt_quizbet_theoryProfit);
        bettingButton = (Button) findViewById(R.id.btn_quizbet_betting);
        propListView = (PullToRefreshListView) findViewById(R.id.listview_quiz_prop);
        backImage = (ImageView) findViewById(R.id.iv_usercenter_myconcern_back);

        titleView = (TextView) findViewById(R.id.tv_title_selnorel);
        titleView.setText("竞猜下注");
    }

    TextView timeLimitText;

    public void readIntentExtras() {

        try {
            // Without extras nothing is filled in, guess stays null and no timer starts.
            if (getIntent() != null && getIntent().getExtras() != null) {
                Bundle bundle = getIntent().getExtras();
                guess = (QuizItem) bundle.getSerializable("guess");

                bettingEdit.setHint("最大可投" + guess.getMaxBet() + "，最少投注" + guess.getMinBet());
                // The length limit is the digit count of the maximum bet. With a maximum of 5000,
                // up to 4 digits are allowed, so this caps the digits, not the value.
                bettingEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(String.valueOf(
                        guess.getMaxBet()).length()) });

                teamId = bundle.getInt("teamId");
                expectResult = bundle.getInt("expectResult");
                odds = bundle.getDouble("odds");
                // Converts the server's "yyyy/MM/dd HH:mm:ss" text into a display form. The start
                // time is cut to minutes; the deadline keeps its seconds.
                startTimeText.setText(DateUtil
                        .convertDateFormat(guess.getMatchTime(), "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd HH:mm") + " 比赛开始");
                countdownText.setText(DateUtil
                        .convertDateFormat(guess.getDeadline(), "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss")
                        + " 截止竞猜");

                String infoText2;
                // For a team bet, the name shown is team A's when teamId equals team A's ID, and
                // team B's otherwise.
                if (expectResult == 2) {

                    infoText2 = String.format(flatInfoHtml, String.format(oddsFormat, odds));
                } else {
                    infoText2 = String.format(teamInfoHtml, String.format(oddsFormat, odds),
                            teamId == guess.getTeamAId() ? guess.getTeamAName() : guess.getTeamBName());
                }

                infoText.setText(Html.fromHtml(infoText2));

                // 开始计时
                timer = new Timer();
                // First run with no delay, then every 1000 ms, on the Timer's own background
                // thread.
                timer.schedule(countdownTask, 0, 1000);
            }
        } catch (Exception e) {
            // Any failure above is only printed. The steps after it are skipped, including
            // starting the timer.
            e.printStackTrace();
        }

    }

    public void bindListeners() {
        bettingButton.setOnClickListener(new BetClickListener(this)); // 下注按钮的监听器
        backImage.setOnClickListener(new BetClickListener(this)); // 关闭按钮的监听器
        propListView.setOnRefreshListener(new RefreshListener(this));
        propListView.setOnItemClickListener(new PropItemClickListener(this));// 情景属性列表项点击的监听器
        bettingEdit.addTextChangedListener(betTextWatcher); // 下注金额改变的监听器
    }

    public void refreshList() {
        // The adapter is created on the first call only; later calls just tell it that the shared
        // list changed.
        if (adapter == null) {
            adapter = new PropListAdapter(QuizBetActivity.this, stageProperties);
            propListView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * @Title: loadUserInfo
     * @Description: 加载用户信息
     */
    public void loadUserInfo() {
        Map param = new DefaultParams();
        param.put("cmd", "get_users_by_id");
        // This request uses the key "UsersID", while the prop list request uses "usersId".
        param.put("UsersID", MyApplication.userInfo.getUserId() + "");
        httpRequester.requestWithActivity(AppConfig.serviceUrl, param, "get", QuizBetActivity.this,
                new UserInfoCallback(this), false);
    }

    /**
     * @Title: submitBet
     * @Description: 提交下注
     */
    public void submitBet() {

        Map params = new DefaultParams();

        params.put("cmd", "add_guess");
        params.put("GuessId", guess.getGuessId() + "");
        System.out.println("");
        // A draw sends team ID 0 instead of the chosen team.
        params.put("GuessTeamID", (expectResult == 2 ? 0 : teamId) + "");
        params.put("GuessScore", bettingEdit.getText().toString());
        params.put("GuessResult", expectResult + "");
        // An odds type of 1 sends the main home, draw and away odds; any other value sends the Alt
        // set.
        params.put("Odds1", (guess.getOddsType() == 1 ? guess.getHomeOdds() : guess.getHomeOddsAlt()) + "");
        params.put("Odds2", (guess.getOddsType() == 1 ? guess.getDrawOdds() : guess.getDrawOddsAlt()) + "");
        params.put("Odds3", (guess.getOddsType() == 1 ? guess.getAwayOdds() : guess.getAwayOddsAlt()) + "");

        // Joins the IDs of the selected props with commas. For example, selected IDs 3 and 7 give
        // "3,7", and no selection gives an empty string.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < stageProperties.size(); i++) {
            if (((PropItem) stageProperties.get(i)).isSelected()) {
                if ("".equals(sb.toString())) {
                    sb.append(((PropItem) stageProperties.get(i)).getId());
                } else {
                    sb.append("," + ((PropItem) stageProperties.get(i)).getId());
                }

            }
        }

        System.out.println("StageProperty:" + sb.toString());
        params.put("StageProperty", sb.toString());

        params.put("MatchEventID", guess.getMatchEventId() + "");
        params.put("MatchGamesID", guess.getMatchGamesId() + "");
        // Sends an empty user ID when no one is logged in.
        params.put("UsersID", MyApplication.userInfo == null ? "" : MyApplication.userInfo.getUserId() + "");

        // Unlike the other requests here, this one is sent as a POST.
        httpRequester.requestWithActivity(AppConfig.serviceUrl, params, "post", QuizBetActivity.this,
                new BetSubmitCallback(this), false);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_quiz_quizbet);
        // Views are bound before readIntentExtras writes to them, and listeners are attached after
        // the fields are filled. The network requests come last.
        bindViews();
        readIntentExtras();
        bindListeners();
        loadStageProperties("", true);
        loadUserInfo();
    }

    @Override
    protected void onDestroy() {
        if (popupWindow2 != null && popupWindow2.isShowing()) {
            popupWindow2.dismiss();
            popupWindow2 = null;
        }

        // Cancelling stops the periodic countdown task after the activity is gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
