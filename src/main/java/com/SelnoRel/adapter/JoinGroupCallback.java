/*
 * Handles the server reply to a join-group request. The reply is parsed as JSON: code 1 shows a
 * success toast and sets PostDetailActivity.adapterSeed to 1, and any other code shows the server
 * msg or a default failure text.
 */
package com.SelnoRel.adapter;

import android.widget.Toast;

import com.SelnoRel.activity.information.PostDetailActivity;
import com.SelnoRel.https.MessageCallback;

import org.json.JSONObject;

class JoinGroupCallback implements MessageCallback{
		final PostListAdapter owner;
		JoinGroupCallback(PostListAdapter post){
			owner=post;
		}
		@Override
		public void showMessage(String message) {
			
		}

		@Override
		public void showProgressMessage(String message, int kbPerSec) {
			   String str="加入圈子失败";
				try {
					
					JSONObject object=new JSONObject(message);
					if(object.getInt("code")==1){
						Toast.makeText(owner.activity, "加入圈子成功!", Toast.LENGTH_SHORT).show();
						PostDetailActivity.adapterSeed=1;
					}else{
						// The server msg replaces the default text only while adapterSeed is still
						// 0, and an empty msg falls back to the default.
						if(PostDetailActivity.adapterSeed==0){
							str="".equals(object.getString("msg"))?"加入圈子失败!":object.getString("msg");
						}
						 Toast.makeText(owner.activity, str, Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(owner.activity, str, Toast.LENGTH_SHORT).show();
				}
		}
		
	}
