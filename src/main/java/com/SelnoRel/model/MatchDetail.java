/*
 * Groups one member's match: match name and time, the two team names, the game id and a list of
 * per-inning records, while the member's id and name are only written.
 */
package com.SelnoRel.model;

import java.io.Serializable;
import java.util.List;

/**
 * A match of one member with his records, from get_member_match_list.
 */
public class MatchDetail implements Serializable {
	private int memberId;
	private String memberName;
	private String matchName;
	private String matchTime;
	private String teamAName;
	private String teamBName;
	private int matchGamesId;
	/**
	 * Raw List stored as passed, not copied; the compiler checks nothing about its elements, so
	 * readers must cast each one, and it is null until setPlayers runs.
	 */
	private List players;

	public void setMemberId(int memberId) { this.memberId = memberId; }
	public void setMemberName(String memberName) { this.memberName = memberName; }
	public String getMatchName() { return matchName; }
	public void setMatchName(String matchName) { this.matchName = matchName; }
	public String getMatchTime() { return matchTime; }
	public void setMatchTime(String matchTime) { this.matchTime = matchTime; }
	public String getTeamAName() { return teamAName; }
	public void setTeamAName(String teamAName) { this.teamAName = teamAName; }
	public String getTeamBName() { return teamBName; }
	public void setTeamBName(String teamBName) { this.teamBName = teamBName; }
	public void setMatchGamesId(int matchGamesId) { this.matchGamesId = matchGamesId; }
	public List getPlayers() { return players; }
	public void setPlayers(List players) { this.players = players; }
}
