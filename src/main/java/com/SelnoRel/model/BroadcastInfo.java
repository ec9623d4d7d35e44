/*
 * Describes the inning shown in a text live broadcast: team ids and names, kill and gold tallies
 * for each side, start and end times, and the players taking part. A parser fills it through
 * setters, and readers use the inning number, times, games count, current player id and player
 * list.
 */
package com.SelnoRel.model;

import java.io.Serializable;
import java.util.List;

/**
 * The inning shown in the text live, from get_mag_broadcast_list; times are "yyyy/MM/dd HH:mm:ss".
 */
public class BroadcastInfo implements Serializable {
	private int inningNumber;
	private int inningId;
	private int state;
	private int teamAId;
	private String teamAName;
	private int teamBId;
	private String teamBName;
	private String startTime;
	private String endTime;
	private int killCountA;
	private int killCountB;
	private int goldCountA;
	private int goldCountB;
	private int gamesCount;
	private int currentPlayerId;
	/**
	 * Holds the very list passed to setPlayers, not a copy, so later changes to that list show up
	 * here; null until set.
	 */
	private List<GamePlayer> players;

	/**
	 * The parameter is a raw List, so the compiler does not check that its elements are
	 * GamePlayer; a wrong element only fails when it is read through getPlayers as a GamePlayer.
	 */
	public void setPlayers(List players) { this.players = players; }

	public int getInningNumber() { return inningNumber; }
	public void setInningNumber(int inningNumber) { this.inningNumber = inningNumber; }
	public void setInningId(int inningId) { this.inningId = inningId; }
	public void setState(int state) { this.state = state; }
	public void setTeamAId(int teamAId) { this.teamAId = teamAId; }
	public void setTeamAName(String teamAName) { this.teamAName = teamAName; }
	public void setTeamBId(int teamBId) { this.teamBId = teamBId; }
	public void setTeamBName(String teamBName) { this.teamBName = teamBName; }
	public String getStartTime() { return startTime; }
	public void setStartTime(String startTime) { this.startTime = startTime; }
	public String getEndTime() { return endTime; }
	public void setEndTime(String endTime) { this.endTime = endTime; }
	public void setKillCountA(int killCountA) { this.killCountA = killCountA; }
	public void setKillCountB(int killCountB) { this.killCountB = killCountB; }
	public void setGoldCountA(int goldCountA) { this.goldCountA = goldCountA; }
	public void setGoldCountB(int goldCountB) { this.goldCountB = goldCountB; }
	public int getGamesCount() { return gamesCount; }
	public void setGamesCount(int gamesCount) { this.gamesCount = gamesCount; }
	public int getCurrentPlayerId() { return currentPlayerId; }
	public void setCurrentPlayerId(int currentPlayerId) { this.currentPlayerId = currentPlayerId; }
	public List<GamePlayer> getPlayers() { return players; }
}
