/*
 * Records one of the user's settled guesses: both teams, the scores for a win, fail or tie,
 * default and current odds, the betting window, the user's stake, odds, profit and result, and
 * each team's final score. A parser fills it through setters, and readers get team A's id and
 * name, team B's name, the match time, the bet team, stake, odds, profit and both team scores.
 */
package com.SelnoRel.model;

import java.io.Serializable;

/**
 * A settled guess of the user, from get_mag_guess_myresult.
 */
public class GuessRecord implements Serializable {
	private int teamAId;
	private String teamALogo;
	private String teamAName;
	private int teamBId;
	private String teamBLogo;
	private String teamBName;
	private int winScore;
	private int failScore;
	private int tieScore;
	private int maxBet;
	private int matchEventId;
	private int matchGamesId;
	/**
	 * A single default and a single current odds value, where GuessDetail keeps three of each, so
	 * this record holds only one pair.
	 */
	private double defaultOdds;
	private double curOdds;
	private String matchTime;
	private String startTime;
	private String endTime;
	private int state;
	/**
	 * betTeamId and usersGuessTeamId are separate fields with separate setters, and only betTeamId
	 * has a getter.
	 */
	private int betTeamId;
	private int guessResult;
	private int betPoints;
	/**
	 * odds is a double while profit is an int, so any profit worked out from stake and odds has to
	 * be rounded by whoever computes it before setProfit.
	 */
	private double odds;
	private int profit;
	private String stageProperty;
	private int result;
	private int usersGuessTeamId;
	/**
	 * Both scores are 0 until set, so an unset score reads the same as a score of 0.
	 */
	private int teamAScore;
	private int teamBScore;

	public int getTeamAId() { return teamAId; }
	public void setTeamAId(int teamAId) { this.teamAId = teamAId; }
	public void setTeamALogo(String teamALogo) { this.teamALogo = teamALogo; }
	public String getTeamAName() { return teamAName; }
	public void setTeamAName(String teamAName) { this.teamAName = teamAName; }
	public void setTeamBId(int teamBId) { this.teamBId = teamBId; }
	public void setTeamBLogo(String teamBLogo) { this.teamBLogo = teamBLogo; }
	public String getTeamBName() { return teamBName; }
	public void setTeamBName(String teamBName) { this.teamBName = teamBName; }
	public void setWinScore(int winScore) { this.winScore = winScore; }
	public void setFailScore(int failScore) { this.failScore = failScore; }
	public void setTieScore(int tieScore) { this.tieScore = tieScore; }
	public void setMaxBet(int maxBet) { this.maxBet = maxBet; }
	public void setMatchEventId(int matchEventId) { this.matchEventId = matchEventId; }
	public void setMatchGamesId(int matchGamesId) { this.matchGamesId = matchGamesId; }
	public void setDefaultOdds(double defaultOdds) { this.defaultOdds = defaultOdds; }
	public void setCurOdds(double curOdds) { this.curOdds = curOdds; }
	public String getMatchTime() { return matchTime; }
	public void setMatchTime(String matchTime) { this.matchTime = matchTime; }
	public void setStartTime(String startTime) { this.startTime = startTime; }
	public void setEndTime(String endTime) { this.endTime = endTime; }
	public void setState(int state) { this.state = state; }
	public int getBetTeamId() { return betTeamId; }
	public void setBetTeamId(int betTeamId) { this.betTeamId = betTeamId; }
	public void setGuessResult(int guessResult) { this.guessResult = guessResult; }
	public int getBetPoints() { return betPoints; }
	public void setBetPoints(int betPoints) { this.betPoints = betPoints; }
	public double getOdds() { return odds; }
	public void setOdds(double odds) { this.odds = odds; }
	public int getProfit() { return profit; }
	public void setProfit(int profit) { this.profit = profit; }
	public void setStageProperty(String stageProperty) { this.stageProperty = stageProperty; }
	public void setResult(int result) { this.result = result; }
	public void setUsersGuessTeamId(int usersGuessTeamId) { this.usersGuessTeamId = usersGuessTeamId; }
	public int getTeamAScore() { return teamAScore; }
	public void setTeamAScore(int teamAScore) { this.teamAScore = teamAScore; }
	public int getTeamBScore() { return teamBScore; }
	public void setTeamBScore(int teamBScore) { this.teamBScore = teamBScore; }
}
