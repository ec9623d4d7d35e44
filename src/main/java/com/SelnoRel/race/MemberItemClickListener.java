/*
 * Opens TeamMemberActivity for the tapped row of the fragment's matchList. The extras carry the
 * Member object itself, plus its id as a string and its name.
 */
package com.SelnoRel.race;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.SelnoRel.activity.race.TeamMemberActivity;
import com.SelnoRel.model.Member;

/**
 * A member row opens the player page (TeamMemberActivity). Position 0 is the pull-to-refresh
 * header, so the rows start at 1.
 */
class MemberItemClickListener implements AdapterView.OnItemClickListener {
	final RaceMatchListFragment fragment;

	MemberItemClickListener(RaceMatchListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position > 0) {
			// Subtracting 1 maps the row position to the matchList index. Each entry must be a
			// Member, or this cast throws.
			Member member = (Member) fragment.matchList.get(position - 1);
			Intent intent = new Intent(fragment.getActivity(), TeamMemberActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("teamMember", member);
			// The id is concatenated with "" so the extra is a String rather than a number.
			bundle.putString("MemberID", member.getMemberId() + "");
			bundle.putString("MemberName", member.getName());
			intent.putExtras(bundle);
			fragment.getActivity().startActivity(intent);
		}
	}
}
