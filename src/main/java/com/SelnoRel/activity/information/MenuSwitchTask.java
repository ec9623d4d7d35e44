/*
 * A Runnable for InformationActivity's handler that picks a menu entry from
 * MyApplication.unreadCount, then removes the activity's delayedTask from that handler.
 */
package com.SelnoRel.activity.information;

import com.SelnoRel.activity.MyApplication;

class MenuSwitchTask implements Runnable {
	final InformationActivity activity;

	MenuSwitchTask(InformationActivity informationActivity) {
		this.activity = informationActivity;
	}

	@Override
	public void run() {
		System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>执行");
		// A count of 1 selects the view with id 2 in menuLayout and 2 selects id 5. Any other
		// value leaves the menu unchanged.
		if (MyApplication.unreadCount == 1) {
			activity.changeMenu(activity.menuLayout.findViewById(2));
		} else if (MyApplication.unreadCount == 2) {
			activity.changeMenu(activity.menuLayout.findViewById(5));
		}
		activity.handler.removeCallbacks(activity.delayedTask);
	}
}
