/*
 * Handles the server reply to a like request that has no like-card step. Code 1 shows a success
 * toast and raises the shown and stored like count by one; any other code shows the server msg, or
 * the default text when msg is empty.
 */
package com.SelnoRel.adapter;

import android.widget.TextView;
import android.widget.Toast;

import com.SelnoRel.model.CommentItem;
import com.SelnoRel.https.MessageCallback;

import org.json.JSONObject;

class LikeNoCardCallback implements MessageCallback {
	final PostListAdapter owner;
	private final TextView likeCountView;
	private final CommentItem item;
	LikeNoCardCallback(PostListAdapter post,TextView likeCountView_,CommentItem item_){
		owner=post;
		likeCountView=likeCountView_;
		item=item_;
	}
	@Override
	public void showMessage(String message) {
		Toast.makeText(owner.activity, "称赞失败", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void showProgressMessage(String message, int kbPerSec) {
         // This default text is also shown when parsing throws.
         String str="称赞失败";
		try {
			JSONObject object=new JSONObject(message);
			if(object.getInt("code")==1){
				Toast.makeText(owner.activity, "点赞成功", Toast.LENGTH_SHORT).show();
				likeCountView.setText(String.valueOf(item.getLikeCount()+1));
				item.setLikeCount(item.getLikeCount()+1);
			}else{
				 str="".equals(object.getString("msg"))?"称赞失败":object.getString("msg");
				 Toast.makeText(owner.activity, str, Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(owner.activity, str, Toast.LENGTH_SHORT).show();
		}
		
	}
	
}
