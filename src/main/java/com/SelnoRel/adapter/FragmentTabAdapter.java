package com.SelnoRel.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.HashMap;

/** 
 * Implementation of {@link android.support.v4.view.PagerAdapter} that
 * represents each page as a {@link Fragment} or its subclass,
 * but never removes them during hide-and-show lifecycle of {@link ViewPager}.
 */
public class FragmentTabAdapter extends FragmentPagerAdapter {

	/**
	 * Pages are looked up by Integer position in the map, so keys must run from 0 to size minus 1
	 * with no gaps.
	 */
	public FragmentTabAdapter(FragmentManager fm,HashMap hashMap) {
        super(fm);
        this.fragments=hashMap;
    }
	
    @Override
    public int getCount() {
        return this.fragments.size();
    }
    
    @Override
    public Fragment getItem(int position) {
        // A missing key returns null, which the pager cannot use.
        return (Fragment)this.fragments.get(position);
    }
    
    @Override
    public int getItemPosition(Object object) {
    	return super.getItemPosition(object);
    }
    
    private HashMap fragments;
}
