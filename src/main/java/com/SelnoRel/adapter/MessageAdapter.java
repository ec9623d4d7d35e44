/*
 * Shows PostReply items as message rows, each with an avatar, name, time, content, community text,
 * a second line and a VIP badge. getView inflates item_message once per recycled view and caches
 * its views in a MessageHolder. Each bind then sets every field again, so a recycled row keeps
 * none of the earlier item's text, colour or badge. The second line depends on the item type: type
 * 1 shows the item's own comment after a reply prefix, and other types show the title.
 */
package com.SelnoRel.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.SelnoRel.activity.R;
import com.SelnoRel.model.PostReply;
import com.SelnoRel.image.ImageCache;
import com.angel.devil.image.HeadDisplayOptions;
import com.angel.devil.view.AsyncImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageAdapter extends BaseAdapter {
	/**
	 * Static map from VIP level to badge drawable, filled once for levels 2 through 9, with level
	 * 9 reusing the level 2 drawable. A level with no entry hides the badge.
	 */
	private static Map vipIcons = new HashMap();
	static {
		vipIcons.put(2, R.drawable.mg_vip_putong);
		vipIcons.put(3, R.drawable.mg_vip_qiungtong);
		vipIcons.put(4, R.drawable.mg_vip_baiyin);
		vipIcons.put(5, R.drawable.mg_vip_huangjin);
		vipIcons.put(6, R.drawable.mg_vip_baijin);
		vipIcons.put(7, R.drawable.mg_vip_zuanshi);
		vipIcons.put(8, R.drawable.mg_vip_wangzhe);
		vipIcons.put(9, R.drawable.mg_vip_putong);
	}

	

	/**
	 * The empty initial list is replaced by the constructor argument, which is assigned directly
	 * and read on every count and bind.
	 */
	private List items = new ArrayList();

	private Activity activity;
	private HeadDisplayOptions imageLoader;
	private LayoutInflater inflater;

	public MessageAdapter(Activity activity, List items) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(this.activity);
		this.imageLoader = new ImageCache();
		this.items = items;
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		PostReply item = (PostReply) this.items.get(position);
		MessageHolder holder;

		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.item_message, null);
			holder = new MessageHolder(this);
			holder.avatar = (AsyncImageView) convertView.findViewById(R.id.item_message_pic);
			holder.time = (TextView) convertView.findViewById(R.id.item_message_sitime);
			holder.content = (TextView) convertView.findViewById(R.id.item_message_content);
			holder.name = (TextView) convertView.findViewById(R.id.item_message_name);
			holder.community = (TextView) convertView.findViewById(R.id.item_message_community);
			holder.myContent = (TextView) convertView.findViewById(R.id.item_message_mycontent);
			holder.vip=(ImageView) convertView.findViewById(R.id.item_message_vip);
			convertView.setTag(holder);
		} else {
			holder = (MessageHolder) convertView.getTag();
		}

		holder.name.setText(item.getUserName());
		
		// Level 9 names get their own ARGB colour and all other levels get the default. Both
		// branches set a colour because views are recycled.
		if(item.getVipLevel()==9){
			holder.name.setTextColor(0xFFFF6668);
		}else{
			holder.name.setTextColor(0xFF7A7C80);
		}
		
		if (item.getType() == 0) {
			holder.content.setText(item.getContent());
		} else {
			holder.content.setText(item.getContent());
		}
		
		holder.time.setText(item.getPublishTime());
		holder.avatar.setDefaultImage(R.drawable.default_community_img);
		holder.avatar.setDisplayOptions(this.imageLoader);
		holder.avatar.setImageUrl(item.getAvatarUrl());
		// Appending an empty string turns the community value into text for setText.
		holder.community.setText(item.getCommunity() + "");
		
		if (item.getType() == 1) {
			holder.myContent.setText("回复我的评论:" + item.getMyComment());
		} else {
			holder.myContent.setText(item.getTitle());
		}
		
		// An unmapped level uses INVISIBLE rather than GONE, so the badge keeps its space in the
		// row. A mapped level sets the drawable and makes a recycled badge visible again.
		if(vipIcons.get(item.getVipLevel())==null){
			holder.vip.setVisibility(View.INVISIBLE);
		}else{
			holder.vip.setImageResource((Integer)vipIcons.get(item.getVipLevel()));
			holder.vip.setVisibility(View.VISIBLE);
		}
		return convertView;
	}
}
