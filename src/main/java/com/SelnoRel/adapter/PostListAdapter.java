/*
 * Lists the CommentItem replies of a post and sends the requests behind joining and liking.
 * getView binds each reply row, including a floor number that depends on the page held in
 * PostDetailActivity.flag, and hangs a LikeClickListener holding the item and holder on the row's
 * like container. joinQuanzi, likePost and likePostWithCount each build a DefaultParams map for
 * AppConfig.serviceUrl with the current user's id from MyApplication.userInfo, which must be set
 * before they run. Each hands the reply to a callback object built around this adapter.
 */
package com.SelnoRel.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.SelnoRel.activity.MyApplication;
import com.SelnoRel.activity.R;
import com.SelnoRel.activity.information.PostDetailActivity;
import com.SelnoRel.config.AppConfig;
import com.SelnoRel.dialog.YesOrNoDialog;
import com.SelnoRel.https.DefaultParams;
import com.SelnoRel.https.HttpRequester;
import com.SelnoRel.image.ImageCache;
import com.SelnoRel.model.CommentItem;
import com.SelnoRel.util.DateUtil;
import com.angel.devil.view.AsyncImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PostListAdapter extends BaseAdapter {

	private List posts = new ArrayList();
	private LayoutInflater inflater;
	private HttpRequester httpRequester;
	Activity activity;
	private com.angel.devil.image.HeadDisplayOptions imageLoader;
	YesOrNoDialog postModel;
	private int postType;
	/**
	 * Holds badge drawables for VIP levels 2 to 8 only. Any other level, including 9, leaves the
	 * badge INVISIBLE; level 9 instead turns the nickname red.
	 */
	private static Map vipIcons = null;
	static {
		vipIcons = new HashMap();
		vipIcons.put(2, R.drawable.mg_vip_putong);
		vipIcons.put(3, R.drawable.mg_vip_qiungtong);
		vipIcons.put(4, R.drawable.mg_vip_baiyin);
		vipIcons.put(5, R.drawable.mg_vip_huangjin);
		vipIcons.put(6, R.drawable.mg_vip_baijin);
		vipIcons.put(7, R.drawable.mg_vip_zuanshi);
		vipIcons.put(8, R.drawable.mg_vip_wangzhe);
	}

	/**
	 * postType is kept only to be sent as PostTypeID when joining.
	 */
	public PostListAdapter(Activity activity, List posts,
			int postType) {
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
		imageLoader = new ImageCache();
		httpRequester = new HttpRequester();
		this.posts = posts;
		this.postType = postType;
	}

	/**
	 * Sent as a POST, unlike both like requests, which use GET. The reply goes to a
	 * JoinGroupCallback.
	 */
	public void joinQuanzi() {
		String path = AppConfig.serviceUrl;
		Map params = new DefaultParams();
		params.put("cmd", "add_users_in_quanzi");
		params.put("PostTypeID", postType + "");
		params.put("UsersID", MyApplication.userInfo.getUserId() + "");
		httpRequester.requestWithActivity(path, params, "post", activity,
				new JoinGroupCallback(this), false);
	}

	/**
	 * Sends the same command as likePostWithCount but with IsZanKaOrScore fixed at 2. The view and
	 * the item go to LikeNoCardCallback for the reply.
	 */
	public void likePost(int objectId, TextView textView, CommentItem item) {
		String path = AppConfig.serviceUrl;
		Map params = new DefaultParams();
		params.put("cmd", "do_zan_quanzi_post");
		params.put("ObjectId", objectId + "");
		params.put("Type", "2");
		params.put("IsZanKaOrScore", "2");
		params.put("UsersID", MyApplication.userInfo.getUserId() + "");
		params.put("PostId", item.getPostId() + "");
		httpRequester.requestWithActivity(path, params, "get", activity,
				new LikeNoCardCallback(this, textView, item), false);
	}

	/**
	 * IsZanKaOrScore depends on the item's like card count: 3 cards send 1, and zero or fewer send
	 * 0. The objectId is also passed to LikeCallback along with both views.
	 */
	public void likePostWithCount(int objectId, TextView img,
			CommentItem item, TextView txt) {
		String path = AppConfig.serviceUrl;
		Map params = new DefaultParams();
		params.put("cmd", "do_zan_quanzi_post");
		params.put("ObjectId", objectId + "");
		params.put("Type", "2");
		if (item.getLikeCardCount() > 0)
			params.put("IsZanKaOrScore", "1");
		else
			params.put("IsZanKaOrScore", "0");
		params.put("UsersID", MyApplication.userInfo.getUserId() + "");
		params.put("PostId", item.getPostId() + "");
		httpRequester.requestWithActivity(path, params, "get", activity,
				new LikeCallback(this, img, item, txt, objectId), false);
	}

	@Override
	public int getCount() {
		return posts.size();
	}

	@Override
	public Object getItem(int position) {
		return posts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Field names differ from what they show: titleView holds the nickname, commentView the reply
	 * time, likeCountView the content, contentView the floor and timeView the like count. With
	 * PostDetailActivity.flag at 2 and position 4, the floor is 2 * 20 + 5 = 45; with flag 0 it is
	 * just position + 1.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentItem currentPost = (CommentItem) posts.get(position);
		PostHolder postHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_personal_postlist,
					null);
			postHolder = new PostHolder(this);
			postHolder.avatar = (AsyncImageView) convertView
					.findViewById(R.id.item_postlist_pic);
			postHolder.container = (LinearLayout) convertView
					.findViewById(R.id.item_postlist_zans);

			postHolder.icon2 = (ImageView) convertView
					.findViewById(R.id.item_postlist_imagezan);
			postHolder.contentView = (TextView) convertView
					.findViewById(R.id.item_postlist_floorr);

			postHolder.icon3 = (ImageView) convertView
					.findViewById(R.id.item_postlist_louzhu);
			postHolder.likeCountView = (TextView) convertView
					.findViewById(R.id.item_postlist_content);

			postHolder.commentView = (TextView) convertView
					.findViewById(R.id.item_postlist_times);
			postHolder.titleView = (TextView) convertView
					.findViewById(R.id.item_postlist_name);
			postHolder.icon1 = (ImageView) convertView
					.findViewById(R.id.item_postlist_vip);
			postHolder.timeView = (TextView) convertView
					.findViewById(R.id.item_postlist_zan);
			convertView.setTag(postHolder);
		} else {
			postHolder = (PostHolder) convertView.getTag();
		}
		postHolder.titleView.setText(currentPost.getNickName());
		// The author badge is shown for the author's replies and hidden for all others.
		if (currentPost.getUserId() == currentPost.getAuthorId()) {
			postHolder.icon3.setVisibility(View.VISIBLE);
		} else {
			postHolder.icon3.setVisibility(View.GONE);
		}
		if (currentPost.getVipLevel() == 9)
			postHolder.titleView.setTextColor(0xFFFF6668);
		postHolder.commentView.setText(DateUtil.formatTimeAgo(currentPost.getReplyTime()));
		// Both colours are set so a recycled row does not keep the red of an earlier highlighted
		// reply.
		if (currentPost.getHighlight() == 1)
			postHolder.likeCountView.setTextColor(0xFFFF6668);
		else
			postHolder.likeCountView.setTextColor(Color.BLACK);
		if (currentPost.getReplyFlag() == 1)
			postHolder.likeCountView.setText("@" + currentPost.getReplyToName() + " "
					+ currentPost.getContent());
		else
			postHolder.likeCountView.setText(currentPost.getContent());
		// Floor numbers continue across pages of 20 replies
		if (PostDetailActivity.flag == 0)
			postHolder.contentView.setText((position + 1) + "楼");
		else
			postHolder.contentView.setText(PostDetailActivity.flag * 20
					+ (position + 1) + "楼");
		postHolder.timeView.setText(currentPost.getLikeCount() + "");
		postHolder.avatar.setDefaultImage(R.drawable.default_community_img);
		postHolder.avatar.setDisplayOptions(imageLoader);
		postHolder.avatar.setImageUrl(currentPost.getAvatarUrl());
		if (vipIcons.get(currentPost.getVipLevel()) == null)
			postHolder.icon1.setVisibility(View.INVISIBLE);
		else {
			postHolder.icon1.setImageResource((Integer) vipIcons.get(currentPost
					.getVipLevel()));
			postHolder.icon1.setVisibility(View.VISIBLE);
		}

		// A new listener is set on every bind, so a recycled row's like button acts on the current
		// reply and holder, not on the ones it was first built for.
		postHolder.container
				.setOnClickListener(new LikeClickListener(this, currentPost,
						postHolder));
		return convertView;
	}

}
