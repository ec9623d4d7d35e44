/*
 * Caches the four child views of one member row, so a recycled row skips findViewById. It is
 * stored as the row's tag.
 */
package com.SelnoRel.race;

import android.widget.TextView;

import com.angel.devil.view.AsyncImageView;

class TeamMemberViewHolder {
	final RaceMatchListFragment owner;
	TeamMemberViewHolder(RaceMatchListFragment raceMatchListFragment) {
		owner=raceMatchListFragment;
	}
	AsyncImageView headImage;
	AsyncImageView heroImage;
	TextView nameText;
	TextView positionText;
}
