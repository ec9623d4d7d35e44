/*
 * Opens the detail screen for a tapped banner. It records the banner in the owning fragment,
 * copies the banner's fields into a News object, and starts NewsDetailActivity for a result, so
 * the fragment's onActivityResult can copy the returned counts and collect state back onto the
 * banner.
 */
package com.SelnoRel.information;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.SelnoRel.activity.information.NewsDetailActivity;
import com.SelnoRel.model.Banner;
import com.SelnoRel.model.News;

class BannerClickListener
        implements AdapterView.OnItemClickListener
{
    final HeadlinesFragment owner;

    BannerClickListener(HeadlinesFragment fragment)
    {
        owner = fragment;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        Intent intent;
        // The gallery cycles without end, so the position is reduced modulo the list size.
        if ((position >= 0) && (!owner.bannerList.isEmpty()))
        {
            owner.selectedBanner = ((Banner) owner.bannerList.get(position % owner.bannerList.size()));
            // Clearing selectedNews makes onActivityResult take its banner branch, because that
            // method checks selectedNews first.
            owner.selectedNews = null;

            // The detail screen is given a News, so the banner is copied field by field; the two
            // link fields are public and are assigned directly.
            News item = new News();

            item.setTitle(owner.selectedBanner.getTitle());
            item.setPraiseCount(owner.selectedBanner.getPraiseCount());
            item.setCommentCount(owner.selectedBanner.getCommentCount());
            item.setDetailUrl(owner.selectedBanner.getDetailUrl());
            item.setCollectState(owner.selectedBanner.getCollectState());
            item.setPublishTime(owner.selectedBanner.getPublishTime());
            item.setImagePath(owner.selectedBanner.getImagePath());
            item.setTitle(owner.selectedBanner.getTitle());
            item.setNewsId(owner.selectedBanner.getNewsId());
            item.linkUrl = owner.selectedBanner.linkUrl;
            item.linkType = owner.selectedBanner.linkType;

            intent = new Intent(owner.getActivity(), NewsDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("news", item);
            // Banner taps send type 3, where list taps send type 0.
            bundle.putInt("type", 3);
            intent.putExtras(bundle);
            // Request code 1 is the same one that list taps use, so both come back through the
            // same onActivityResult.
            owner.startActivityForResult(intent, 1);
        }
    }
}
