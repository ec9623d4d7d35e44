/*
 * Feeds the owner's teamList to the list view, one row per Team showing its name and, when that
 * team is selected, a check icon. It reuses the match row layout and its view ids, and caches each
 * row's views in a ViewHolder kept as the view tag.
 */
package com.SelnoRel.screening;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.SelnoRel.activity.R;
import com.SelnoRel.model.Team;

class TeamAdapter extends BaseAdapter{
	
	final ScreeningPopup owner;
	
	public TeamAdapter(ScreeningPopup outer){
		owner = outer;
		inflater = LayoutInflater.from(outer.activity);
	}

	private LayoutInflater inflater;
	
	@Override
	public int getCount() {
		return owner.teamList.size();
	}

	@Override
	public Object getItem(int position) {
		return owner.teamList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row has id 0; clicks are resolved by position.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		
		Team team = (Team)owner.teamList.get(position);
		
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_popupwindow_screening_match, null);
			holder = new ViewHolder(owner);
			holder.nameView = (TextView)convertView.findViewById(R.id.tv_screening_match_name);
			holder.checkIcon = (ImageView)convertView.findViewById(R.id.img_screening_match_select);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.nameView.setText(team.getName());
		// Both branches set visibility, since a recycled row may still show the icon from another
		// team.
		if(team.isSelected()){
			holder.checkIcon.setVisibility(View.VISIBLE);
		}else{
			holder.checkIcon.setVisibility(View.GONE);
		}
		
		return convertView;
	}
}
