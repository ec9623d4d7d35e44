/*
 * Lets the user place a bet on one option of a guess event. The GuessEvent and the chosen
 * BetOption come from the intent extras and fill the hint, the times and the odds text, and a
 * one-second Timer starts. Listeners are attached next, then requests are sent for the props and
 * the user's info, and each callback gets this activity. submitBets sends the amount, the option
 * ID and the selected prop IDs as an add_guessevent_guess GET request. onDestroy cancels the
 * timer.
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
import com.SelnoRel.model.BetOption;
import com.SelnoRel.model.GuessEvent;
import com.SelnoRel.model.PropItem;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @ClassName: QuizBetsActivity
 * @Description:下注
 */
public class QuizBetsActivity extends BaseActivity {

    GuessEvent guess;
    BetOption races;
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
     * Two-decimal odds format; readIntentExtras below shows the odds without it.
     */
    String oddsFormat = "%.2f";
    /**
     * %1$s takes the odds and %2$s the option name. The result is rendered through Html.fromHtml.
     */
    private String teamInfoHtml = "您将以<font color='#00A387'>%1$s</font>的赔率下注<font color='#D42C01'>%2$s</font>会赢";
    private String flatInfoHtml = "您将以<font color='#00A387'>%1$s</font>的赔率下注平局";

    String pointsHint = "您有<font color='#F39801'>%1$d</font>积分可使用";
    /**
     * Holds PropItem objects shared by reference with the adapter, so changes must be made to this
     * list in place.
     */
    List stageProperties = new ArrayList();

    int timeLimit = 60;

    PopupWindow popupWindow3;

    Timer timer; // 倒计时的计时器

    private TextWatcher betTextWatcher = new BetsAmountWatcher(this);

    /**
     * @Description: 计时器任务，执行60秒的倒计时
     */
    TimerTask countdownTask = new BetsCountdownTask(this);

    Handler handler = new BetsCountdownHandler(this);

    /**
     * @Title: loadStageProperties
     * @Description: 加载情景属性
     */
    public void loadStageProperties(String option, boolean flush) {
        Map params = new DefaultParams();
        params.put("cmd", "get_stageproperty_list");
        params.put("usersId", MyApplication.userInfo.getUserId() + "");
        params.put("type", "2");

        httpRequester.requestWithActivity(AppConfig.serviceUrl, params, "get", QuizBetsActivity.this,
                new BetsPropListCallback(this, option), false);

    }

    public void bindViews() {
        userCurrentText = (TextView) findViewById(R.id.tv_quiz_userCurrent);
        infoText = (TextView) findViewById(R.id.tv_quizbet_info);
        startTimeText = (TextView) findViewById(R.id.tv_quiz_myquiz_startTime);
        countdownText = (TextView) findViewById(R.id.tv_quiz_myquiz_countdown);
        timeLimitText = (TextView) findViewById(R.id.tv_quizbet_timeLimit);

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
            if (getIntent() != null && getIntent().getExtras() != null) {
                Bundle bundle = getIntent().getExtras();
                guess = (GuessEvent) bundle.getSerializable("guess");
                races = (BetOption) bundle.getSerializable("races");
                // The minimum shown in the hint is always 100; only the maximum comes from the
                // option.
                bettingEdit.setHint("最大可投" + races.getMaxBet() + "，最少投注100");
                // Caps the number of digits at the length of the maximum bet. A maximum of 5000
                // allows 4 digits.
                bettingEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(String.valueOf(
                        races.getMaxBet()).length()) });

                // Keeps the text up to the second colon, so a time like "20:15:00" is shown as
                // "20:15". Text with fewer than two colons throws, and the catch below skips the
                // rest of the setup.
                String[] startTimes = guess.getStartTime().split(":");
                startTimeText.setText(startTimes[0] + ":" + startTimes[1] + "开始竞猜");
                String[] endTimes = guess.getEndTime().split(":");
                countdownText.setText(endTimes[0] + ":" + endTimes[1] + " 截止竞猜");

                // The odds are joined as raw text, so 1.5 is shown as "1.5", not "1.50".
                infoText.setText(Html.fromHtml(String.format(teamInfoHtml, races.getOdds() + "",
                        races.getName())));

                // 开始计时
                timer = new Timer();
                // No first delay, then a run every 1000 ms on the Timer's background thread.
                timer.schedule(countdownTask, 0, 1000);
                System.out.println("计时开始");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void bindListeners() {
        bettingButton.setOnClickListener(new BetsClickListener(this)); // 下注按钮的监听器
        backImage.setOnClickListener(new BetsClickListener(this)); // 关闭按钮的监听器
        propListView.setOnRefreshListener(new BetsRefreshListener(this));
        propListView.setOnItemClickListener(new BetsPropItemClickListener(this));// 情景属性列表项点击的监听器
        bettingEdit.addTextChangedListener(betTextWatcher); // 下注金额改变的监听器
    }

    public void refreshList() {
        // Creates the adapter on the first call and only notifies it on later calls.
        if (adapter == null) {
            adapter = new PropListAdapter(QuizBetsActivity.this, stageProperties);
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
        param.put("UsersID", MyApplication.userInfo.getUserId() + "");
        httpRequester.requestWithActivity(AppConfig.serviceUrl, param, "get", QuizBetsActivity.this,
                new BetsUserInfoCallback(this), false);
    }

    /**
     * @Title: submitBets
     * @Description: 提交下注
     */
    public void submitBets() {

        Map params = new DefaultParams();
        params.put("cmd", "add_guessevent_guess");
        params.put("GuessScore", bettingEdit.getText().toString());
        // Reads MyApplication.userInfo without a null check, so this line needs a logged-in user.
        params.put("openid", MyApplication.userInfo.getOpenId() + "");

        // Comma-joins the IDs of the selected props; for example, 3 and 7 give "3,7", and no
        // selection gives "".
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

        // Identifies the chosen option by its own ID rather than by the event's ID.
        params.put("GuessEventItemID", races.getId() + "");

        params.put("UsersID", MyApplication.userInfo == null ? "" : MyApplication.userInfo.getUserId() + "");

        httpRequester.requestWithActivity(AppConfig.serviceUrl, params, "get", QuizBetsActivity.this,
                new BetsSubmitCallback(this), false);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_quiz_quizbets);
        // Views must be bound before readIntentExtras writes to them; the network requests are
        // sent last.
        bindViews();
        readIntentExtras();
        bindListeners();
        loadStageProperties("", true);
        loadUserInfo();
    }

    @Override
    protected void onDestroy() {
        if (popupWindow3 != null && popupWindow3.isShowing()) {
            popupWindow3.dismiss();
            popupWindow3 = null;
        }

        // Stops the per-second countdown task once the activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
