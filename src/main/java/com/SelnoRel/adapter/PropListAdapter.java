/*
 * List adapter that shows one row per prop: an icon loaded from the resource URL, the name, the
 * description, the owned count and a check mark for the selected state. getView inflates
 * item_quiz_prop only when no row can be reused, and keeps the row's views in a PropViewHolder
 * stored as its tag. It then sets every field on each call, so recycled rows always show the
 * current item.
 */
package com.SelnoRel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.SelnoRel.activity.R;
import com.SelnoRel.config.AppConfig;
import com.SelnoRel.model.PropItem;
import com.SelnoRel.image.ImageCache;
import com.angel.devil.image.HeadDisplayOptions;
import com.angel.devil.view.AsyncImageView;

import java.util.List;

//道具适配器
public class PropListAdapter extends BaseAdapter {
	private Context context;
	/**
	 * This is a raw list, and getView casts each element to PropItem, so an element of any other
	 * type throws ClassCastException.
	 */
	private List props;
	private LayoutInflater inflater;
	 private HeadDisplayOptions imageLoader;
	public PropListAdapter(Context context,List props) {
		this.context=context;
		this.props=props;
		inflater=LayoutInflater.from(context);
		// One ImageCache instance serves as the display options for every row's icon.
		imageLoader=new ImageCache();
	}
	@Override
	public int getCount() {
		return props.size();
	}

	@Override
	public Object getItem(int i) {
		return props.get(i);
	}

	@Override
	public long getItemId(int i) {
		// The position doubles as the id, so an id follows the place in the list, not the prop.
		return i;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PropViewHolder viewholder;
		PropItem prop=(PropItem) props.get(position);
		// A null convertView means no row can be reused, so a new one is inflated and its views
		// are looked up once.
		if(convertView==null){
			viewholder=new PropViewHolder(this);
			convertView=inflater.inflate(R.layout.item_quiz_prop, null);
			viewholder.icon=(AsyncImageView) convertView.findViewById(R.id.img_prop_img);
			viewholder.functionView=(TextView) convertView.findViewById(R.id.tv_quiz_prop_function);
			viewholder.nameView=(TextView) convertView.findViewById(R.id.tv_quiz_prop_name);
			viewholder.checkIcon=(ImageView) convertView.findViewById(R.id.img_quiz_prop_right);
			viewholder.countView=(TextView) convertView.findViewById(R.id.tv_quiz_prop_userOwnCount);
			convertView.setTag(viewholder);
		}else{
			viewholder=(PropViewHolder) convertView.getTag();
		}
		//图片加载器
		viewholder.icon.setDefaultImage(R.drawable.default_square);
		viewholder.icon.setDisplayOptions(imageLoader);
		viewholder.icon.setImageUrl(AppConfig.resourceUrl+prop.getImagePath());
		System.out.println(AppConfig.resourceUrl+prop.getImagePath());
		System.out.println(AppConfig.resourceUrl+prop.getImagePath());
		viewholder.nameView.setText(prop.getName());//道具名称
		viewholder.functionView.setText(prop.getDescription());//效果描述
		// An owned count of 3, for example, shows as (拥有数3).
		viewholder.countView.setText("(拥有数"+prop.getOwnCount()+")");
		// Both branches set visibility, so a recycled row never keeps the check mark of an earlier
		// item.
		if(prop.isSelected())//是否被选中，选中则显示对勾
			viewholder.checkIcon.setVisibility(View.VISIBLE);
		else
			viewholder.checkIcon.setVisibility(View.GONE);
		return convertView;
	}

}
