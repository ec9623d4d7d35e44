/*
 * Shows PostReply items as reply-to-me rows using item_messagelevea: avatar, name, time, content,
 * a title line with the reply prefix and the item's own comment, and a VIP badge. Views are looked
 * up once per recycled row and kept in a MessageLevelHolder. Each bind then fills the fields from
 * the item at that position.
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

public class MessageLevelAdapter extends BaseAdapter {

	/**
	 * Same VIP-level-to-drawable table as in MessageAdapter: levels 2 to 9, with 9 reusing the
	 * level 2 drawable. Unmapped levels hide the badge.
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
	 * Overwritten by the constructor's list, which is read directly for the count, the items and
	 * the rows.
	 */
	private List items = new ArrayList();

	private Activity activity;
	private HeadDisplayOptions imageLoader;
	private LayoutInflater inflater;

	public MessageLevelAdapter(Activity activity, List items) {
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
		MessageLevelHolder holder;

		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.item_messagelevea,
					null);
			holder = new MessageLevelHolder(this);
			holder.avatar = (AsyncImageView) convertView
					.findViewById(R.id.item_message_pic);
			holder.title = (TextView) convertView
					.findViewById(R.id.item_message_title);
			holder.time = (TextView) convertView
					.findViewById(R.id.item_message_sitime);
			holder.content = (TextView) convertView
					.findViewById(R.id.item_message_content);
			holder.name = (TextView) convertView
					.findViewById(R.id.item_message_name);
			holder.vip=(ImageView) convertView.findViewById(R.id.item_message_vip);
			convertView.setTag(holder);
		} else {
			holder = (MessageLevelHolder) convertView.getTag();
		}

		holder.name.setText(item.getUserName());
		

		
		// Only level 9 changes the name colour here; no branch sets a colour for other levels.
		if(item.getVipLevel()==9){
			holder.name.setTextColor(0xFFFF6668);
		}
		
		holder.content.setText(item.getContent());
		holder.time.setText(item.getPublishTime());
		holder.avatar.setDefaultImage(R.drawable.default_community_img);
		// The title always uses the reply prefix and the item's own comment, whatever the item
		// type.
		holder.title.setText("回复我的评论:" + item.getMyComment());
		holder.avatar.setDisplayOptions(this.imageLoader);
		holder.avatar.setImageUrl(item.getAvatarUrl());
		
		// A missing entry hides the badge but keeps its space; a mapped level sets the drawable
		// and shows it again.
		if(vipIcons.get(item.getVipLevel())==null){
			holder.vip.setVisibility(View.INVISIBLE);
		}else{
			holder.vip.setImageResource((Integer)vipIcons.get(item.getVipLevel()));
			holder.vip.setVisibility(View.VISIBLE);
		}

		return convertView;
	}
}
