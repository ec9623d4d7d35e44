/*
 * Opens NewsDetailActivity for a tapped headline and records the item in the fragment, so
 * onActivityResult can update it.
 */
package com.SelnoRel.information;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.SelnoRel.activity.information.NewsDetailActivity;
import com.SelnoRel.model.News;

class NewsClickListener
        implements AdapterView.OnItemClickListener
{
    final HeadlinesFragment owner;

    NewsClickListener(HeadlinesFragment fragment)
    {
        owner = fragment;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        // Position 0 is the first header view and opens nothing.
        if (position > 0)
        {
            Intent intent = new Intent(owner.getActivity(), NewsDetailActivity.class);
            Bundle bundle = new Bundle();

            // List positions include header views, so the header count is subtracted: with one
            // header, position 3 reads newsList[2].
            owner.selectedNews = ((News) owner.newsList.get(position - owner.innerListView.getHeaderViewsCount()));
            bundle.putSerializable("news", owner.selectedNews);
            bundle.putInt("type", 0);
            intent.putExtras(bundle);
            owner.startActivityForResult(intent, 1);
        }
    }
}
