/*
 * Holds one team standings row: id, name, a text win rate and int counts of games played, wins,
 * losses, draws and score.
 */
package com.SelnoRel.model;

import java.io.Serializable;

/**
 * A team row of the scoreboard, from get_magdata_score_top.
 */
public class ScoreRecord implements Serializable {
	private int teamId;
	private String teamName;
	/**
	 * winRate is stored as given text and not computed from wins and played; for example, wins 3
	 * and played 4 leave winRate at whatever was last set, not 75%.
	 */
	private String winRate;
	private int played;
	private int wins;
	private int losses;
	private int draws;
	private int score;

	public void setTeamId(int teamId) { this.teamId = teamId; }
	public String getTeamName() { return teamName; }
	public void setTeamName(String teamName) { this.teamName = teamName; }
	public String getWinRate() { return winRate; }
	public void setWinRate(String winRate) { this.winRate = winRate; }
	public int getPlayed() { return played; }
	public void setPlayed(int played) { this.played = played; }
	public int getWins() { return wins; }
	public void setWins(int wins) { this.wins = wins; }
	public int getLosses() { return losses; }
	public void setLosses(int losses) { this.losses = losses; }
	public int getDraws() { return draws; }
	public void setDraws(int draws) { this.draws = draws; }
	public int getScore() { return score; }
	public void setScore(int score) { this.score = score; }
}
