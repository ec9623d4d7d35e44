/*
 * Runs a two-tab quiz centre: one tab for ongoing quizzes and one for the user's own quizzes, each
 * shown as a page in a ViewPager with a radio button and a sliding indicator line above it.
 * onCreate reads the screen size, then initViews sizes the line to half the screen, then
 * setupPager fills the tab maps and builds the adapter, and bindListeners attaches the listeners
 * last. When a page is selected, TabPageChangeListener highlights and checks the matching radio
 * and calls animateTabIndicator. currentTab and currentTranslateX carry the indicator's position
 * from one animation to the next.
 */
package com.SelnoRel.activity.quiz;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.SelnoRel.activity.BaseFragment;
import com.SelnoRel.activity.BaseFragmentActivity;
import com.SelnoRel.activity.MyApplication;
import com.SelnoRel.activity.R;
import com.SelnoRel.adapter.FragmentStateTabAdapter;
import com.SelnoRel.quiz.OngoingQuizFragment;
import com.SelnoRel.quiz.QuizFinishedFragment;

import java.util.HashMap;

/**
 * @ClassName: QuizActivity
 * @Description: 竞猜中心
 */
public class QuizActivity extends BaseFragmentActivity {

    private TextView titleRight, rankingButton;
    RadioGroup quizGroup;
    RadioButton onloadingRadio, mineRadio;
    private View quizLine;
    ViewPager viewPager;
    private DisplayMetrics displayMetrics;
    private FragmentStateTabAdapter pagerAdapter;
    /**
     * Target X offset in pixels for the indicator's next animation.
     */
    int slideOffset; // 指示线的移入选项卡的位移值
    /**
     * Pixel offset where the last animation left the line, used as the start of the next one.
     */
    int currentTranslateX = 0; // 指示线当前的水平位移
    int currentTab = 0; // 当前选中的选项卡索引

    /** 用于转换选项卡索引和单选按钮ID的Map */
    HashMap<Integer, Integer> tabIdMap = new HashMap<Integer, Integer>();

    /** 用于保存选项卡中的Fragment对象 */
    HashMap<Integer, Fragment> tabFragments = new HashMap<Integer, Fragment>();

    private PopupWindow popupWindow;

    /**
     * @Title: animateTabIndicator
     * @Description: 动画移动选项卡指示线到指定的选项卡
     * @param tabIndex 指定的选项卡索引
     */
    final void animateTabIndicator(final int tabIndex) {
        // Computed before currentTab is updated, since the step count depends on the old tab. With
        // radio width 540 at tab 0 (offset 0), moving to tab 1 gives 540 * 1 + 0 = 540; moving
        // back gives 540 * -1 + 540 = 0.
        slideOffset = onloadingRadio.getWidth() * (tabIndex - currentTab) + currentTranslateX;
        Log.d("currentTabIndex1", currentTab + "");

        currentTab = tabIndex;

        Log.d("currentTabIndex2", currentTab + "");

        // A view animation does not move the view's layout position, so setFillAfter keeps the
        // line drawn at its end offset until the next animation starts from there.
        TranslateAnimation animation = new TranslateAnimation(currentTranslateX, slideOffset, 0, 0);
        animation.setDuration(100);
        animation.setFillAfter(true);
        animation.setFillBefore(true);
        quizLine.startAnimation(animation);
        // Stored so that the next call starts from where this one ended.
        currentTranslateX = slideOffset;
    }

    /**
     * @Title: mapTabsToRadios
     * @Description: 绑定Map集合中选项卡索引到单选按钮ID的对应关系
     */
    private void mapTabsToRadios() {
        // One map serves both directions: tab index to radio ID, and radio ID back to tab index.
        // Generated resource IDs are large values, so they do not clash with the keys 0 and 1.
        tabIdMap.put(0, R.id.rb_quiz_onloading);
        tabIdMap.put(1, R.id.rb_quiz_mine);
        tabIdMap.put(R.id.rb_quiz_onloading, 0);
        tabIdMap.put(R.id.rb_quiz_mine, 1);
    }

    /**
     * @Title: createFragments
     * @Description: 创建标签带入的竞猜Fragment
     */
    private void createFragments() {
        // These keys must match the page indices the adapter and TabPageChangeListener look up.
        tabFragments.put(0, new OngoingQuizFragment("1")); // 进行中的竞猜
        tabFragments.put(1, new QuizFinishedFragment("2"));// 我的竞猜
    }

    public void initViews() {
        rankingButton = (TextView) findViewById(R.id.tv_paihangbang);
        rankingButton.setOnClickListener(new RankingClickListener(QuizActivity.this));

        quizGroup = (RadioGroup) findViewById(R.id.rg_quiz);
        onloadingRadio = (RadioButton) findViewById(R.id.rb_quiz_onloading);
        mineRadio = (RadioButton) findViewById(R.id.rb_quiz_mine);
        // Starts with tab 0 highlighted in the same colour highlightRadio uses, because currentTab
        // starts at 0.
        onloadingRadio.setTextColor(Color.rgb(0, 167, 134));
        viewPager = (ViewPager) findViewById(R.id.vp_quiz);
        titleRight = (TextView) findViewById(R.id.tv_title_right);
        titleRight.setVisibility(View.GONE);
        quizLine = findViewById(R.id.view_quiz_line);

        titleView = (TextView) findViewById(R.id.tv_title_selnorel);
        titleView.setText(getString(R.string.title_quzi_center));

        // Reads the height from the background line's layout. The width is half the screen because
        // there are two tabs. displayMetrics must already be filled, so this runs after onCreate
        // queries the display.
        View lineBack = findViewById(R.id.view_quiz_line_back);
        RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(
                displayMetrics.widthPixels / 2, lineBack.getLayoutParams().height);

        // Places the indicator directly under the radio group.
        lineParams.addRule(RelativeLayout.BELOW, R.id.rg_quiz);
        quizLine.setLayoutParams(lineParams);
    }

    /**
     * @Title: highlightRadio
     * @Description: 高亮显示当前选择的单选按钮
     */
    public void highlightRadio(int selectedId) {
        // Both buttons are reset first, so only one is coloured afterwards. An ID that matches
        // neither button leaves both black.
        onloadingRadio.setTextColor(Color.BLACK);
        mineRadio.setTextColor(Color.BLACK);

        if (onloadingRadio.getId() == selectedId) {
            onloadingRadio.setTextColor(Color.rgb(0, 167, 134));
        } else if (mineRadio.getId() == selectedId) {
            mineRadio.setTextColor(Color.rgb(0, 167, 134));
        }
    }

    /** 设置控件的监听器 */
    public void bindListeners() {

        quizGroup.setOnCheckedChangeListener(new TabCheckListener(this));

        // Page changes drive the radio highlight and the indicator.
        viewPager.setOnPageChangeListener(pageChangeListener);
    }

    /** 视图分页显示改变的监听器 */
    private OnPageChangeListener pageChangeListener = new TabPageChangeListener(this);
    /**
     * TabPageChangeListener sets this to false just before it checks a radio itself and back to
     * true right after.
     */
    boolean ignoreCheckChange = true;

    /** 初始化ViewPager的Fragment */
    public void setupPager() {
        // The maps must be filled before the adapter is built from tabFragments.
        mapTabsToRadios();
        createFragments();
        pagerAdapter = new FragmentStateTabAdapter(getSupportFragmentManager(), tabFragments);
        viewPager.setAdapter(pagerAdapter);
        Log.i("info", "设置第一个页面");
        viewPager.setCurrentItem(currentTab);
        // A limit of 3 is more than the two pages, so neither page is destroyed when it scrolls
        // off screen.
        viewPager.setOffscreenPageLimit(3);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_quiz);
        // Must run before initViews, which divides widthPixels to size the indicator.
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        initViews();
        setupPager();
        bindListeners();
    }

    @Override
    protected void onDestroy() {

        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }

        // Takes this activity out of the application-wide activity stack before it is destroyed.
        MyApplication.activityStack.remove(this);
        super.onDestroy();
    }

    private long lastBackPressTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)
                && (event.getAction() == KeyEvent.ACTION_DOWN) && (event.getRepeatCount() == 0)) {
            // A back press exits only if it comes within 1 second of the last one. A first press
            // at time t shows the toast and stores t. A second press before t + 1000 ms finishes
            // all activities. A later press shows the toast again.
            if (System.currentTimeMillis() - lastBackPressTime > 1 * 1000) {

                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                MyApplication.finishAllActivities();
            }
            // The back event is consumed in both branches, so the default back behaviour never
            // runs here.
            result = true;
        } else {
            // Any other key, or a repeated or key-up back event, falls through to the default
            // handling.
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // With no logged-in user, the pager returns to tab 0, since tab 1 sends logged-out users
        // to login.
        if (MyApplication.userInfo == null) {
            viewPager.setCurrentItem(0);
        } else {
            if (onloadingRadio != null) {
                // From and to are equal and the duration is 0, so the line is snapped to tab
                // currentTab. For example, width 540 and tab 1 give a position of 540.
                TranslateAnimation animation = new TranslateAnimation(onloadingRadio.getWidth()
                        * currentTab, onloadingRadio.getWidth() * currentTab, 0, 0);
                animation.setDuration(0);
                animation.setFillAfter(true);
                animation.setFillBefore(true);
                quizLine.startAnimation(animation);
            }

        }
        // The current tab's fragment is refreshed on every resume. It must extend BaseFragment or
        // the cast fails.
        if (tabFragments.get(currentTab) != null) {
            ((BaseFragment) tabFragments.get(currentTab)).refreshData();
        }

    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
    }
}
