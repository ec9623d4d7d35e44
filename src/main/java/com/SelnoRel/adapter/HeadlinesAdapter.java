/*
 * Binds News items into headline rows, recycling each row through a HeadlinesHolder kept in its
 * tag. Each row shows title, source, publish time, content, an optional label and an image loaded
 * from AppConfig.resourceUrl plus the image path. The title turns grey when a read record for the
 * item exists in SharedPreferences.
 */
package com.SelnoRel.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.SelnoRel.activity.R;
import com.SelnoRel.config.AppConfig;
import com.SelnoRel.image.ImageCache;
import com.SelnoRel.model.News;
import com.angel.devil.view.AsyncImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 头条
 */
public class HeadlinesAdapter extends BaseAdapter{
	
	private Context context;
	private List headlines = new ArrayList();
	/**
	 * One ImageCache instance serves as display options for every row's image.
	 */
	private com.angel.devil.image.HeadDisplayOptions imageLoader;
	private LayoutInflater inflater;

	public HeadlinesAdapter(Context context , List headlines){
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.headlines = headlines;
		imageLoader = new ImageCache();
	}

	
	@Override
	public int getCount() {
		return headlines.size();
	}

	
	@Override
	public Object getItem(int position) {
		return headlines.get(position);
	}

	
	@Override
	public long getItemId(int position) {
		return position;
	}

	
	/**
	 * Inflates and looks up views only when convertView is null; otherwise the holder comes from
	 * the tag. Every bound value must therefore be set on both paths, or a recycled row shows
	 * stale data.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		News headlineItem = (News) headlines.get(position);
		
		HeadlinesHolder holder ;
		if (convertView == null){
			holder = new HeadlinesHolder(this);
			convertView = inflater.inflate(R.layout.item_information_headlines, null);
			holder.image = (AsyncImageView) convertView.findViewById(R.id.img_information_headlines_item_pic);
			holder.content = (TextView) convertView.findViewById(R.id.tv_content);
			holder.title = (TextView) convertView.findViewById(R.id.tv_information_headlines_item_title);
			holder.source = (TextView) convertView.findViewById(R.id.tv_information_headlines_item_net);
			holder.time = (TextView) convertView.findViewById(R.id.tv_information_headlines_item_time);
			holder.label = (TextView) convertView.findViewById(R.id.tv_news_item_label);
			convertView.setTag(holder);
		} else{
			holder = (HeadlinesHolder) convertView.getTag();
		}
		
		holder.title.setText(headlineItem.getTitle());
		holder.source.setText(headlineItem.getSource());
		holder.time.setText(headlineItem.getPublishTime());
		holder.content.setText(headlineItem.getContent());
		holder.image.setImageSize(headlineItem.imageWidth,headlineItem.imageHeight);
		holder.image.setDefaultImage(R.drawable.default_news_img);
		holder.image.setDisplayOptions(imageLoader);
		holder.image.setImageUrl(AppConfig.resourceUrl + headlineItem.getImagePath());
		System.out.println(AppConfig.resourceUrl + headlineItem.getImagePath());

		// The label is shown only for a non-empty value. Hiding it otherwise keeps a recycled row
		// from showing an earlier item's label.
		if (!"".equals(headlineItem.getLabel())) {
			holder.label.setText(headlineItem.getLabel());
			holder.label.setVisibility(View.VISIBLE);
		} else {
			holder.label.setVisibility(View.GONE);
		}
		// Read news items are stored in preference files split by id range
		SharedPreferences prefsm = context.getSharedPreferences("NewsShare" + headlineItem.getNewsId() / 2000, Context.MODE_PRIVATE);
		// The file index is the id divided by 2000 in integers, so id 4500 reads file NewsShare2
		// under key 4500. Any non-empty value stored there counts as read.
		String postTime = prefsm.getString(headlineItem.getNewsId() + "", "");
		// Both branches set a colour because a recycled row keeps the previous item's title
		// colour.
		if (!"".equals(postTime)) {
			holder.title.setTextColor(Color.GRAY);
		}else {
			holder.title.setTextColor(Color.BLACK);
		}
		
		
		return convertView;
	}

}
