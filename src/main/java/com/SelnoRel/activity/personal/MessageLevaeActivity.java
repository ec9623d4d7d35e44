/*
 * Shows one post as the first row of a pull-to-refresh list and lets the user write a reply to it.
 * onCreate runs findViews, loadPostData, bindListeners and setupAdapter in that order. The views
 * must exist before loadPostData sets the input hint, and replyList must already hold the post's
 * row when the adapter is built over it. submitReply sends the typed text to the service with the
 * post's comment id. zhuti marks the post as read before opening its detail screen.
 */
package com.SelnoRel.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.SelnoRel.activity.BaseActivity;
import com.SelnoRel.activity.MyApplication;
import com.SelnoRel.activity.R;
import com.SelnoRel.activity.information.PostDetailActivity;
import com.SelnoRel.adapter.MessageLevelAdapter;
import com.SelnoRel.config.AppConfig;
import com.SelnoRel.model.Post;
import com.SelnoRel.model.PostReply;
import com.SelnoRel.https.DefaultParams;
import com.SelnoRel.util.ReadMarkStore;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageLevaeActivity extends BaseActivity{
	RelativeLayout sendLayout;
	EditText commentInput;
	Button sendButton;
	ImageView backImage;
	private PullToRefreshListView postListView;
	private ListView listView;
	private BaseAdapter adapter;
	/**
	 * Shared with MessageLevelAdapter, which reads it as its rows; loadPostData adds one PostReply
	 * built from the post, so the list starts with exactly one row.
	 */
	private List replyList = new ArrayList();
	/**
	 * Held as text because it is sent as the postCommentid request parameter; filled from the post
	 * in loadPostData.
	 */
	private String postCommentId;
	private Post post;
	private PostReply reply;
	private String atName; 
	
	public void loadPostData(){
		
		// The launching Intent must carry a serialized Post under "post"; if the extras are
		// missing, getExtras() returns null and this line throws.
		post = (Post) this.getIntent().getExtras()
				.getSerializable("post");
		reply = new PostReply();
		reply.setPostId(post.getPostId());
		System.out.println(post.getPostId());
		reply.setUserName(post.getNickName());
		System.out.println( post.getNickName()+"");
		reply.setContent(post.getContent());
		System.out.println(post.getContent());
		// This sets the nickname again, the same value as set above.
		reply.setUserName(post.getNickName());
		System.out.println(post.getNickName());
		reply.setAvatarUrl(post.getAvatarUrl());
		System.out.println(post.getPostId());
		// This sets the post id again, the same value as set above.
		reply.setPostId(post.getPostId());
		System.out.println(post.getAvatarUrl());
		reply.setPublishTime(post.getPublishTime());
		System.out.println(post.getPublishTime());
		// Adding "" turns the comment id into its string form, whatever its type.
		postCommentId = post.getCommentId()+"";
		System.out.println(post.getCommentId());
		replyList.add(reply);
		System.out.println(post.getNickName()+"");
		//添加@标签在hint里面的用户名
		atName ="@"+post.getNickName();
		SpannableString ssString=new SpannableString(atName);
		commentInput.setHint(ssString);
		//获取焦点
		commentInput.setFocusable(true);
		commentInput.setFocusableInTouchMode(true);
		commentInput.requestFocus();
		
	}	


	public void findViews() {
		
		backImage =  (ImageView) this.findViewById(R.id.iv_usercenter_myconcern_back);
		postListView = (PullToRefreshListView) this.findViewById(R.id.listview_community);
		sendLayout = (RelativeLayout) this.findViewById(R.id.layout_levea_send);
		commentInput =  (EditText) this.findViewById(R.id.et_post_detail);
		// The pull-to-refresh widget wraps a plain ListView; the adapter and the removed divider
		// are applied to that inner list.
		this.listView = (ListView) postListView.getRefreshableView();
		sendButton = (Button) this.findViewById(R.id.btn_post_send);
		listView.setDivider(null);

	}

	public void bindListeners() {
		// Each clickable view gets its own LeaveMessageClickListener instance, all bound to this
		// activity.
		backImage.setOnClickListener(new LeaveMessageClickListener(this));
		postListView.setMode(Mode.BOTH);
		sendButton.setOnClickListener(new LeaveMessageClickListener(this));
		sendLayout.setOnClickListener(new LeaveMessageClickListener(this));
		
	}
	public void setupAdapter() {
		// The first call builds the adapter over replyList and later calls only refresh it, so
		// replyList has to be changed in place and never replaced.
		if (adapter == null) {
			System.out.println("绑定适配");
			adapter = new MessageLevelAdapter(this, replyList);
			listView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}
	public void submitReply() {
		// UsersID comes from MyApplication.userInfo, which must already hold the logged-in user,
		// or this line throws.
		Map params = new DefaultParams();
		params.put("cmd", "add_post_comment_revert");
		params.put("postCommentid", this.postCommentId + "");
		params.put("content", this.commentInput.getText().toString());
		params.put("UsersID", MyApplication.userInfo.getUserId() + "");
		// Sent as a POST request; LeaveMessageCallback handles the reply, and the last argument is
		// false here, where the other screens pass their needLoading flag.
		this.httpRequester.requestWithActivity(AppConfig.serviceUrl, params,
				"post", this, new LeaveMessageCallback(this), false);
	}
	
			
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_message_levea);
		findViews();
		loadPostData();
		bindListeners();
		setupAdapter();

	}

	/**
	 * Records the post as read in ReadMarkStore twice: as a map from the post id to itself, and
	 * through markRead. It then opens PostDetailActivity with the same post, using request code 1.
	 */
	public void zhuti(View view){
		Intent intent = new Intent(MessageLevaeActivity.this,PostDetailActivity.class);
		Bundle bundle = new Bundle();
		Map readMarks = new HashMap();
		readMarks.put(post.getPostId(),post.getPostId());
		
		ReadMarkStore.saveMarks(readMarks);
		Log.i("TAG", readMarks+"");
		
		// Integer.valueOf converts the post id; if the id is a string, it must be numeric or a
		// NumberFormatException is thrown.
		ReadMarkStore.markRead(Integer.valueOf(post.getPostId()));
		bundle.putSerializable("post", this.post);
		intent.putExtras(bundle);
		
		startActivityForResult(intent,1);
	}	
}
