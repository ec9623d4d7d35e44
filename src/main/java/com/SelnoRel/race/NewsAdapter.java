/*
 * Binds the NewsSummary items of a NewsListFragment into item_corps_news rows, reusing child views
 * through a NewsItemHolder kept as the row's tag. Each row loads its picture from
 * AppConfig.resourceUrl joined with the item's image path and shows the label only when it is not
 * empty. The title is greyed when a non-empty value is stored for the news id in
 * SharedPreferences.
 */
package com.SelnoRel.race;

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
import com.SelnoRel.model.NewsSummary;
import com.SelnoRel.image.ImageCache;
import com.SelnoRel.util.DateUtil;
import com.angel.devil.image.HeadDisplayOptions;
import com.angel.devil.view.AsyncImageView;

/**
 * 两队相关新闻适配器
 *
 */
class NewsAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private HeadDisplayOptions imageLoader;
	final NewsListFragment fragment;
	/**
	 * Used only to open the read-state SharedPreferences; the inflater comes from the fragment's
	 * activity instead.
	 */
	private Context context;

	public NewsAdapter(NewsListFragment fragment, Context context) {
		this.fragment = fragment;
		this.context = context;
		this.inflater = LayoutInflater.from(this.fragment.getActivity());
		
		this.imageLoader = new ImageCache();
	}

	@Override
	public int getCount() {
		return this.fragment.newsList.size();
	}

	@Override
	public Object getItem(int position) {
		return this.fragment.newsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NewsSummary news = (NewsSummary) fragment.newsList.get(position);
		NewsItemHolder holder = null;
		if (convertView == null) {
			holder = new NewsItemHolder(fragment);
			convertView = this.inflater.inflate(R.layout.item_corps_news, null);

			holder.image = (AsyncImageView) convertView
					.findViewById(R.id.img_information_headlines_item_pic);
			holder.title = (TextView) convertView
					.findViewById(R.id.tv_information_headlines_item_title);
			holder.source = (TextView) convertView
					.findViewById(R.id.tv_information_headlines_item_net);
			holder.content = (TextView) convertView
					.findViewById(R.id.tv_content);
			holder.time = (TextView) convertView
					.findViewById(R.id.tv_information_headlines_item_time);
			holder.label = (TextView) convertView
					.findViewById(R.id.tv_news_item_label);

			convertView.setTag(holder);
		} else {
			holder = (NewsItemHolder) convertView.getTag();
		}

		// Image size, placeholder and display options are applied on every bind, not only at
		// inflation, so recycled rows get them too.
		holder.image.setImageSize(200, 120);
		holder.image.setDefaultImage(R.drawable.default_news_img);
		holder.image.setDisplayOptions(this.imageLoader);
		 // The URL is plain concatenation, so imagePath must be relative to resourceUrl.
		 holder.image.setImageUrl(new StringBuilder(String.valueOf(AppConfig.resourceUrl)).append(news.getImagePath()).toString());
		holder.title.setText(news.getTitle());
		holder.source.setText(news.getSource());
		holder.content.setText(news.getContent());
		holder.time.setText(DateUtil.convertDateFormat(news.getPublishTime(),
				"yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd HH:mm"));
		// Only an exactly empty label hides the view; any other text, including whitespace, is
		// shown.
		if (!"".equals(news.getLabel())) {
			holder.label.setText(news.getLabel());
			holder.label.setVisibility(View.VISIBLE);
		} else {
			holder.label.setVisibility(View.GONE);
		}

		// Read state is split across SharedPreferences files named NewsShare followed by id /
		// 2000, so each file covers a block of ids. Mode 0 is Context.MODE_PRIVATE.
		SharedPreferences sp = this.context.getSharedPreferences(
				new StringBuilder("NewsShare").append(
						news.getId() / 2000).toString(), 0);

		// The key is the id as text, and any non-empty stored value marks the item as read. Black
		// is set explicitly so a recycled row does not stay grey.
		if (!"".equals(sp.getString(
				new StringBuilder(String.valueOf(news.getId())).toString(), ""))) {
			holder.title.setTextColor(Color.GRAY);
		} else {
			holder.title.setTextColor(Color.BLACK);
		}

		return convertView;
	}
}
