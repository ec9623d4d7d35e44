/*
 * Starts the live video screen for one race row, passing a fixed title and the race's video URL
 * under the key ObjectId.
 */
package com.SelnoRel.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.SelnoRel.activity.race.RaceLiveVideoActivity;
import com.SelnoRel.model.MatchSubprime;

class LiveVideoClickListener implements View.OnClickListener{

	LiveVideoClickListener(RaceListAdapter adapter,int position){
		this.adapter = adapter;
		this.position=position;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, RaceLiveVideoActivity.class);
		  Bundle bundle = new Bundle();  
		  bundle.putString("title", "视频");
		  // The index is captured when getView binds the row, and the race is looked up by it only
		  // at click time.
		  bundle.putString("ObjectId", ((MatchSubprime)adapter.races.get(this.position)).getVideoUrl());
		  intent.putExtras(bundle);  
		  
		adapter.context.startActivity(intent);
	}
	
	final RaceListAdapter adapter; 
	private final int position;
}
