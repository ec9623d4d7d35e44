/*
 * Handles the confirm button of the page-jump dialog, reading the typed page number from the
 * static postTypeDefault. A valid page clears the shown comments, sets the zero-based page index
 * and reloads the comments before closing the dialog.
 */
package com.SelnoRel.activity.information;

import android.view.View;
import android.widget.Toast;

class PageJumpClickListener implements View.OnClickListener{
	final PostDetailActivity activity;

	PageJumpClickListener(PostDetailActivity act) {
		this.activity = act;
	}

	@Override
	public void onClick(View v) {
		System.out.println("输入内容"+ PostDetailActivity.postTypeDefault);
		//跳转判断
		if(PostDetailActivity.postTypeDefault.equals("")){
			Toast.makeText(activity, "输入为空", Toast.LENGTH_LONG).show();
		}else if(PostDetailActivity.postTypeDefault.equals("0")){
			//跳转首页
			PostDetailActivity.pageIndex = 0;
			PostDetailActivity.flag = 0;
			activity.postComments.clear();
			activity.loadComments("loadMore", false);
			activity.postDialog.dismiss();
		}else if(Integer.parseInt(PostDetailActivity.postTypeDefault) > activity.extraState){
			//输入页数大于总页数
			Toast.makeText(activity, "输入页数大于总页数", Toast.LENGTH_LONG).show();
		}else{
			// Pages are typed from 1 but stored from 0. Typing 3 with extraState 5 sets pageIndex
			// and flag to 2, while typing 6 is refused above.
			PostDetailActivity.pageIndex = Integer.parseInt(PostDetailActivity.postTypeDefault)-1;
			PostDetailActivity.flag = Integer.parseInt(PostDetailActivity.postTypeDefault)-1;
			activity.postComments.clear();
			activity.loadComments("loadMore", false);
			activity.postDialog.dismiss();
		}
	}

}
