/*
 * Opens PostDetailActivity for a tapped collected post. The post is passed as the serializable
 * "post" extra with request code 1 and kept in the activity's post field.
 */
package com.SelnoRel.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.SelnoRel.activity.information.PostDetailActivity;
import com.SelnoRel.model.Post;

class MyCollectionPostItemClickListener implements AdapterView.OnItemClickListener {
    MyCollectionPostItemClickListener(MyCollectionPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //0后是偏移量。
        if (position > 0 && !activity.postList.isEmpty()) {
            //点击到子项发生的动作
            Intent responseIntent = new Intent(activity, PostDetailActivity.class);
            Bundle bundle = new Bundle();
            // Position 0 belongs to the list header, so position 1 maps to postList index 0. The
            // check above also ignores taps while postList is empty.
            activity.post = (Post) activity.postList.get(position - 1);
            bundle.putSerializable("post", activity.post);

            responseIntent.putExtras(bundle);
            activity.startActivityForResult(responseIntent, 1);
        }
    }

    final MyCollectionPostActivity activity;
}
