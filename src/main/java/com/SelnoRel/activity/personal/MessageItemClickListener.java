/*
 * Opens a screen for a tapped entry in MessageActivity's list. Taps on header views, or made while
 * dataList is empty, are ignored. With replyFlag 1 the entry's post id, title, content, author,
 * avatar, comment id, time and reply count are copied into a new Post for MessageLevaeActivity.
 * Otherwise only the post id is set and PostDetailActivity opens. In both cases the post id is
 * recorded in ReadMarkStore, and the Post goes as the serializable "post" extra with request code
 * 1.
 */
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

class MessageItemClickListener implements AdapterView.OnItemClickListener {
    MessageItemClickListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Header rows take the first list positions. With one header, a tap at 3 maps to dataList
        // index 2, and a tap on the header gives -1 and returns.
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
            // messageInfo on the activity is replaced on each tap, so it holds the entry opened
            // last.
            activity.messageInfo = new Post();
            activity.messageInfo.setPostId(activity.dataList.get(position).getPostId());
            activity.messageInfo.setTitle(activity.dataList.get(position).getTitle());
            activity.messageInfo.setContent(activity.dataList.get(position).getContent());
            activity.messageInfo.setNickName(activity.dataList.get(position).getUserName());
            activity.messageInfo.setAvatarUrl(activity.dataList.get(position).getAvatarUrl());
            activity.messageInfo.setCommentId(activity.dataList.get(position).getId());
            activity.messageInfo.setPublishTime(activity.dataList.get(position).getPublishTime());
            activity.messageInfo.setCommentCount(activity.dataList.get(position).getReplyCount());
            // The map holds the post id as both key and value. It is handed to saveMarks, and the
            // same id is then marked read on its own.
            Map<Integer,Integer> markListData=new HashMap<Integer, Integer>();
            markListData.put(activity.messageInfo.getPostId(),activity.messageInfo.getPostId());
            ReadMarkStore.saveMarks(markListData);
            Log.i("TAG", "" + markListData);

            ReadMarkStore.markRead(Integer.valueOf(activity.messageInfo.getPostId()));
            bundle.putSerializable("post", activity.messageInfo);

            responseIntent.putExtras(bundle);
            activity.startActivityForResult(responseIntent, 1);
        } else {
            // Only the post id is filled in on this path; the other fields of the Post passed to
            // PostDetailActivity are left unset.
            Intent responseIntent = new Intent(activity, PostDetailActivity.class);
            Bundle bundle = new Bundle();
            activity.messageInfo = new Post();
            activity.messageInfo.setPostId(activity.dataList.get(position).getPostId());
            Map<Integer,Integer> markListData=new HashMap<Integer, Integer>();
            markListData.put(activity.messageInfo.getPostId(),activity.messageInfo.getPostId());
            ReadMarkStore.saveMarks(markListData);
            Log.i("TAG", "" + markListData);
            ReadMarkStore.markRead(Integer.valueOf(activity.messageInfo.getPostId()));
            bundle.putSerializable("post", activity.messageInfo);
            responseIntent.putExtras(bundle);
            activity.startActivityForResult(responseIntent, 1);
        }
    }

    final MessageActivity activity;
}
