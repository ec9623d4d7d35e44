/*
 * Handles the server reply to a like request for one comment item. On code 1 it raises the shown
 * and stored like count by one and may recolor the liked view. When msg reports too few like
 * cards, it puts a yes/no dialog into the adapter's postModel; the confirm button is a
 * BuyLikeCardConfirmListener carrying this callback's index, count view and item. Other failures
 * show msg or the default text in a toast.
 */
package com.SelnoRel.adapter;

import android.widget.TextView;
import android.widget.Toast;

import com.SelnoRel.activity.MyApplication;
import com.SelnoRel.activity.R;
import com.SelnoRel.dialog.YesOrNoDialog;
import com.SelnoRel.model.CommentItem;
import com.SelnoRel.https.MessageCallback;

import org.json.JSONObject;

class LikeCallback implements MessageCallback{
		private final TextView likeCountView;
		private final CommentItem item;
		private final TextView likedView;
		final PostListAdapter owner;
		private final int index;
		LikeCallback(PostListAdapter p,TextView likeCountView_,CommentItem item_,TextView liked,int index_){
			owner=p;
			likeCountView=likeCountView_;
			item=item_;
			likedView=liked;
			index=index_;
		}
		@Override
		public void showMessage(String message) {
			// Any call to showMessage counts as a failed like and changes no count.
			Toast.makeText(owner.activity, "称赞失败", Toast.LENGTH_SHORT).show();
		}
		@Override
		public void showProgressMessage(String message, int kbPerSec) {
			String str="称赞失败";
			try {
				
				JSONObject object=new JSONObject(message);
				if(object.getInt("code")==1){
					Toast.makeText(owner.activity, "点赞成功", Toast.LENGTH_SHORT).show();
					// The view is set from the old count plus one before the item is updated, so
					// both end at the same value; for example, 4 becomes 5 on screen and in the
					// item.
					likeCountView.setText(String.valueOf(item.getLikeCount()+1));
					item.setLikeCount(item.getLikeCount()+1);
					//服主或者管理员则显示红色
					if(MyApplication.userInfo.getLevelId()==9
							||MyApplication.userInfo.getUserId().equals(String.valueOf(MyApplication.displayWidth))){
						likedView.setTextColor(0xffff6668);
					}
				}else{//跳转对话框至购买点赞卡购买
					// Only this exact msg text opens the buy dialog; every other msg is shown in a
					// toast.
					if("点赞卡不足".equals(object.getString("msg"))){
						// The dialog is kept in owner.postModel so the confirm listener can
						// dismiss it later through owner.
						owner.postModel=new YesOrNoDialog(owner.activity,R.style.MyDialog_backEnable2,
								new BuyLikeCardConfirmListener(LikeCallback.this,index,likeCountView,item),null, 
								"提示","继续点赞需要消耗点赞卡，是否用2500积分购买？");
						owner.postModel.show();
					}else{
						 str="".equals(object.getString("msg"))?"称赞失败":object.getString("msg");
						 Toast.makeText(owner.activity, str, Toast.LENGTH_SHORT).show();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(owner.activity, str, Toast.LENGTH_SHORT).show();
			}
			
		}
		
	}
