/*
 * Opens the detail screen for a tapped post. The Post goes into the intent as a serializable extra
 * and is also kept in the fragment's selectedPost.
 */
package com.SelnoRel.information;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.SelnoRel.activity.information.PostDetailActivity;
import com.SelnoRel.model.Post;

class PostItemClickListener implements AdapterView.OnItemClickListener {
	final DepthInfoFragment fragment;

	PostItemClickListener(DepthInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// List positions run one ahead of postList indices, so position 3 opens postList.get(2).
		// Position 0 is ignored, and so is any tap while the list is empty.
		if (position <= 0 || fragment.postList.isEmpty()) {
			return;
		}

		Intent intent = new Intent(fragment.getActivity(), PostDetailActivity.class);
		Bundle bundle = new Bundle();
		fragment.selectedPost = (Post) fragment.postList.get(position - 1);
		bundle.putSerializable("post", fragment.selectedPost);
		intent.putExtras(bundle);
		fragment.startActivityForResult(intent, 1);
	}
}
