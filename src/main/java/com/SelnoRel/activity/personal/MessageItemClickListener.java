package com.SelnoRel.activity.personal;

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
 * Opens the detail screen for a tapped message and records it as read.
 */
class MessageItemClickListener implements AdapterView.OnItemClickListener {
    MessageItemClickListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions count list header rows; subtracting them maps the tap to a dataList index, and
        // header taps give a negative value and are ignored.
        position = position - activity.messageList.getHeaderViewsCount();
        if (position < 0) {
            return;
        }
        if (activity.dataList.isEmpty()) {
            return;
        }
        //点击到子项发生的动作
        if (activity.replyFlag == 1) {
            Intent responseIntent = new Intent(activity, MessageLevaeActivity.class);
            Bundle bundle = new Bundle();
            activity.messageInfo = new Post();
            // This id is overwritten at line 233 by the item's own id, so the item id is what gets
            // marked and passed on.
            activity.messageInfo.setId(activity.dataList.get(position).getPostId());
            activity.messageInfo.setTitle(activity.dataList.get(position).getTitle());
            activity.messageInfo.setContent(activity.dataList.get(position).getContent());
            activity.messageInfo.setUserName(activity.dataList.get(position).getUserName());
            activity.messageInfo.setAvatar(activity.dataList.get(position).getAvatar());
            activity.messageInfo.setId(activity.dataList.get(position).getId());
            activity.messageInfo.setCreateTime(activity.dataList.get(position).getCreateTime());
            activity.messageInfo.setReplyCount(activity.dataList.get(position).getReplyCount() + "");
            Map<String,String> markListData=new HashMap<String, String>();
            markListData.put(activity.messageInfo.getId(),activity.messageInfo.getId());
            ReadMarkStore.saveMarks(markListData);
            Log.i("TAG", "" + markListData);

            // Integer.valueOf throws if the id is not a plain integer string, which would end the
            // click handler.
            ReadMarkStore.markRead(Integer.valueOf(activity.messageInfo.getId()));
            bundle.putSerializable("post", activity.messageInfo);

            responseIntent.putExtras(bundle);
            activity.startActivityForResult(responseIntent, 1);
        } else {
            // Other tabs open the post detail with only the post id filled in.
            Intent responseIntent = new Intent(activity, PostDetailActivity.class);
            Bundle bundle = new Bundle();
            activity.messageInfo = new Post();
            activity.messageInfo.setId(activity.dataList.get(position).getPostId());
            Map<String,String> markListData=new HashMap<String, String>();
            markListData.put(activity.messageInfo.getId(),activity.messageInfo.getId());
            ReadMarkStore.saveMarks(markListData);
            Log.i("TAG", "" + markListData);
            ReadMarkStore.markRead(Integer.valueOf(activity.messageInfo.getId()));
            bundle.putSerializable("post", activity.messageInfo);
            responseIntent.putExtras(bundle);
            activity.startActivityForResult(responseIntent, 1);
        }
    }

    final MessageActivity activity;
}
