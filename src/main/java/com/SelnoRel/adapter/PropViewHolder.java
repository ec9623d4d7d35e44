/*
 * Holds the views of one prop row so PropListAdapter.getView can take them back from the row's tag
 * without looking them up again; adapter points to that list adapter.
 */
package com.SelnoRel.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.angel.devil.view.AsyncImageView;

public class PropViewHolder {
	    public AsyncImageView icon;
	    public TextView functionView;//功能描述
	    public TextView nameView;//道具名称
	    public ImageView checkIcon;//是否被选中
	    public TextView countView;//用户拥有数量
	    final PropListAdapter adapter;
	    public PropViewHolder(PropListAdapter prop) {
	    	adapter=prop;
		}
}
