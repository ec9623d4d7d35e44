package com.SelnoRel.activity.community;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.SelnoRel.activity.MyApplication;
import com.SelnoRel.model.PostType;

/**
 * Opens MatchActivity for the tapped community entry.
 */
class CommunityItemClickListener implements AdapterView.OnItemClickListener {

	final CommunityActivity activity;
	
	CommunityItemClickListener(CommunityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The list counts one header row, so subtracting 1 gives the dataList index. A header tap
		// gives -1 and is ignored.
		position = position - 1;
		if (position >= 0 && !activity.dataList.isEmpty()) {
			Intent intent = new Intent(activity, MatchActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("position", position);
			bundle.putSerializable("postType", (PostType) activity.dataList.get(position));
			// This global width must be set before MatchActivity starts.
			MyApplication.displayWidth = ((PostType) (activity.dataList.get(position))).getCreatorId();
			intent.putExtras(bundle);
			activity.startActivity(intent);
		}
	}

}
