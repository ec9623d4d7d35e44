/*
 * Fills a ranking list in which the top three entries get a large layout with a medal image and
 * every later entry gets a compact row with its numeric rank. Each row shows name, points and an
 * avatar loaded with one shared display option object, plus a VIP badge picked from a static
 * level-to-drawable table.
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
import com.SelnoRel.model.RankingEntry;
import com.SelnoRel.image.ImageCache;
import com.angel.devil.image.HeadDisplayOptions;
import com.angel.devil.view.AsyncImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RankingAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	private List items = new ArrayList();

	private Activity activity;

	private HeadDisplayOptions imageLoader;

	/**
	 * Keys are boxed Integer levels 2 to 9; any other level has no entry, and getView then hides
	 * the badge. Levels 2 and 9 share the same drawable.
	 */
	private static Map badgeIcons = null;

	static {
		// VIP圖標
		badgeIcons = new HashMap();

		// Values are drawable resource ids, cast back to Integer in getView because the map is
		// raw.
		badgeIcons.put(2, R.drawable.mg_jifenbang_putong);// 普通

		badgeIcons.put(3, R.drawable.mg_jifenbang_qingtong);// 青銅

		badgeIcons.put(4, R.drawable.mg_jifenbang_baiyin);// 白銀

		badgeIcons.put(5, R.drawable.mg_jifenbang_huangjin);// 黃金

		badgeIcons.put(6, R.drawable.mg_jifenbang_baijin);// 白金

		badgeIcons.put(7, R.drawable.mg_jifenbang_zhuanshi);// 鑽石

		badgeIcons.put(8, R.drawable.mg_jifenbang_wangzhe);// 王者

		badgeIcons.put(9, R.drawable.mg_jifenbang_putong);
	}

	public RankingAdapter(Activity activity, List items) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);

		// One ImageCache instance serves as display options for every avatar this adapter binds.
		this.imageLoader = new ImageCache();

		this.items = items;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int i) {
		return items.get(i);
	}

	public long getItemId(int i) {
		return i;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		RankingViewHolder holder;
		final RankingEntry g = (RankingEntry) items.get(position);
		System.out.println(items.size());
		System.out.println("第" + position + "个");
		View v;
		// Positions 0 to 2 always inflate a new large view and never use convertView, which may
		// hold the compact layout.
		if (position <= 2) {
			holder = new RankingViewHolder(this);
			v = inflater.inflate(R.layout.item_quiz_ranking_datu, null);
			holder.medal = (ImageView) v
					.findViewById(R.id.item_img_paiming_datu);
			holder.avatar = (AsyncImageView) v
					.findViewById(R.id.img_item_touxiang_datu);
			holder.vipBadge = (ImageView) v.findViewById(R.id.item_img_vip_datu);
			holder.name = (TextView) v.findViewById(R.id.img_item_name_datu);
			holder.points = (TextView) v.findViewById(R.id.img_item_jifen_datu);

			// Position 0 gets the first medal and 1 the second; the default branch covers only
			// position 2, since this branch runs for positions 0 to 2.
			switch (position) {
			case 0:
				holder.medal.setImageResource(R.drawable.mg_jifenbang_diyi);
				break;
			case 1:
				holder.medal.setImageResource(R.drawable.mg_jifenbang_dier);
				break;
			default:
				holder.medal.setImageResource(R.drawable.mg_jifenbang_disan);
				break;
			}
			holder.name.setText(g.getName());
			holder.points.setText(g.getPoints() + "");
			System.out.println(g.getPoints());
		    holder.avatar.setDisplayOptions(imageLoader);
			holder.avatar.setImageUrl(g.getAvatarUrl());
			// A level with no table entry hides the badge with INVISIBLE, which keeps its space in
			// the layout, unlike GONE.
			if (badgeIcons.get(g.getVipLevel()) == null) {
				holder.vipBadge.setVisibility(View.INVISIBLE);
			} else {
				holder.vipBadge.setImageResource((Integer) badgeIcons.get(g.getVipLevel()));
				holder.vipBadge.setVisibility(View.VISIBLE);
			}
		} else {
			if (convertView == null) {
				holder = new RankingViewHolder(this);
				View rowView = inflater.inflate(R.layout.item_quiz_ranking, null);
				holder.rank = (TextView) rowView.findViewById(R.id.img_item_mingci);
				holder.avatar = (AsyncImageView) rowView
						.findViewById(R.id.img_item_touxiang);
				holder.vipBadge = (ImageView) rowView.findViewById(R.id.item_img_vip);
				holder.name = (TextView) rowView.findViewById(R.id.img_item_name);
				holder.points = (TextView) rowView.findViewById(R.id.img_item_jifen);
				rowView.setTag(holder);
			} else {
				holder = (RankingViewHolder) convertView.getTag();
			}
			holder = new RankingViewHolder(this);
			v = inflater.inflate(R.layout.item_quiz_ranking, null);
			holder.rank = (TextView) v.findViewById(R.id.img_item_mingci);
			holder.avatar = (AsyncImageView) v
					.findViewById(R.id.img_item_touxiang);
			holder.vipBadge = (ImageView) v.findViewById(R.id.item_img_vip);
			holder.name = (TextView) v.findViewById(R.id.img_item_name);
			holder.points = (TextView) v.findViewById(R.id.img_item_jifen);
			v.setTag(holder);

			// Rank text is one-based: position 3 shows 4, the first number after the three medal
			// rows.
			holder.rank.setText((position + 1) + "");
			holder.name.setText(g.getName());
			holder.points.setText(g.getPoints() + "");
			System.out.println(g.getPoints());
		    holder.avatar.setDisplayOptions(imageLoader);
			holder.avatar.setImageUrl(g.getAvatarUrl());

			// Same badge rule as the top rows: a level without an entry leaves the badge
			// invisible.
			if (badgeIcons.get(g.getVipLevel()) == null) {
				holder.vipBadge.setVisibility(View.INVISIBLE);
			} else {
				holder.vipBadge.setImageResource((Integer) badgeIcons.get(g.getVipLevel()));
				holder.vipBadge.setVisibility(View.VISIBLE);
			}
		}
		return v;
	}

}
