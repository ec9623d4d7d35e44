/*
 * On a like click, calls owner.showProgress for a logged-in user and opens LoginActivity for
 * anyone else.
 */
package com.SelnoRel.activity.information;

import android.content.Intent;
import android.view.View;

import com.SelnoRel.activity.MyApplication;
import com.SelnoRel.activity.personal.LoginActivity;

class PostLikeClickListener implements View.OnClickListener{

	final PostDetailActivity owner;
	
	PostLikeClickListener(PostDetailActivity owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(View view) {
		if (MyApplication.userInfo == null) {
			owner.startActivity(new Intent(owner, LoginActivity.class));
		} else {
			owner.showProgress();
		}
		
	}
	
}
