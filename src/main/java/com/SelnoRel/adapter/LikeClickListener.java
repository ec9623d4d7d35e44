/*
 * Click handler for a post's like control. A logged-out user is sent to LoginActivity. Otherwise
 * nothing happens when the two MyApplication display fields equal 1 and 0. In every other case it
 * asks the user to join the group, asks them to spend a like card, or likes directly, and each
 * dialog is kept in owner.postModel.
 */
package com.SelnoRel.adapter;

import android.content.Intent;
import android.view.View;

import com.SelnoRel.activity.MyApplication;
import com.SelnoRel.activity.R;
import com.SelnoRel.activity.information.PostDetailActivity;
import com.SelnoRel.activity.personal.LoginActivity;
import com.SelnoRel.dialog.YesOrNoDialog;
import com.SelnoRel.model.CommentItem;

	class LikeClickListener implements View.OnClickListener{
		private final CommentItem item;
		private final PostHolder holder;
		final PostListAdapter owner;
		LikeClickListener(PostListAdapter post,CommentItem item_,PostHolder holder_){
			owner = post;
			item=item_;
			holder=holder_;
		}
		@Override
		public void onClick(View v) {
			if(MyApplication.userInfo==null){
				owner.activity.startActivity(new Intent(owner.activity,LoginActivity.class));
				}else{
					 //非管理员则需要判断是否加入了话题
					if((MyApplication.displayHeight==1&&MyApplication.displayWidth==0)){
						
					}else{
						// The join dialog appears only while adapterSeed is 0 and the user's level
						// id is not 9; confirming it goes through JoinGroupConfirmListener.
						if(PostDetailActivity.adapterSeed==0&&MyApplication.userInfo.getLevelId()!=9){
							owner.postModel=new YesOrNoDialog(owner.activity,R.style.MyDialog_backEnable2,
									new JoinGroupConfirmListener(LikeClickListener.this),null, 
									"提示","加入圈子才能点赞，是否加入？");
							owner.postModel.show();
						}else{
							// A positive liked value means this item was already liked, so a
							// further like goes through the card dialog.
							if(item.getLiked()>0){
								//这里提示用户是否要消耗点赞卡
								owner.postModel=new YesOrNoDialog(owner.activity,R.style.MyDialog_backEnable2,
										new UseLikeCardListener(LikeClickListener.this,item,holder),null, 
										"提示","继续点赞需要消耗点赞卡，是否使用点赞卡？");
								owner.postModel.show();//显示
							}else{
								owner.likePostWithCount(item.getCommentId(),holder.timeView,item,holder.likeCountView);
								// Liked is set to 1 right after the request is sent, without
								// waiting for the reply, so the next tap on this item takes the
								// card branch.
								item.setLiked(1);
							}
						}
					}
				}
		}
		
	}
