/*
 * Binds each NewsSummary in the fragment's newsList to an item_corps_news row, recycling rows
 * through NewsViewHolder tags. Each bind loads the thumbnail from AppConfig.resourceUrl plus the
 * image path, reformats the publish time, and shows or hides the label. It grays the title when
 * the news id has a stored entry in the SharedPreferences bucket for that id. The adapter reads
 * newsList live, so callers change the list and then call notifyDataSetChanged through the
 * fragment's refreshList.
 */
package com.SelnoRel.race;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.SelnoRel.activity.R;
import com.SelnoRel.config.AppConfig;
import com.SelnoRel.image.ImageCache;
import com.SelnoRel.model.NewsSummary;
import com.SelnoRel.util.DateUtil;
import com.angel.devil.image.HeadDisplayOptions;
import com.angel.devil.view.AsyncImageView;

class NewsListAdapter extends BaseAdapter{
	final NewsListFragment2 newsFragment;
	private Context 					context;
	private LayoutInflater 				inflater;							
	/**
	 * A single ImageCache is shared as display options by every row's image view.
	 */
	private HeadDisplayOptions			imageLoader;	
	
	public NewsListAdapter(NewsListFragment2 newsFragment,Context context)
	{
		super();
		this.newsFragment = newsFragment;
		this.context = context;
		// The inflater comes from the fragment's activity, while the read-state lookups below use
		// the context passed in.
		inflater = LayoutInflater.from(this.newsFragment.getActivity());
		imageLoader = new ImageCache(); 		
	}

	public int getCount()
	{
		// The count reads the fragment's list on every call, so adding or clearing items in
		// newsList shows up after the next notifyDataSetChanged.
		return this.newsFragment.newsList.size();
	}
	
	public Object getItem(int position)
	{
		return this.newsFragment.newsList.get(position);
	}

	public long getItemId(int position)
	{
		// The row position doubles as the item id. Ids are therefore not stable across refreshes
		// that reorder or clear the list.
		return position;
	}
	
	public View getView(int position, View contentView, ViewGroup parent)
	{		
		NewsSummary newsItem = this.newsFragment.newsList.get(position);
		
		NewsViewHolder viewHolder;
		// A null contentView means no recycled row is available. The views are looked up once and
		// kept in the tag; a recycled row reuses the holder from its tag.
		if(contentView==null)
		{
			viewHolder = new NewsViewHolder(this.newsFragment);
			
			contentView = inflater.inflate(R.layout.item_corps_news,null);
			viewHolder.picView = (AsyncImageView)contentView.findViewById(R.id.img_information_headlines_item_pic);
			viewHolder.titleText = (TextView)contentView.findViewById(R.id.tv_information_headlines_item_title);
			viewHolder.sourceText = (TextView)contentView.findViewById(R.id.tv_information_headlines_item_net);
			viewHolder.contentText = (TextView)contentView.findViewById(R.id.tv_content);
			viewHolder.timeText = (TextView)contentView.findViewById(R.id.tv_information_headlines_item_time);
			viewHolder.labelText = (TextView)contentView.findViewById(R.id.tv_news_item_label);
			
			contentView.setTag(viewHolder);
		}else{
			viewHolder = (NewsViewHolder)contentView.getTag();
		}
		// The size, default image and options are set on every bind, not only on inflate, so a
		// recycled row never keeps settings from its previous item.
		viewHolder.picView.setImageSize(200, 120);
		viewHolder.picView.setDefaultImage(R.drawable.default_news_img);		
		viewHolder.picView.setDisplayOptions(imageLoader);
		viewHolder.picView.setImageUrl(AppConfig.resourceUrl + newsItem.getImagePath());
		
		viewHolder.titleText.setText(newsItem.getTitle());
		viewHolder.sourceText.setText(newsItem.getSource());
		viewHolder.contentText.setText(newsItem.getContent());
		// Reparses the server's "yyyy/MM/dd HH:mm:ss" time and shows it as "yyyy-MM-dd HH:mm",
		// which drops the seconds and uses dashes.
		viewHolder.timeText.setText(DateUtil.convertDateFormat(newsItem.getPublishTime(),"yyyy/MM/dd HH:mm:ss","yyyy-MM-dd HH:mm"));

		// Only an exactly empty label hides the label view. Any other value is shown.
		if(!"".equals(newsItem.getLabel())){
			viewHolder.labelText.setText(newsItem.getLabel());
			viewHolder.labelText.setVisibility(View.VISIBLE);
		}else{
			viewHolder.labelText.setVisibility(View.GONE);
		}

		// read news are grayed out; read ids are stored in buckets of 2000 ids per preference file
		if(!"".equals(this.context.getSharedPreferences("NewsShare"+newsItem.getId()/2000, Context.MODE_PRIVATE).getString(newsItem.getId()+"", ""))){
			viewHolder.titleText.setTextColor(Color.GRAY);
		}else{
			viewHolder.titleText.setTextColor(Color.BLACK);
		}

		return contentView;
	}
}
