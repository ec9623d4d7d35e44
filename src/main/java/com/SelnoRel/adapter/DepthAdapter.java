/*
 * Binds Post items into two kinds of row. Pinned posts get a layout showing only their title; all
 * others get a full row with author, VIP badge, time, title, body, counts, avatar and up to three
 * thumbnails. Thumbnails come from the post's comma-separated image list through addImages, and
 * each one opens NewsImageActivity through a listener fixed to its array index. Read marks from
 * ReadMarkStore and a highlight flag choose the title colour. One ImageCache instance serves as
 * display options for every image the adapter loads.
 */
package com.SelnoRel.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.SelnoRel.activity.R;
import com.SelnoRel.config.AppConfig;
import com.SelnoRel.image.ImageCache;
import com.SelnoRel.model.Post;
import com.SelnoRel.util.DateUtil;
import com.SelnoRel.util.ReadMarkStore;
import com.angel.devil.view.AsyncImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DepthAdapter extends BaseAdapter {
	private List items = new ArrayList();
	private LayoutInflater inflater;
	private DisplayMetrics metrics;
	private LinearLayout.LayoutParams imageParams;
	Activity activity;
	/**
	 * Maps VIP level to badge drawable for levels 2 to 9, with level 9 reusing level 2's drawable.
	 * getView hides the badge as INVISIBLE, which keeps its space, for any level not in the map.
	 */
	private static Map vipIcons = null;
	private com.angel.devil.image.HeadDisplayOptions imageLoader;
	private ReadMarkStore contentUtil;
	static {
		vipIcons = new HashMap();
		vipIcons.put(2, R.drawable.mg_vip_putong_tz);
		vipIcons.put(3, R.drawable.mg_vip_qiungtong_tz);
		vipIcons.put(4, R.drawable.mg_vip_baiyin_tz);
		vipIcons.put(5, R.drawable.mg_vip_huangjin_tz);
		vipIcons.put(6, R.drawable.mg_vip_baijin_tz);
		vipIcons.put(7, R.drawable.mg_vip_zuanshi_tz);
		vipIcons.put(8, R.drawable.mg_vip_wangzhe_tz);
		vipIcons.put(9, R.drawable.mg_vip_putong_tz);
	}

	public DepthAdapter(Activity activity, List items) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
		imageLoader = new ImageCache();

		this.items = items;

		this.metrics = new DisplayMetrics();
		this.activity.getWindowManager().getDefaultDisplay()
				.getMetrics(metrics);

		// Shared by every thumbnail. The width is a quarter of the screen and the height five
		// eighths of that, divided step by step in integers, so 1080 px gives 270 by 270 / 8 * 5 =
		// 165. The 6 px left margin spaces the thumbnails apart.
		imageParams = new LinearLayout.LayoutParams(metrics.widthPixels / 4,
				metrics.widthPixels / 4 / 8 * 5);
		imageParams.setMargins(6, 0, 0, 0);

		contentUtil = new ReadMarkStore();
	}

	/**
	 * Adds at most the first three entries as thumbnails, skipping empty strings but keeping each
	 * entry's array index for its click listener. For entries a, empty, c, two views appear and
	 * the second opens images[2]. Each view is added to the container before its load from
	 * resourceUrl plus the entry starts.
	 */
	public void addImages(LinearLayout container, String[] images) {
		final int imageCount = images.length > 3 ? 3 : images.length;
		for (int i = 0; i < imageCount; i++) {
			if (!"".equals(images[i])) {
				AsyncImageView imageView = new AsyncImageView(activity);
				imageView.setDisplayOptions(imageLoader);
				imageView.setDefaultImage(R.drawable.default_head);
				imageView.setLayoutParams(imageParams);
				imageView.setFocusable(false);
				imageView.setImageSize(100, 100);
				
				if (i == 0) {
					imageView.setOnClickListener(new FirstImageClickListener(this,images));	
				}else if(i == 1){
					imageView.setOnClickListener(new SecondImageClickListener(this,images));	
				}else if(i == 2){
					imageView.setOnClickListener(new ThirdImageClickListener(this,images));	
				}else if(i == 3){
					imageView.setOnClickListener(new FourthImageClickListener(this,images));	
				}
				container.addView(imageView);
				imageView.setImageUrl(AppConfig.resourceUrl + images[i]);
				
				String bb = AppConfig.resourceUrl + (images[i]).replaceAll("small2", "big");
				System.out.println("替换之后"+bb);
			}
		}
	}

	@Override
	public int getCount() {
		return items.size();

	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Ignores convertView and inflates a fresh row on every call, choosing the layout by
	 * getPinned() > 0. The same test is repeated below to bind either the pinned title or the full
	 * row, so the holder used there is always the one created in the matching branch.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DepthHolder postHolder = null;
		PinnedHolder pinnedHolder = null;
		Post currentPost = (Post) items.get(position);
		System.out.println(position);
		if (currentPost.getPinned() > 0) {
			pinnedHolder = new PinnedHolder(this);
			convertView = inflater.inflate(
					R.layout.item_information_zhiding, null);
			
			
			pinnedHolder.pinnedContent = (TextView)convertView.findViewById(R.id.tv_information_depth_item_contents);
			convertView.setTag(pinnedHolder);		
			
		}else{
			postHolder = new DepthHolder(this);

			convertView = inflater.inflate(R.layout.item_information_depth,
					null);

			
			postHolder.imageContainer = (LinearLayout) convertView
					.findViewById(R.id.layout_post_smallImg);
			postHolder.vipIcon = (ImageView) convertView
					.findViewById(R.id.img_community_vip);
			postHolder.avatar = (AsyncImageView) convertView
					.findViewById(R.id.img_information_depth_item_pic);
			postHolder.authorName = (TextView) convertView
					.findViewById(R.id.tv_information_depth_item_name);
			postHolder.postBody = (TextView) convertView
					.findViewById(R.id.layout_post_tzneirong);
			postHolder.postTime = (TextView) convertView
					.findViewById(R.id.tv_information_depth_item_time);
			postHolder.contentView = (TextView) convertView
					.findViewById(R.id.tv_information_depth_item_content);
			
			// Fake bold thickens the title's strokes through the view's own paint.
			TextPaint tp = postHolder.contentView.getPaint(); 
			tp.setFakeBoldText(true); 
			
			
		
			postHolder.commentary = (TextView) convertView
					.findViewById(R.id.tv_information_depth_item_commentary);
			postHolder.goodCount = (TextView) convertView
					.findViewById(R.id.tv_information_depth_item_good);
			postHolder.recommendation = (TextView) convertView
					.findViewById(R.id.tv_community_hotchpotch_recommendation);
			convertView.setTag(postHolder);
			
		}

		if(currentPost.getPinned() > 0){
			pinnedHolder.pinnedContent.setText(currentPost.getTitle()+"");
			
		}else {
		if (currentPost.getVipLevel() == 9)
			postHolder.authorName.setTextColor(0xFFFF6668);

		postHolder.authorName.setText(currentPost.getNickName());
		String searchTime = DateUtil.formatTimeAgo(currentPost.getPublishTime());
		postHolder.postTime.setText(searchTime);
		postHolder.contentView.setText(currentPost.getTitle());
		postHolder.postBody.setText(currentPost.getContent());
		// Grey marks a read post. The highlight check runs after it, so a highlighted post stays
		// red even when read.
		if (ReadMarkStore.isMarked(currentPost.getPostId())) {
			postHolder.contentView.setTextColor(Color.rgb(169, 169, 169));
			Log.i("TAG", currentPost.getPostId() + "变成灰色");
		}
		if (currentPost.getHighlight() == 1)
			postHolder.contentView.setTextColor(0xFFFF6668);

		postHolder.commentary.setText(currentPost.getCommentCount() + "");
		postHolder.goodCount.setText(currentPost.getPraiseCount() + "");
		postHolder.avatar.setImageSize(currentPost.imageWidth,currentPost.imageHeight);
		postHolder.avatar.setDefaultImage(R.drawable.post_default_head);
		postHolder.avatar.setDisplayOptions(imageLoader);
		postHolder.avatar.setImageUrl(currentPost.getAvatarUrl());
		postHolder.recommendation.setVisibility(View.GONE);
		if (vipIcons.get(currentPost.getVipLevel()) == null)
			postHolder.vipIcon.setVisibility(View.INVISIBLE);
		else {
			postHolder.vipIcon.setImageResource((Integer) vipIcons
					.get(currentPost.getVipLevel()));
			postHolder.vipIcon.setVisibility(View.VISIBLE);
		}

		// Old thumbnails are cleared before this post's are added. An empty image string splits
		// into one empty entry, which addImages skips, leaving the container empty.
		postHolder.imageContainer.removeAllViews();
		String images = currentPost.getImages();
		String[] per = images.split(",");
		addImages(postHolder.imageContainer, per);
		}
		return convertView;
	}

}
