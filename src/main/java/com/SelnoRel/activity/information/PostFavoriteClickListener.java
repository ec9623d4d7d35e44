/*
 * Toggles a post's favorite state for a logged-in user and opens LoginActivity for anyone else.
 */
package com.SelnoRel.activity.information;

import android.content.Intent;
import android.view.View;

import com.SelnoRel.activity.MyApplication;
import com.SelnoRel.activity.R;
import com.SelnoRel.activity.personal.LoginActivity;
import com.SelnoRel.dialog.YesOrNoDialog;

class PostFavoriteClickListener implements View.OnClickListener{

	final PostDetailActivity owner;
	
	PostFavoriteClickListener(PostDetailActivity owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(View view) {
		if (MyApplication.userInfo == null) {
			owner.startActivity(new Intent(owner, LoginActivity.class));
		} else {
			if( owner.collectState == 0 )
			{
				owner.collectPost(1);
				// collectState flips to 1 as soon as the request is sent, before any reply
				// arrives.
				owner.collectState = 1;
			}else {
				// A new confirmation dialog is built on every click and stored in purchaseDialog,
				// which the cancel listener later dismisses.
				owner.purchaseDialog = new YesOrNoDialog(owner, R.style.MyDialog_backEnable2, new PostFavoriteCancelListener(this), null,
						"提示",
						"是否取消收藏？");
				owner.purchaseDialog.show();
			}
		}
		
	}
	
}
