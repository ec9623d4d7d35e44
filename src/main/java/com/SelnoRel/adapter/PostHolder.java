/*
 * Holds the views of one post row. LikeClickListener and UseLikeCardListener pass its timeView and
 * likeCountView to the like request, and owner refers back to the adapter.
 */
package com.SelnoRel.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.angel.devil.view.AsyncImageView;

class PostHolder{
    AsyncImageView avatar;
    TextView likeCountView;
    TextView titleView;
    TextView commentView;
    TextView timeView;
    TextView contentView;
    LinearLayout container;
    ImageView icon1;
    ImageView icon2;
    ImageView icon3;
    final PostListAdapter owner;
    PostHolder(PostListAdapter post){
    	owner=post;
    }
}
