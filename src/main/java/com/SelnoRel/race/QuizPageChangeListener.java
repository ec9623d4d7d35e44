/*
 * Keeps RaceQuizFragment's radio tabs in step with its ViewPager. When a page is selected, it maps
 * the page index to the radio button id, recolors and checks that button, and then moves the
 * indicator.
 */
package com.SelnoRel.race;

import android.support.v4.view.ViewPager.OnPageChangeListener;

public class QuizPageChangeListener implements OnPageChangeListener
{
	final RaceQuizFragment fragment;
	
	public QuizPageChangeListener(RaceQuizFragment fragment)
	{
		this.fragment = fragment;
	}
	
	//page 改变的事件
	public void onPageScrollStateChanged(int state)
	{			
	}
	
	public void onPageScrolled(int arg0, float arg1, int arg2)
	{			
	}
	
	public void onPageSelected(int position)
	{		
		// tabIdMap holds both directions; here the page index key gives back the radio button id.
		int tabViewId = (Integer)this.fragment.tabIdMap.get(position);
		// selectionSync is false only while tabGroup.check runs, which marks that check as caused
		// by a swipe rather than a tap.
		this.fragment.selectionSync = false;
		//更新选中色
		this.fragment.updateTabColors(tabViewId);
		this.fragment.tabGroup.check(tabViewId);		
		this.fragment.selectionSync = true;
		//移动指针
		this.fragment.moveIndicator(position);	
	}		
}
