/*
 * Confirm handler for the use-like-card dialog that LikeClickListener opens. It sends the like
 * request through owner.likePostWithCount with the item's comment id and the holder's time and
 * count views, then dismisses the dialog held in postModel.
 */
package com.SelnoRel.adapter;

import android.view.View;

import com.SelnoRel.model.CommentItem;

class UseLikeCardListener implements View.OnClickListener {
	final LikeClickListener parent;
	private final CommentItem item;
	private final PostHolder holder;
	UseLikeCardListener(LikeClickListener _parent,CommentItem item_,PostHolder holder_){
		parent=_parent;
		item=item_;
		holder=holder_;
	}
	@Override
	public void onClick(View v) {
		  parent.owner.likePostWithCount(item.getCommentId(),holder.timeView,item,holder.likeCountView);
		  parent.owner.postModel.dismiss();//隐藏
	}
	
}
