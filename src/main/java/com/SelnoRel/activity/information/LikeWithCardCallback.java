/*
 * Handles the reply to the first like attempt from PostDetailActivity.likePost. Success updates
 * the counts as LikeCallback does. A failure whose msg is exactly the shortage text opens a
 * YesOrNoDialog whose listener, PurchaseDialogListener, retries through likePostWithScore. Other
 * failures toast the server text. The loading popup is dismissed in finally, even while the
 * purchase dialog stays open.
 */
package com.SelnoRel.activity.information;

import android.widget.Toast;

import com.SelnoRel.activity.MyApplication;
import com.SelnoRel.activity.R;
import com.SelnoRel.dialog.YesOrNoDialog;
import com.SelnoRel.https.MessageCallback;

import org.json.JSONObject;

class LikeWithCardCallback implements MessageCallback {
	final PostDetailActivity activity;

	LikeWithCardCallback(PostDetailActivity PostDetailActivity) {
		this.activity = PostDetailActivity;
	}

	@Override
	public void showMessage(String message) {

		Toast.makeText(activity.getApplicationContext(), "称赞失败", Toast.LENGTH_SHORT).show();
		activity.dismissPopup();
	}

	@Override
	public void showProgressMessage(String response, int code) {
		String msg = "称赞失败";
		try {
			JSONObject jsb = new JSONObject(response);
			if (jsb.getInt("code") == 1) {
				// The shown count is likeCount + 1, and likeCount is raised, so a second success in
				// a row shows one more.
				activity.likeCountView.setText((activity.likeCount + 1) + "");
				activity.post.setPraiseCount(activity.likeCount + 1);
				activity.likeCount++;
				Toast.makeText(activity.getApplicationContext(), "点赞成功", Toast.LENGTH_SHORT).show();
				System.out.println(MyApplication.userInfo.getUserId());
				System.out.println(MyApplication.displayWidth + "");
				// Same recolor rule as LikeCallback: level id 9, or a user id equal to
				// displayWidth as text.
				if((MyApplication.userInfo.getLevelId()==9||MyApplication.userInfo.getUserId().equals(MyApplication.displayWidth + ""))){
					activity.titleView2.setTextColor(-39320);
				}
			}else {
				System.out.println("提示消息:"+jsb.getString("msg"));
				// The match is on the exact msg text from the server, so any other wording falls
				// through to the toast branch.
				if("点赞卡不足".equals(jsb.getString("msg"))){
					//提示购买
					activity.purchaseDialog = new YesOrNoDialog(activity, R.style.MyDialog_backEnable2,new PurchaseDialogListener(this),
	            			null,"提示", "继续点赞需要消耗点赞卡，是否用2500积分购买？");
					
					activity.purchaseDialog.show();
				}else{
					if ("".equals(jsb.getString("msg"))) {
						msg = "称赞失败";
					} else {
						msg = jsb.getString("msg");
					}
					Toast.makeText(activity.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
				}
				
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			Toast.makeText(activity.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
		} finally {
			activity.dismissPopup();
		}
	}
}
