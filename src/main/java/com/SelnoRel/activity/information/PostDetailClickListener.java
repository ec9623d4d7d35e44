/*
 * Handles every click on the post detail screen, picking the action by comparing the clicked
 * view's id with each known view in turn. The actions are: go back with the post as the result,
 * open messages, open the action popup or the page-jump dialog, like the post, send a comment or
 * reply, refresh, scroll to the top, focus or hide the input bar, or open a post image at full
 * size. Actions that need an account send guests to the login screen first. Liking and commenting
 * can open a confirm dialog whose listener calls back into the activity.
 */
package com.SelnoRel.activity.information;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.SelnoRel.activity.MyApplication;
import com.SelnoRel.activity.R;
import com.SelnoRel.activity.personal.LoginActivity;
import com.SelnoRel.activity.personal.MessageActivity;
import com.SelnoRel.config.AppConfig;
import com.SelnoRel.dialog.PostDialog;
import com.SelnoRel.dialog.YesOrNoDialog;
import com.SelnoRel.information.NewsListFragment;
import com.SelnoRel.util.DateUtil;

class PostDetailClickListener implements View.OnClickListener {
	final PostDetailActivity activity;

	PostDetailClickListener(PostDetailActivity act) {
		this.activity = act;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == activity.backButton.getId()) {
			Intent intent = new Intent(activity, NewsListFragment.class);
			Bundle bd = new Bundle();
			bd.putSerializable("post", activity.post);
			intent.putExtras(bd);
			// Hands back the possibly updated post under the key "post" with result code 1 before
			// closing.
			activity.setResult(1, intent);
			activity.finish();
		} else if (v.getId() == activity.messageButtonLayout.getId()) {
			if (MyApplication.userInfo == null) {
				activity.startActivity(new Intent(activity, LoginActivity.class));
			} else {
				// The unread badge is hidden as soon as the message screen is opened.
				activity.messageCountView.setVisibility(View.GONE);
				Intent intent = new Intent(activity, MessageActivity.class);
				activity.startActivity(intent);
			}
		} else if (v.getId() == activity.moreButton.getId()) {
			Log.i("PostDetail", "点击更多");

			// A second tap on more closes an open popup. Otherwise the popup is built first, so
			// actionPopup is non-null before showAsDropDown.
			if (activity.actionPopup != null && activity.actionPopup.isShowing()) {
				activity.actionPopup.dismiss();
			} else {
				Log.i("PostDetail", "执行初始化");
				activity.showActionPopup();
				activity.actionPopup.showAsDropDown(activity.locationView);
			}
		} else if (v.getId() == activity.likeButtonLayout.getId()) {
			if (MyApplication.userInfo == null) {
				activity.startActivity(new Intent(activity, LoginActivity.class));
			} else {
				// Same counter rule as LikeClickListener, but without the membership check: at 1
				// or more, a like card must be confirmed.
				if (activity.likeState.getUserZan() >= 1) {
					activity.purchaseDialog = new YesOrNoDialog(
							activity, R.style.MyDialog_backEnable2,
							new PostLikeCardConfirmListener(this), null,
							"提示", "继续点赞需要消耗点赞卡，是否使用点赞卡？");
					activity.purchaseDialog.show();
				} else {
					// The first like is sent, then the counter is raised so the next tap asks for a card.
					activity.likePost();
					activity.likeState.setUserZan(activity.likeState.getUserZan() + 1);
				}
			}
		} else if (v.getId() == activity.sendButton.getId()) {
			if (MyApplication.userInfo == null) {
				activity.startActivity(new Intent(activity, LoginActivity.class));
			} else {
				// The text is trimmed, so whitespace alone counts as empty. Text equal to
				// replyLabel, e.g. "@Tom" with nothing typed after it, is refused as well.
				if (!"".equals(activity.commentEdit.getText().toString().trim())) {
					if (activity.replyLabel.equals(activity.commentEdit.getText().toString().trim())) {
						Toast.makeText(activity,
								"输入内容为空",
								Toast.LENGTH_LONG).show();
					}else{
						activity.postComments.clear();
						activity.loadComments("REFRESH",false);
						// refreshing is set by a tap on a comment row, so it chooses a reply to
						// that comment over a new top-level comment.
						if(activity.refreshing){
							activity.submitReply();
						}
						else{
							activity.submitComment();
						}
						activity.sendEdit.setText(" ");
					}
				} else {
					Toast.makeText(activity,
							"输入内容为空",
							Toast.LENGTH_LONG).show();
				}				
			}
		} else if (v.getId() == activity.refreshButton.getId()) {
			activity.pullRefreshView.startRefresh();
			activity.loadComments("refresh",false);
			activity.showPopupWindow(activity.communityList);
		} else if (v.getId() == activity.postTitleView.getId()) {
			activity.scrollView.scrollTo(0, 0);
			activity.postTitleView.setVisibility(View.GONE);
		} else if (v.getId() == activity.commentLayout.getId()) {
			if (MyApplication.userInfo == null) {
				activity.startActivity(new Intent(activity, LoginActivity.class));
			} else {
				//未加入圈子且非管理员时，提示先加入圈子
				if(PostDetailActivity.adapterSeed==0&&9!=MyApplication.userInfo.getLevelId()){
					// Confirming runs PostJoinCircleConfirmListener, which joins and sets
					// adapterSeed to 1 so later taps get through.
					activity.purchaseDialog = new YesOrNoDialog(activity, R.style.MyDialog_backEnable2,
							new PostJoinCircleConfirmListener(this), null, "提示", "加入圈子才能评论，是否加入？");
					activity.purchaseDialog.show();
				}else{
					if (DateUtil.isBanActive(MyApplication.banEndTime)) {
						Toast.makeText(activity, "您的账户处于封禁状态，如有疑问请联系管理员！", Toast.LENGTH_LONG).show();
					} else {
						// Unlike a comment-row tap, this leaves replyLabel and refreshing as they
						// are. A send goes out as a top-level comment unless an earlier row tap
						// set refreshing.
						activity.likeLayout.setVisibility(View.GONE);
						activity.sendEdit.setFocusable(true);
						activity.sendEdit.setFocusableInTouchMode(true);
						activity.sendEdit.requestFocus();
						activity.replyMode = true;
						InputMethodManager imm=(InputMethodManager)activity.sendEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.showSoftInput(activity.sendEdit, 0);
					}	
				}
			}
		} else if (v.getId() == activity.contentLayout.getId()) {
			// Tapping the content area brings back the like bar that was hidden when the input bar
			// took focus, and closes the keyboard.
			activity.likeLayout.setVisibility(View.VISIBLE);
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(activity.sendEdit.getWindowToken(), 0);
		} else if(v.getId() == activity.postImage1.getId()){
			Intent intent = new Intent(activity, NewsImageActivity.class);
			Bundle bd = new Bundle();
			// Any "imgurl:" prefix is dropped and every "small" becomes "big", so
			// "imgurl:a/small/1.jpg" opens "a/big/1.jpg" under resourceUrl.
			bd.putString("path", AppConfig.resourceUrl + activity.imageUrls[0].replace("imgurl:", "").replaceAll("small", "big"));
			intent.putExtras(bd);
			activity.startActivity(intent);
		}else if(v.getId()==activity.postImage2.getId()){
			// Images 2 to 4 use the same path rewrite, each on its own index of imageUrls.
			Intent intent = new Intent(activity, NewsImageActivity.class);
			Bundle bd = new Bundle();
			bd.putString("path", AppConfig.resourceUrl + activity.imageUrls[1].replace("imgurl:", "").replaceAll("small", "big"));
			intent.putExtras(bd);
			activity.startActivity(intent);
		}else if(v.getId()==activity.postImage3.getId()){
			Intent intent = new Intent(activity, NewsImageActivity.class);
			Bundle bd = new Bundle();
			bd.putString("path", AppConfig.resourceUrl + activity.imageUrls[2].replace("imgurl:", "").replaceAll("small", "big"));
			intent.putExtras(bd);
			activity.startActivity(intent);
		}else if(v.getId()==activity.postImage4.getId()){
			Intent intent = new Intent(activity, NewsImageActivity.class);
			Bundle bd = new Bundle();
			bd.putString("path", AppConfig.resourceUrl + activity.imageUrls[3].replace("imgurl:", "").replaceAll("small", "big"));
			intent.putExtras(bd);
			activity.startActivity(intent);
		}else if(v.getId()==activity.popupJumpLayout.getId()){
			// The dialog is given the current pageIndex and the page total held in extraState, and
			// its confirm is handled by PageJumpClickListener.
			activity.dataBinder = new PageJumpClickListener(activity);
			activity.postDialog = new PostDialog(activity, R.style.MyDialog_backEnable2, activity.dataBinder, null, PostDetailActivity.pageIndex, activity.extraState);
			activity.postDialog.show();
			activity.actionPopup.dismiss();
		}
	}

}
