/*
 * Shows the headlines tab: a pull-to-refresh news list whose header holds a banner gallery.
 * onActivityCreated creates both requesters and lists, wires views and listeners, then requests
 * the banners and the first news page. The response callbacks fill bannerList and newsList and
 * call refreshBanners or refreshNewsList. The package's listener classes read and write the
 * package-private fields directly. A Timer task and HeadlinesHandler drive banner auto-scroll on
 * the UI thread. Detail screens are opened for a result, so updated counts flow back into the
 * selected item.
 */
package com.SelnoRel.information;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.SelnoRel.activity.BaseFragment;
import com.SelnoRel.activity.MyApplication;
import com.SelnoRel.activity.R;
import com.SelnoRel.adapter.BannerAdapter;
import com.SelnoRel.adapter.HeadlinesAdapter;
import com.SelnoRel.config.AppConfig;
import com.SelnoRel.model.Banner;
import com.SelnoRel.model.News;
import com.SelnoRel.model.NewsType;
import com.SelnoRel.https.DefaultParams;
import com.SelnoRel.https.HttpRequester;
import com.SelnoRel.image.ImageCache;
import com.SelnoRel.util.HandlerRegistry;
import com.SelnoRel.view.MyGallery;
import com.angel.devil.image.HeadDisplayOptions;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 资讯-头条页签
 */
public class HeadlinesFragment extends BaseFragment
{
    /**
     * Receives message 1 from the auto-scroll task and refresh notice 9999; it is registered with
     * HandlerRegistry under "news" in onActivityCreated and removed in onDestroy.
     */
    Handler uiHandler = new HeadlinesHandler(this);

	/** 资讯分类 */
	private NewsType category;
	/**
	 * Only the two-argument constructor sets this and category; loadNews reads category.getId(),
	 * so that constructor must be used before anything loads.
	 */
	private Context context;
	private View rootView;
	PullToRefreshListView pullListView;
	ListView innerListView;
	private ProgressBar loadingBar; // 加载进度
	List newsList; // 新闻列表
	private BaseAdapter newsAdapter;
	private HttpRequester newsApi;
	/**
	 * Last page merged into newsList; loadMore asks for pageIndex + 1, and NewsResponseCallback
	 * advances it only when that page is non-empty.
	 */
	int pageIndex = 1; // 新闻当前页
	MyGallery bannerGallery; // banner轮播视图
	private BaseAdapter bannerAdapter; // banner适配器
	private View headerView; // 轮播视图
	List bannerList; // banner列表
	private HttpRequester bannerApi;
	private LinearLayout dotsLayout;
	private HeadDisplayOptions imageLoader = new ImageCache();
	private List spareDots = new ArrayList();
    /**
     * One dot view per banner, in bannerList order, which BannerPageListener indexes by banner
     * index.
     */
    List dotViews = new ArrayList();
	/**
	 * Shared by the timer task, which increments it without bound, and the page listener, which
	 * sets it to the reduced index; readers take it modulo the banner count.
	 */
	int currentBannerIndex = 0;
	private TimerTask autoScrollTask; // 自动轮播定时器
	private Timer autoScrollTimer;
	/**
	 * Used as both the first delay and the period, in milliseconds.
	 */
	private int scrollInterval = 6000;// 6s轮播
	/**
	 * Cleared on touch-down, and set again on touch-up or when new banners arrive; the timer task
	 * skips its step while it is false.
	 */
	boolean autoScrollEnabled = true; // 是否启用轮播
	TextView bannerTitleView; // banner标题控件
	/**
	 * Parallel to bannerList and rebuilt in refreshBanners.
	 */
	String[] bannerTitles; // banner标题文字
	private String[] bannerUrls; // banner图片url
	News selectedNews; // 选中的新闻
	Banner selectedBanner; // 选中的banner

	public HeadlinesFragment() {

	}

    /**
     * @param category 资讯分类
     */
    public HeadlinesFragment(NewsType category, Context context) {
        this.category = category;
        this.context = context;
    }

	/**
	 * 加载banner列表
	 */
	public void loadBanners(final String requestType, boolean checkCache)
	{
		// requestType decides how the callback merges the result, and checkCache is passed on to
		// the requester; the callback receives the response source so it can tell cached data from
		// network data.
		Map params = new DefaultParams();
		params.put("cmd", "get_banners_list");
		bannerApi.requestWithActivity(AppConfig.serviceUrl, params, "get",
				getActivity(), new BannerResponseCallback(this, requestType), checkCache);
	}

	@Override
	public void refreshData() {
		super.refreshData();

		// pendingRefresh is set by HeadlinesHandler on message 9999. The reload waits until here,
		// and the flag is cleared after the request starts.
		if (pendingRefresh) {
			loadNews("refresh", false);
			pendingRefresh = false;
		}
	}

	/**
	 * 加载新闻列表
	 */
	public void loadNews(final String requestType, boolean checkCache)
	{
		Map params = new DefaultParams();
		params.put("cmd", "get_news_list");
		params.put("newsTypeId", category.getId()+"");
		// With pageIndex 2, loadMore requests page 3; any other type asks for page 1. The counter
		// itself moves only in NewsResponseCallback.
		params.put("pageIndex",
				"loadMore".equals(requestType) ? (pageIndex + 1) + "" : "1");
		// When no user is signed in, an empty usersId is sent.
		params.put("usersId", MyApplication.userInfo == null ? "" : MyApplication.userInfo.getUserId()+"");
		params.put("pageSize", "10");
        newsApi.requestWithActivity(AppConfig.serviceUrl,
                params, "get", getActivity(), new NewsResponseCallback(this, requestType), checkCache);
	}

	public void initViews()
	{
		// Needs getView(), so it can run only after onCreateView has returned the root view.
		pullListView = (PullToRefreshListView) getView().findViewById(
				R.id.listview_headlines);
		innerListView = pullListView.getRefreshableView();
		loadingBar = (ProgressBar) getView().findViewById(R.id.pb_loading);
		// The header is inflated without a parent and added to the list, so the banner scrolls
		// with the news items and the list's header count becomes nonzero.
		headerView = LayoutInflater.from(getActivity()).inflate(
				R.layout.layout_headnews, null);
        dotsLayout = (LinearLayout) headerView.findViewById(R.id.layout_dot);
        bannerTitleView = (TextView) headerView.findViewById(R.id.tv_title);
        try
        {
            innerListView.addHeaderView(headerView);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
	}

	public void initListeners()
	{
		pullListView.setOnItemClickListener(new NewsClickListener(this));
		// BOTH enables pull-down refresh and pull-up load-more; the three labels below change only
		// the pull-up end.
		pullListView.setMode(Mode.BOTH);

		pullListView.setRefreshingLabel("正在努力加载更多",Mode.PULL_FROM_END);
		pullListView.setPullLabel("上拉加载更多",Mode.PULL_FROM_END);
		pullListView.setReleaseLabel("松开加载更多",Mode.PULL_FROM_END);
		pullListView.setOnRefreshListener(new HeadlinesRefreshListener(this));
	}

	/**
	 * 刷新新闻列表
	 */
	public void refreshNewsList()
	{
		// The first call creates and attaches the adapter and hides the loading bar. Later calls
		// only notify, because the adapter was built over newsList.
		if (newsAdapter == null) {
			newsAdapter = new HeadlinesAdapter(context, newsList);
			pullListView.setAdapter(newsAdapter);
			loadingBar.setVisibility(View.GONE);
		} else {
			newsAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 刷新banner
	 */
	public void refreshBanners()
	{
		// Resets to the first banner, then rebuilds titles, image URLs and one dot per banner from
		// bannerList, with dot 0 highlighted.
		currentBannerIndex = 0;
		// Old dots are removed first, so the dot count matches the new list.
		if (dotsLayout.getChildCount() > 0)
        {
            spareDots.clear();
            dotViews.clear();
            dotsLayout.removeAllViews();
        }
        int dotMargin = 2;
        int dotWidth = (int) getResources().getDimension(R.dimen.head_news_dot_size);
        bannerUrls = new String[bannerList.size()];
        bannerTitles = new String[bannerUrls.length];
        for (int i = 0; i < bannerList.size(); i++) {
            bannerUrls[i] = ((Banner) bannerList.get(i)).getImagePath();
            bannerTitles[i] = ((Banner) bannerList.get(i)).getTitle();
        }
        for (int i = 0; i < bannerUrls.length; i++) {
			View view = new View(getActivity(), null,
					R.style.dot_style);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    dotWidth, dotWidth);
            params.setMargins(dotMargin, 0, dotMargin, 0);
            if (i == currentBannerIndex) {
                view.setBackgroundResource(R.drawable.cir_hl);
            } else {
                view.setBackgroundResource(R.drawable.cir);
            }
            view.setLayoutParams(params);
            dotsLayout.addView(view);
            dotViews.add(view);
        }
        // Reads index 0, so bannerList must hold at least one banner at this point.
        bannerTitleView.setText(bannerTitles[currentBannerIndex]);
		// The gallery, its listeners and the auto-scroll Timer are set up only on the first call;
		// later calls reuse them, notify the adapter and jump to the first banner.
		if (bannerAdapter == null)
		{
			bannerGallery = (MyGallery) headerView
					.findViewById(R.id.mygallery_banner);
			bannerAdapter = new BannerAdapter(context, bannerList);
			bannerGallery.setAdapter(bannerAdapter);
			bannerGallery.setOnItemClickListener(new BannerClickListener(this));
			bannerGallery.setOnTouchListener(new BannerTouchListener(this));
			// 定时轮播
			autoScrollTimer = new Timer();
			autoScrollTask = new BannerScrollTask(this);
			// The timer first fires 6 s after scheduling and then every 6 s; it posts to uiHandler
			// instead of touching views from its own thread.
			autoScrollTimer
					.schedule(autoScrollTask, scrollInterval, scrollInterval);
			bannerGallery
					.setOnItemSelectedListener(new BannerPageListener(this));
		} else
		{
			bannerAdapter.notifyDataSetChanged();
			// currentBannerIndex was reset to 0 above, so this selects the first banner.
			bannerGallery.setSelection(currentBannerIndex % bannerList.size());
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		// bannerList serves as a set-up flag: it is null before the first setup and after
		// onDestroy, so a re-created view keeps its existing data and does not request again.
		if (bannerList == null)
        {
            HandlerRegistry.getInstance().addHandler(uiHandler, "news");

            newsApi = new HttpRequester();
            bannerApi = new HttpRequester();
            newsList = new ArrayList();
            bannerList = new ArrayList();
            initViews();
            initListeners();
            bindListView(innerListView);
            // 加载banner
            loadBanners("", true);
            // 加载新闻列表
            loadNews("", true);
        }
	}

	@Override
    public void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The detail screen returns the possibly changed News under "news"; its comment count,
        // praise count and collect state are copied onto whichever item was opened.
        if (data != null && data.getExtras() != null) {
            News item = (News) data.getExtras().getSerializable("news");
            // selectedNews is checked first; BannerClickListener sets it to null so that banner
            // results reach the second branch.
            if (selectedNews != null && item != null)
            {
                selectedNews.setCommentCount(item.getCommentCount());
                selectedNews.setPraiseCount(item.getPraiseCount());
                selectedNews.setCollectState(item.getCollectState());
                // 刷新列表
                refreshNewsList();
            }
            else if (selectedBanner != null && item != null)
            {
                selectedBanner.setCommentCount(item.getCommentCount());
                selectedBanner.setPraiseCount(item.getPraiseCount());
                selectedBanner.setCollectState(item.getCollectState());
            }
        }
    }

	@Override
	public View onCreateView(LayoutInflater layoutInflater,
			ViewGroup container, Bundle savedInstanceState)
	{
		// The root view is kept when the view is re-created; before reuse, its old parent is
		// cleared, because a view can have only one parent.
		if (this.rootView == null) {
			this.rootView = layoutInflater.inflate(
					R.layout.fragment_information_headlines, container,
					false);
		} else {
			ViewGroup parent = (ViewGroup) this.rootView.getParent();
			if(parent != null) {
				parent.removeAllViews();
			}
		}
        return this.rootView;
	}

	@Override
	public void onDestroy() {
		// Unregisters the handler, stops the Timer and its task so no scroll step runs after
		// teardown, and drops views and lists; the try keeps a teardown exception from skipping
		// super.onDestroy().
		try {
			HandlerRegistry.getInstance().removeHandler(uiHandler);

			innerListView.removeHeaderView(headerView);
			headerView = null;
			innerListView = null;
			// 清理slider相关资源
			if (autoScrollTimer != null) {
				autoScrollTimer.cancel();
				autoScrollTimer = null;
			}
			if (autoScrollTask != null) {
				autoScrollTask.cancel();
				autoScrollTask = null;
			}
			pullListView = null;
			newsAdapter = null;
			bannerAdapter = null;
			newsList.clear();
			// Setting bannerList to null lets onActivityCreated run its full setup again if this
			// instance is reused.
			bannerList.clear();
			newsList = null;
			bannerList = null;
			rootView = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}

}
