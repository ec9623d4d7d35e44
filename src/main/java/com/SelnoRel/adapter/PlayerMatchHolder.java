/*
 * Holds one item_playereventsinfo row's header, match and team labels and player container. It
 * also holds per-player fields that bindPlayers overwrites for each sub-row it inflates.
 */
package com.SelnoRel.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.angel.devil.view.AsyncImageView;

class PlayerMatchHolder
{
	PlayerMatchHolder(PlayerMatchAdapter adapter){
		this.adapter=adapter;
	}
	final PlayerMatchAdapter adapter;
	TextView title;
	TextView nameLeft;
	TextView nameRightA;
	TextView nameRightB;
	AsyncImageView picture;
	TextView location;
	TextView shots;
	TextView deaths;
	TextView assists;
	TextView mvp;
	TextView result;
	LinearLayout container;
}
