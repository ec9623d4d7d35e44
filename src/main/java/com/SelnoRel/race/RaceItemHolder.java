/*
 * Caches the views of one RaceListAdapter row, so a recycled row is filled again without fresh
 * findViewById lookups; the adapter keeps it as the row view's tag.
 */
package com.SelnoRel.race;

import android.widget.TextView;

import com.angel.devil.view.AsyncImageView;

class RaceItemHolder {

    //title 年月日
    TextView title;

    AsyncImageView imageA;//主队头像

    TextView teamNameA;//主队名字

    TextView score;//成绩

    TextView teamName;//赛事名字

    AsyncImageView imageB;//客队头像

    TextView teamNameB;//客队名字

    TextView bureau;

    TextView matchDate;

    final RaceListAdapter adapter;

    RaceItemHolder(RaceListAdapter adapter) {
        this.adapter = adapter;
    }
}
