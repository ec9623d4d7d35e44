package com.SelnoRel.adapter;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.HashMap;

/** 
 * Implementation of {@link android.support.v4.view.PagerAdapter} that
 * represents each page as a {@link Fragment} or its subclass,
 * and also removes them during hide-and-show lifecycle of {@link ViewPager}.
 */
public class FragmentStateTabAdapter extends FragmentStatePagerAdapter {

    /**
     * Keys must be Integer positions from 0 to size minus 1; the state adapter may drop and
     * recreate fragments, asking getItem again.
     */
    public FragmentStateTabAdapter(FragmentManager fm,HashMap hashMap) {
        super(fm);
        this.fragments=hashMap;
        
    }
    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The same map entry is returned on each call, so a recreated page reuses the existing
        // fragment object.
        return (Fragment)this.fragments.get(position);
    }
    @Override
    public int getItemPosition(Object object) {
    	return super.getItemPosition(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        // BaseFragmentActivity drops the saved fragments, so after a restart the pages are not
        // restored from the pager's state but taken again from the map.
    }
    
    private HashMap fragments;
    
}
