/*
 * Shows one news category as a pull-to-refresh list with no banners. onActivityCreated registers
 * the handler under "news", finds the views, wires the click and refresh listeners and requests
 * page 1. NewsListResponseCallback merges each page into newsList and then calls refreshList and
 * finishLoading. Detail screens are opened for a result, and the returned counts are copied onto
 * selectedNews. A 9999 notice is only flagged by the handler and reloaded later in refreshData.
 */
package com.SelnoRel.information;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.SelnoRel.activity.BaseFragment;
import com.SelnoRel.activity.R;
import com.SelnoRel.adapter.HeadlinesAdapter;
import com.SelnoRel.config.AppConfig;
import com.SelnoRel.model.News;
import com.SelnoRel.model.NewsType;
import com.SelnoRel.https.DefaultParams;
import com.SelnoRel.https.HttpRequester;
import com.SelnoRel.util.HandlerRegistry;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NewsListFragment extends BaseFragment
{
    private NewsType category; // 资讯分类
    private View rootView;
    private PullToRefreshListView pullListView;
    ProgressBar loadingBar; // 加载进度
    /**
     * Created with the fragment and never replaced, so the adapter built in refreshList keeps
     * reading this same list.
     */
    List newsList = new ArrayList(); // 新闻列表
    private BaseAdapter listAdapter;
    private HttpRequester api;
    /**
     * Last page merged into newsList; only the response callback changes it.
     */
    int page = 1; // 新闻当前页
    News selectedNews; // 选中的新闻
    /**
     * Registered under the "news" key in onActivityCreated and removed in onDestroy.
     */
    private Handler uiHandler = new NewsListHandler(this);

    /**
     * @param category 资讯分类
     */
    public NewsListFragment(NewsType category)
    {
        // loadNews reads category.getId(), so only instances built with this constructor can load.
        this.category = category;
    }

    public NewsListFragment()
    {

    }

    public void loadNews(final String requestType, boolean checkCache)
    {
        Map params = new DefaultParams();
        params.put("cmd", "get_news_list");
        params.put("newsTypeId", category.getId()+"");
        // With page 2, loadMore sends pageIndex 3; any other type sends 1.
        params.put("pageIndex", "loadMore".equals(requestType) ? (page + 1) + "" : "1");
        params.put("usersId", "1");
        params.put("pageSize", "10");
        api.requestWithActivity(AppConfig.serviceUrl,
                params, "get", getActivity(), new NewsListResponseCallback(this,requestType), checkCache);
    }

    @Override
    public void refreshData()
    {
        super.refreshData();

        // Set by NewsListHandler on message 9999; the reload runs here with cache checking off,
        // and then the flag is cleared.
        if (pendingRefresh)
        {
            loadNews("refresh", false);
            pendingRefresh = false;
        }
    }

    /**
     * 刷新新闻列表
     */
    public void refreshList()
    {
        // The first call attaches an empty-state text and the adapter; later calls only notify,
        // because the adapter holds newsList.
        if (listAdapter == null) {
            TextView emptyView = new TextView(getActivity());
            emptyView.setText("列表为空");
            pullListView.setEmptyView(emptyView);
            listAdapter = new HeadlinesAdapter(getActivity(), newsList);
            pullListView.setAdapter(listAdapter);
        } else {
            listAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Ends the pull animation, the popup and the loading bar; the response callback can call it
     * twice for one response, so repeated calls must be harmless.
     */
    public void finishLoading()
    {
        pullListView.onRefreshComplete();
        dismissPopup();
        loadingBar.setVisibility(View.GONE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Every call runs all of this: it registers the handler, creates a new requester, wires
        // listeners and requests page 1 with cache checking on.
        super.onActivityCreated(savedInstanceState);
        HandlerRegistry.getInstance().addHandler(uiHandler, "news");

        api = new HttpRequester();

        loadingBar = (ProgressBar) getView().findViewById(R.id.pb_loading);
        pullListView = (PullToRefreshListView) getView().findViewById(
                R.id.xlv_info_headlines);
        loadingBar = (ProgressBar) getView().findViewById(R.id.pb_loading);
        pullListView.setOnItemClickListener(new NewsListClickListener(this));
        pullListView.setMode(Mode.BOTH);
        pullListView.setOnRefreshListener(new NewsListRefreshListener(this));
        bindListView(pullListView);
        loadNews("", true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Relies on NewsListClickListener having set selectedNews before the detail screen
        // returned; the returned counts and collect state are copied onto it and the list is
        // redrawn.
        if (data != null && data.getExtras() != null)
        {
            News item = (News) data.getExtras().getSerializable("news");
            selectedNews.setCommentCount(item.getCommentCount());
            selectedNews.setPraiseCount(item.getPraiseCount());
            selectedNews.setCollectState(item.getCollectState());
            // 刷新列表
            refreshList();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept when the view is re-created; before reuse, it is detached from its
        // old parent, because a view can have only one parent.
        if (rootView == null) {
            rootView = layoutInflater.inflate(R.layout.fragment_information_headlines2, container,
                    false);
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if(parent != null) {
                parent.removeAllViews();
            }
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Views and the adapter are dropped but newsList is kept; unregistering the handler stops
        // 9999 notices from reaching this fragment.
        pullListView = null;
        listAdapter = null;
        rootView = null;
        HandlerRegistry.getInstance().removeHandler(uiHandler);
        super.onDestroy();
    }

}
