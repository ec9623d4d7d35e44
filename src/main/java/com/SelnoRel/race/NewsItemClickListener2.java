/*
 * Opens the detail screen for a tapped news row. Before leaving, it records the row's summary in
 * the fragment as selectedNews, so the fragment's onActivityResult can copy updated counts back
 * into that same object.
 */
package com.SelnoRel.race;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.SelnoRel.activity.information.NewsDetailActivity;

class NewsItemClickListener2 implements OnItemClickListener{
	final NewsListFragment2 newsFragment;
	
	NewsItemClickListener2(NewsListFragment2 fragment){
		this.newsFragment=fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position 0 is the pull-to-refresh header
		if(position>0){
			// The list's item positions are offset by one from newsList indexes. For example,
			// tapping position 3 selects newsList.get(2).
			this.newsFragment.selectedNews = this.newsFragment.newsList.get(position-1);
			Intent intent = new Intent(this.newsFragment.getActivity(),NewsDetailActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("news", this.newsFragment.convertToNewsItem(this.newsFragment.newsList.get(position-1)));
			intent.putExtras(bundle);
			// Request code 1 sends the detail screen's result back to
			// NewsListFragment2.onActivityResult, which reads a "news" extra from it.
			this.newsFragment.startActivityForResult(intent, 1);
		}

	}

}
