/*
 * Keeps the banner title and page dots in step with the gallery. Each selection maps the gallery's
 * endless position onto a banner index and stores it in the fragment, so auto-scroll continues
 * from there. It then moves the highlight from the previously lit dot to the new one.
 */
package com.SelnoRel.information;

import android.view.View;
import android.widget.AdapterView;

import com.SelnoRel.activity.R;

class BannerPageListener
        implements AdapterView.OnItemSelectedListener
{
    final HeadlinesFragment owner;
    private int lastPosition;

    BannerPageListener(HeadlinesFragment fragment)
    {
        owner = fragment;
        lastPosition = 0;
    }

    public void onItemSelected(AdapterView parent, View view, int position,
            long id)
    {
        if (!owner.bannerList.isEmpty())
        {
            // With 4 banners, gallery position 9 gives index 9 % 4 = 1.
            int i = position % owner.bannerList.size();
            owner.currentBannerIndex = i;
            owner.bannerTitleView.setText(owner.bannerTitles[i]);
            // The bound check covers a lastPosition left over from before refreshBanners rebuilt a
            // shorter dot list.
            if (lastPosition < owner.dotViews.size())
            {
                ((View) owner.dotViews.get(lastPosition)).setBackgroundResource(R.drawable.cir);
            }
            ((View) owner.dotViews.get(i)).setBackgroundResource(R.drawable.cir_hl);
            lastPosition = i;
        }
    }

    public void onNothingSelected(AdapterView parent)
    {
    }
}
