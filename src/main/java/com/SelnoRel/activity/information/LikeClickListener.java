/*
 * Handles a tap on the like control. Users who are not logged in go to the login screen, and
 * non-members whose level id is not 9 get a join prompt. Otherwise the first like is sent
 * directly, and later likes need a like card confirmed through LikeCardConfirmListener.
 */
package com.SelnoRel.activity.information;

import android.content.Intent;
import android.view.View;

import com.SelnoRel.activity.MyApplication;
import com.SelnoRel.activity.R;
import com.SelnoRel.activity.personal.LoginActivity;
import com.SelnoRel.dialog.YesOrNoDialog;

class LikeClickListener implements View.OnClickListener{
	final PostDetailActivity activity;

	LikeClickListener(PostDetailActivity act) {
		this.activity = act;
	}

	@Override
	public void onClick(View view) {
		if(MyApplication.userInfo == null){
			activity.startActivity(new Intent(activity, LoginActivity.class));
		}
		else{
			// Returns without acting when the application's displayHeight is 1 and displayWidth is
			// 0.
			if(MyApplication.displayHeight == 1 && MyApplication.displayWidth == 0){
				return;
			}
			else{
				// 未加入圈子且非管理员时，先提示加入圈子
				if (PostDetailActivity.adapterSeed == 0 &&9!=MyApplication.userInfo.getLevelId()) {
					activity.purchaseDialog = new YesOrNoDialog(activity, R.style.MyDialog_backEnable2,
							new LikeJoinCircleConfirmListener(this), null, "提示", "加入圈子才能点赞，是否加入？");
					activity.purchaseDialog.show();
				} else {
					// getUserZan counts the likes already given. A direct like raises it by one,
					// so from 0 this tap likes and the next tap goes to the card prompt.
					if (activity.likeState.getUserZan() > 0) {
						System.out.println("点击"+ activity.likeState.getUserZan());
						activity.purchaseDialog = new YesOrNoDialog(activity, R.style.MyDialog_backEnable2,
								new LikeCardConfirmListener(this), null, "提示", "继续点赞需要消耗点赞卡，是否使用点赞卡？");
						activity.purchaseDialog.show();
					} else {
						System.out.println("点击"+ activity.likeState.getUserZan());
						activity.likePost();
						activity.likeState.setUserZan(activity.likeState.getUserZan() + 1);
					}
				}
			}
		}
	}

}
