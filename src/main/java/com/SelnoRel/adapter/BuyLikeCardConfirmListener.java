/*
 * Confirm handler for the buy-like-card dialog that LikeCallback opens. On click it likes the post
 * again with the stored index, count view and item, then closes the dialog.
 */
package com.SelnoRel.adapter;

import android.view.View;
import android.widget.TextView;

import com.SelnoRel.model.CommentItem;

class BuyLikeCardConfirmListener implements View.OnClickListener {
	final LikeCallback parent;
	private final int index;
	private final TextView view;
	private final CommentItem item;
	BuyLikeCardConfirmListener(LikeCallback likeNoCallback,int index_,TextView textview,CommentItem item_){
			 parent=likeNoCallback;
			 index=index_;
			 view=textview;
			 item=item_;
	}

	@Override
	public void onClick(View v) {
		   // The adapter is reached through the LikeCallback that built this listener, and it runs
		   // likePost before the dialog held in postModel is dismissed.
		   parent.owner.likePost(index,view,item);
		   parent.owner.postModel.dismiss();//隐藏
	}
	
}
