/*
 * Feeds the owner's matchList to the list view, one row per MatchLabel showing its name and, when
 * that label is flagged selected, a check icon. Rows are recycled, with their views cached in a
 * ViewHolder kept as the view's tag.
 */
package com.SelnoRel.screening;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.SelnoRel.activity.R;

class MatchAdapter extends BaseAdapter{
	
	final ScreeningPopup owner;
	
	public MatchAdapter(ScreeningPopup outer){
		owner = outer;
		inflater = LayoutInflater.from(outer.activity);
	}

	private LayoutInflater inflater;
	
	@Override
	public int getCount() {
		return owner.matchList.size();
	}

	@Override
	public Object getItem(int position) {
		return owner.matchList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0; the click handler resolves taps by position, not by id.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		
		com.SelnoRel.model.MatchLabel match = (com.SelnoRel.model.MatchLabel)owner.matchList.get(position);
		
		// A row is inflated only when no recycled view is offered; otherwise its cached holder is
		// reused.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_popupwindow_screening_match, null);
			holder = new ViewHolder(owner);
			holder.nameView = (TextView)convertView.findViewById(R.id.tv_screening_match_name);
			holder.checkIcon = (ImageView)convertView.findViewById(R.id.img_screening_match_select);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.nameView.setText(match.getName());
		// Visibility is set in both branches because a recycled row may still carry the icon state
		// of another label.
		if(match.isSelected()){
			holder.checkIcon.setVisibility(View.VISIBLE);
		}else{
			holder.checkIcon.setVisibility(View.GONE);
		}
		
		return convertView;
	}
}
