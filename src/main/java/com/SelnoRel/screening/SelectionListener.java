/*
 * Receives a pick from the popup: either a match or a team, the other null.
 */
package com.SelnoRel.screening;

import com.SelnoRel.model.Team;

public interface SelectionListener{
	 public void onSelected(com.SelnoRel.model.MatchLabel match, Team team);
}
