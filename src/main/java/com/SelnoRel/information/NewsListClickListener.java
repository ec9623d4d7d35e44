/*
 * Opens the detail screen for an item tapped in NewsListFragment and keeps that item as
 * selectedNews for the result.
 */
package com.SelnoRel.information;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.SelnoRel.activity.information.NewsDetailActivity;
import com.SelnoRel.model.News;

class NewsListClickListener
        implements AdapterView.OnItemClickListener
{
    final NewsListFragment owner;

    NewsListClickListener(NewsListFragment fragment)
    {
        owner = fragment;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        // Position 0 is taken as a header row and ignored.
        if (position > 0)
        {
            Intent intent = new Intent(owner.getActivity(), NewsDetailActivity.class);
            Bundle bundle = new Bundle();

            // Subtracts a fixed 1, assuming exactly one row before the items: position 1 maps to
            // newsList[0].
            owner.selectedNews = ((News) owner.newsList.get(position - 1));
            bundle.putSerializable("news", owner.selectedNews);
            bundle.putInt("type", 0);
            intent.putExtras(bundle);
            owner.startActivityForResult(intent, 1);
        }
    }
}
