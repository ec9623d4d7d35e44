/*
 * Holds the views of one inning row in the lineup list, so that RaceLineupAdapter can rebind a
 * recycled row without looking up its header views again. bindLineups overwrites the per-lineup
 * fields every time it inflates a sub-layout.
 */
package com.SelnoRel.race;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.angel.devil.view.AsyncImageView;

class LineupViewHolder{
	final LineupFragment raceInfoFragment;
	TextView winTeamText;
	TextView bureauText;
	RelativeLayout bureauLayout;
	LinearLayout lineupContainer;
	AsyncImageView picA;
	TextView nameA;
	TextView roleNameA;
	AsyncImageView picB;
	TextView nameB;
	AsyncImageView lineupPicA1,lineupPicA2,lineupPicA3;
	AsyncImageView lineupPicB1,lineupPicB2,lineupPicB3;
	
	LineupViewHolder(LineupFragment raceInfoFragment)
	{
		this.raceInfoFragment = raceInfoFragment;
	}
}
