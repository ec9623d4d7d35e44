/*
 * Handles the server reply for NewsListFragment2.loadNews. showMessage reports a failed request;
 * showProgressMessage parses a successful JSON body with code 1 and merges the parsed summaries
 * into the fragment's newsList before redrawing. Every path stops the pull-to-refresh spinner, so
 * the list never stays stuck refreshing.
 */
package com.SelnoRel.race;

import android.widget.Toast;

import com.SelnoRel.https.HttpRequester;
import com.SelnoRel.https.MessageCallback;
import com.SelnoRel.util.MatchJsonParser;

import org.json.JSONArray;
import org.json.JSONObject;

class NewsLoadCallback2 implements MessageCallback{
	/**
	 * The action passed to loadNews: "refresh", "loadMore" or "".
	 */
	private final String loadMode;
	final NewsListFragment2 newsFragment;
	
	NewsLoadCallback2(NewsListFragment2 newsFragment, String loadMode){
		this.newsFragment = newsFragment;

		this.loadMode=loadMode;
	}
	
	@Override
	public void showMessage(String message){
		this.newsFragment.listView.onRefreshComplete();
		Toast.makeText(this.newsFragment.getActivity(), message, Toast.LENGTH_SHORT).show();
		this.newsFragment.showContent();
	}
	
	@Override
	public void showProgressMessage(String message,int type){	
		try {	
			JSONObject jsonObj = new JSONObject(message);						
			// Any other code still ends the refresh below, but it leaves newsList and the page
			// unchanged.
			if(jsonObj.getInt("code")==1)
			{
				// Replaces the list for a pull-down refresh, and for an initial load only when the
				// type is TYPE_NETWORK. "loadMore" always appends, and an initial load with any
				// other type also appends.
				if(!loadMode.equals("loadMore") && (type == HttpRequester.TYPE_NETWORK || loadMode.equals("refresh"))){
					this.newsFragment.pageIndex=1;
					this.newsFragment.newsList.clear();
				}
				JSONArray newsArray = jsonObj.getJSONObject("data").getJSONArray("list");	
				// An empty page on "loadMore" shows a "no more data" toast and adds nothing.
				if("loadMore".equals(loadMode) && newsArray.length()==0){
					Toast.makeText(this.newsFragment.getActivity(), "没有更多数据", Toast.LENGTH_SHORT).show();
				}
				this.newsFragment.newsList.addAll(MatchJsonParser.parseNewsSummaryList(newsArray));								
				this.newsFragment.refreshList();	
				this.newsFragment.showContent();
			}
			// Runs for every parsed response, whether or not the code was 1.
			this.newsFragment.listView.onRefreshComplete();			
		} catch (Exception e) {		
			e.printStackTrace();
			this.newsFragment.listView.onRefreshComplete();
			this.newsFragment.showContent();
		}	
	}
}
