/*
 * Describes one inning of a lineup: its number, id, state, winning team name, each team's pic
 * string and the players.
 */
package com.SelnoRel.model;

import java.io.Serializable;
import java.util.List;

/**
 * One inning of a match lineup; the pics are comma lists of banned heroes.
 */
public class MatchInning implements Serializable {
	private int inningNo;
	private int inningId;
	private int state;
	private String winTeamName;
	/**
	 * One comma-joined string per team; splitting into items is left to the reader, which must
	 * also handle null when the field was never set.
	 */
	private String teamAPics;
	private String teamBPics;
	/**
	 * Raw List held as passed, with unchecked elements; null until set.
	 */
	private List players;

	public int getInningNo() { return inningNo; }
	public void setInningNo(int inningNo) { this.inningNo = inningNo; }
	public void setInningId(int inningId) { this.inningId = inningId; }
	public void setState(int state) { this.state = state; }
	public String getWinTeamName() { return winTeamName; }
	public void setWinTeamName(String winTeamName) { this.winTeamName = winTeamName; }
	public String getTeamAPics() { return teamAPics; }
	public void setTeamAPics(String teamAPics) { this.teamAPics = teamAPics; }
	public String getTeamBPics() { return teamBPics; }
	public void setTeamBPics(String teamBPics) { this.teamBPics = teamBPics; }
	public List getPlayers() { return players; }
	public void setPlayers(List players) { this.players = players; }
}
