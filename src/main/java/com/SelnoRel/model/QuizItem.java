/*
 * Holds one match guess: two teams, a default and an Alt odds set, bet limits, match identity and
 * times, and the user's bet and its result. Three display getters choose between the default and
 * Alt odds from oddsType, so a caller reads one value per outcome without checking the flag. The
 * bet odds are kept apart from both sets, and the display getters never read them. Nothing checks
 * that minBet is at most maxBet or that odds are positive.
 */
package com.SelnoRel.model;

import java.io.Serializable;

/**
 * A match guess from get_mag_guess_my / get_mag_guess_ongoing. IsUseDefaultOdds 1 (oddsType) shows the
 * default odds (home/draw/awayOdds), otherwise the current ones (the Alt set); the bet odds are the
 * odds of the user's bet.
 */
public class QuizItem implements Serializable {
	private int guessId;
	private int teamAId;
	private String teamALogo;
	private String teamAName;
	private int teamBId;
	private String teamBLogo;
	private String teamBName;
	/**
	 * winScore, failScore and tieScore are stored independently of the odds; nothing here derives
	 * one from the other.
	 */
	private int winScore;
	private int failScore;
	private int tieScore;
	private double homeOdds;
	private double drawOdds;
	private double awayOdds;
	private double homeOddsAlt;
	private double drawOddsAlt;
	private double awayOddsAlt;
	/**
	 * maxBet and minBet are stored as given; no setter enforces minBet <= maxBet or non-negative
	 * values.
	 */
	private int maxBet;
	private int minBet;
	private int matchEventId;
	private int matchGamesId;
	private String matchName;
	/**
	 * matchTime, startTime and deadline are text, not parsed dates, so comparing them directly
	 * compares strings.
	 */
	private String matchTime;
	private String startTime;
	private String deadline;
	private int state;
	private int noDrawFlag;
	/**
	 * betTeamId defaults to 0 until set; nothing here checks that it equals teamAId or teamBId.
	 */
	private int betTeamId;
	private int betResult;
	private int result;
	private int oddsType;
	/**
	 * betHomeOdds, betDrawOdds and betAwayOdds do not depend on oddsType and are read only through
	 * their own getters.
	 */
	private double betHomeOdds;
	private double betDrawOdds;
	private double betAwayOdds;
	private int attentionCount;

	/**
	 * Only oddsType exactly 1 picks homeOdds; 0, 2, negative values and the unset default of 0 all
	 * pick homeOddsAlt. For example, with homeOdds 1.85 and homeOddsAlt 2.10, oddsType 1 gives
	 * 1.85 and oddsType 0 gives 2.10.
	 */
	public double getDisplayOddsA() { return oddsType == 1 ? homeOdds : homeOddsAlt; }
	/**
	 * Same rule for the draw outcome; this getter does not consult noDrawFlag, so a draw value is
	 * returned even when that flag is set.
	 */
	public double getDisplayOddsDraw() { return oddsType == 1 ? drawOdds : drawOddsAlt; }
	/**
	 * Same rule for team B: awayOdds when oddsType is 1, awayOddsAlt for any other value.
	 */
	public double getDisplayOddsB() { return oddsType == 1 ? awayOdds : awayOddsAlt; }

	public int getGuessId() { return guessId; }
	public void setGuessId(int guessId) { this.guessId = guessId; }
	public int getTeamAId() { return teamAId; }
	public void setTeamAId(int teamAId) { this.teamAId = teamAId; }
	public String getTeamALogo() { return teamALogo; }
	public void setTeamALogo(String teamALogo) { this.teamALogo = teamALogo; }
	public String getTeamAName() { return teamAName; }
	public void setTeamAName(String teamAName) { this.teamAName = teamAName; }
	public int getTeamBId() { return teamBId; }
	public void setTeamBId(int teamBId) { this.teamBId = teamBId; }
	public String getTeamBLogo() { return teamBLogo; }
	public void setTeamBLogo(String teamBLogo) { this.teamBLogo = teamBLogo; }
	public String getTeamBName() { return teamBName; }
	public void setTeamBName(String teamBName) { this.teamBName = teamBName; }
	public void setWinScore(int winScore) { this.winScore = winScore; }
	public void setFailScore(int failScore) { this.failScore = failScore; }
	public void setTieScore(int tieScore) { this.tieScore = tieScore; }
	public double getHomeOdds() { return homeOdds; }
	public void setHomeOdds(double homeOdds) { this.homeOdds = homeOdds; }
	public double getDrawOdds() { return drawOdds; }
	public void setDrawOdds(double drawOdds) { this.drawOdds = drawOdds; }
	public double getAwayOdds() { return awayOdds; }
	public void setAwayOdds(double awayOdds) { this.awayOdds = awayOdds; }
	public double getHomeOddsAlt() { return homeOddsAlt; }
	public void setHomeOddsAlt(double homeOddsAlt) { this.homeOddsAlt = homeOddsAlt; }
	public double getDrawOddsAlt() { return drawOddsAlt; }
	public void setDrawOddsAlt(double drawOddsAlt) { this.drawOddsAlt = drawOddsAlt; }
	public double getAwayOddsAlt() { return awayOddsAlt; }
	public void setAwayOddsAlt(double awayOddsAlt) { this.awayOddsAlt = awayOddsAlt; }
	public int getMaxBet() { return maxBet; }
	public void setMaxBet(int maxBet) { this.maxBet = maxBet; }
	public int getMinBet() { return minBet; }
	public void setMinBet(int minBet) { this.minBet = minBet; }
	public int getMatchEventId() { return matchEventId; }
	public void setMatchEventId(int matchEventId) { this.matchEventId = matchEventId; }
	public int getMatchGamesId() { return matchGamesId; }
	public void setMatchGamesId(int matchGamesId) { this.matchGamesId = matchGamesId; }
	public String getMatchName() { return matchName; }
	public void setMatchName(String matchName) { this.matchName = matchName; }
	public String getMatchTime() { return matchTime; }
	public void setMatchTime(String matchTime) { this.matchTime = matchTime; }
	public void setStartTime(String startTime) { this.startTime = startTime; }
	public String getDeadline() { return deadline; }
	public void setDeadline(String deadline) { this.deadline = deadline; }
	public int getState() { return state; }
	public void setState(int state) { this.state = state; }
	public int getNoDrawFlag() { return noDrawFlag; }
	public void setNoDrawFlag(int noDrawFlag) { this.noDrawFlag = noDrawFlag; }
	public int getBetTeamId() { return betTeamId; }
	public void setBetTeamId(int betTeamId) { this.betTeamId = betTeamId; }
	public int getBetResult() { return betResult; }
	public void setBetResult(int betResult) { this.betResult = betResult; }
	public void setResult(int result) { this.result = result; }
	public int getOddsType() { return oddsType; }
	public void setOddsType(int oddsType) { this.oddsType = oddsType; }
	public double getBetHomeOdds() { return betHomeOdds; }
	public void setBetHomeOdds(double betHomeOdds) { this.betHomeOdds = betHomeOdds; }
	public double getBetDrawOdds() { return betDrawOdds; }
	public void setBetDrawOdds(double betDrawOdds) { this.betDrawOdds = betDrawOdds; }
	public double getBetAwayOdds() { return betAwayOdds; }
	public void setBetAwayOdds(double betAwayOdds) { this.betAwayOdds = betAwayOdds; }
	public int getAttentionCount() { return attentionCount; }
	public void setAttentionCount(int attentionCount) { this.attentionCount = attentionCount; }
}
