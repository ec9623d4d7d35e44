/*
 * Handles a tap on a comment row by preparing a reply to that comment's author. The tap must pass
 * each check in turn: the user is logged in, has joined the circle, is not banned, and is not
 * replying to their own comment. Only then is the activity's input bar switched into reply mode.
 * The reply target is left in the activity's replyLabel and replyCommentId. refreshing is set
 * true, and the send handler in PostDetailClickListener reads it to call submitReply instead of
 * submitComment.
 */
package com.SelnoRel.activity.information;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Toast;

import com.SelnoRel.activity.MyApplication;
import com.SelnoRel.activity.R;
import com.SelnoRel.activity.personal.LoginActivity;
import com.SelnoRel.dialog.YesOrNoDialog;
import com.SelnoRel.model.CommentItem;
import com.SelnoRel.util.DateUtil;

class CommentItemClickListener implements AdapterView.OnItemClickListener{
	final PostDetailActivity activity;

	CommentItemClickListener(PostDetailActivity act) {
		this.activity = act;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int arg2,
			long arg3) {
		if(MyApplication.userInfo == null){
			activity.startActivity(new Intent(activity, LoginActivity.class));
		}
		else{
			//未加入圈子且非管理员时，提示先加入圈子
			if(PostDetailActivity.adapterSeed==0&&9!=MyApplication.userInfo.getLevelId()){
				// An adapterSeed of 0 means not a member. Confirming runs
				// CommentJoinCircleConfirmListener, which sets it to 1 so the next tap gets
				// through.
				activity.purchaseDialog = new YesOrNoDialog(activity, R.style.MyDialog_backEnable2,
						new CommentJoinCircleConfirmListener(this), null, "提示", "加入圈子才能评论，是否加入？");
				activity.purchaseDialog.show();
			}else{

				if(DateUtil.isBanActive(MyApplication.banEndTime)){
					Toast.makeText(activity, "您的账户处于封禁状态，如有疑问请联系管理员！", Toast.LENGTH_LONG).show();
				}else{
					// Both ids are turned into strings before comparing. arg2, the tapped
					// position, indexes postComments directly, so the list must line up with the
					// adapter's rows one for one.
					if((((CommentItem) activity.postComments.get(arg2)).getUserId()+"").equals(MyApplication.userInfo.getUserId() + "")){
						System.out.println("用户点击的id"+((CommentItem) activity.postComments.get(arg2)).getUserId());
						System.out.println("获得我的id"+MyApplication.userInfo.getUserId());
						Toast.makeText(activity, "不能回复自己", Toast.LENGTH_LONG).show();
					}else{
						System.out.println("----------->点击的id"+((CommentItem) activity.postComments.get(arg2)).getUserId());
						System.out.println("----------->用户的id"+MyApplication.userName);
						System.out.println(((CommentItem) activity.postComments.get(arg2)).getNickName());
						activity.likeLayout.setVisibility(View.GONE);
						// replyLabel is kept so the send handler can refuse a send whose text is
						// only this label, e.g. "@Tom".
						activity.replyLabel = "@" + ((CommentItem) activity.postComments.get(arg2)).getNickName();
						activity.sendEdit.setHint(activity.replyLabel);
						activity.sendEdit.setFocusable(true);
						activity.sendEdit.setFocusableInTouchMode(true);
						activity.sendEdit.requestFocus();
						activity.replyMode = true;
						InputMethodManager imm=(InputMethodManager)activity.sendEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.showSoftInput(activity.sendEdit, 0);
						// The comment id and the refreshing flag stay set after this tap, and the
						// send handler picks submitReply while refreshing is true.
						activity.replyCommentId=((CommentItem) activity.postComments.get(arg2)).getCommentId();
						activity.refreshing = true;
					}
				}
			}
		}
	}

}
