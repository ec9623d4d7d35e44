package com.SelnoRel.activity.community;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.SelnoRel.activity.information.PostDetailActivity;
import com.SelnoRel.model.Post;
import com.SelnoRel.util.ReadMarkStore;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens the detail screen for a tapped post and marks it read.
 */
class MatchItemClickListener implements AdapterView.OnItemClickListener {

	final MatchActivity activity;
	
	MatchItemClickListener(MatchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Subtracting the header count turns the list position into a postList index. A header tap
		// gives a negative value and is ignored.
		position = position - activity.listView.getHeaderViewsCount();
		if(position>=0&&!activity.postList.isEmpty()){
			Intent intent=new Intent(activity, PostDetailActivity.class);
			Bundle bundle = new Bundle();
			activity.currentPost=(Post) activity.postList.get(position);
			// 保存标记已读
			Map<Integer, Integer> map = new HashMap<Integer, Integer>();
			// The map is keyed and valued by the same post id.
			map.put(activity.currentPost.getPostId(), activity.currentPost.getPostId());
			ReadMarkStore.saveMarks(map);
			Log.i("TAG", map + "");
	
				ReadMarkStore.markRead(activity.currentPost.getPostId());
			
			bundle.putSerializable("post", activity.currentPost);
			bundle.putString("sum", activity.pageTitle);
			bundle.putInt("ismember", activity.headerPosition);
			bundle.putInt("NewsTypeId",activity.postType.getPostTypeId());
			intent.putExtras(bundle);
			// Request code 1, so the list can react when the detail screen returns.
			activity.startActivityForResult(intent, 1);
		}
	}

}
