package com.SelnoRel.activity;

import android.app.ActivityGroup;
import android.os.Bundle;

/**
 * 所有ActivityGroup子类的父类
 *
 */
public class BaseActivityGroup extends ActivityGroup {
	/**
	 * Adds nothing over ActivityGroup and only passes the saved state on.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}
}
