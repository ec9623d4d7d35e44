/*
 * Carries one of the user's bets on a guess event as a serializable bean filled through setters.
 * Match time, stake, profit, odds, picked option, score and both team names can be read back,
 * while the creator id, guess id, state and result are only written in.
 */
package com.SelnoRel.model;

import java.io.Serializable;

/**
 * A bet of the user on a guess event, from get_myguessevent.
 */
public class BetStatistic implements Serializable {
	private int createUserId;
	private String guessId;
	private String matchTime;
	/**
	 * Int, so a fractional profit cannot be held; 0 is also the value before the setter runs.
	 */
	private int profitPoints;
	private int betPoints;
	/**
	 * Odds and the picked option are strings here, unlike the double odds of GuessRecord, so
	 * values are read back exactly as the reply sent them.
	 */
	private String odds;
	private String betOption;
	private String score;
	private String teamAName;
	private String teamBName;
	private int state;
	private int result;

	public void setCreateUserId(int createUserId) { this.createUserId = createUserId; }
	public void setGuessId(String guessId) { this.guessId = guessId; }
	public String getMatchTime() { return matchTime; }
	public void setMatchTime(String matchTime) { this.matchTime = matchTime; }
	public int getProfitPoints() { return profitPoints; }
	public void setProfitPoints(int profitPoints) { this.profitPoints = profitPoints; }
	public int getBetPoints() { return betPoints; }
	public void setBetPoints(int betPoints) { this.betPoints = betPoints; }
	public String getOdds() { return odds; }
	public void setOdds(String odds) { this.odds = odds; }
	public String getBetOption() { return betOption; }
	public void setBetOption(String betOption) { this.betOption = betOption; }
	public String getScore() { return score; }
	public void setScore(String score) { this.score = score; }
	public String getTeamAName() { return teamAName; }
	public void setTeamAName(String teamAName) { this.teamAName = teamAName; }
	public String getTeamBName() { return teamBName; }
	public void setTeamBName(String teamBName) { this.teamBName = teamBName; }
	public void setState(int state) { this.state = state; }
	public void setResult(int result) { this.result = result; }
}
