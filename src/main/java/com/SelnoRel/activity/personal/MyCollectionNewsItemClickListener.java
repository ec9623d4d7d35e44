package com.SelnoRel.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.SelnoRel.activity.information.NewsDetailActivity;
import com.SelnoRel.model.News;

/**
 * Opens news detail; position 0 is the list header, so row n maps to newsList index n-1.
 */
class MyCollectionNewsItemClickListener implements AdapterView.OnItemClickListener {
    MyCollectionNewsItemClickListener(MyCollectionNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //0后是偏移量。
        if (position > 0) {
            //点击到子项发生的动作
            Intent responseIntent = new Intent(activity, NewsDetailActivity.class);

            Bundle bundle = new Bundle();
            // No empty check here: a tap beyond the list size would throw.
            activity.news = (News) activity.newsList.get(position - 1);
            bundle.putSerializable("news", activity.news);

            responseIntent.putExtras(bundle);
            activity.startActivityForResult(responseIntent, 1);


        }
    }

    final MyCollectionNewsActivity activity;
}
