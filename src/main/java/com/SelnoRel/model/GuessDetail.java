/*
 * Gathers the guess on one match: both teams with names, logos and win and fail tallies, the
 * scores for a win, fail or tie, three default and three current odds, the betting window and
 * limit, the user's own bet and its outcome, and the score and user totals behind each result. A
 * parser fills it through setters; only name can be read back through a getter here.
 */
package com.SelnoRel.model;

import java.io.Serializable;

/**
 * The guess of one match, from get_mag_guess_count_info.
 */
public class GuessDetail implements Serializable {
	private int guessId;
	private int matchEventId;
	private int matchGamesId;
	private int teamAId;
	private int teamBId;
	private int winScore;
	private int failScore;
	private int tieScore;
	/**
	 * The odds are doubles, unlike the string odds of BetOption, so a value such as 1.85 is held
	 * as a binary approximation and is best compared with a tolerance rather than ==.
	 */
	private double defaultOdds1;
	private double defaultOdds2;
	private double defaultOdds3;
	/**
	 * Current odds are kept beside the defaults, so both can be held at once; setting one never
	 * changes the other.
	 */
	private double curOdds1;
	private double curOdds2;
	private double curOdds3;
	/**
	 * 0 until set, so a reader cannot tell a limit that was never sent from a limit of 0.
	 */
	private int maxBet;
	/**
	 * Start, end and create times and the match date stay strings as received; nothing here parses
	 * or checks their format.
	 */
	private String startTime;
	private String endTime;
	private int state;
	private String createTime;
	private int createUserId;
	private String name;
	private String matchRound;
	private int teamAWinCount;
	private String matchDate;
	private int teamAFailCount;
	private String teamAName;
	private String teamALogo;
	private String teamBName;
	private String teamBLogo;
	/**
	 * Fields from betTeamId to incomeScore describe the user's own bet; all are 0 until set, so an
	 * absent bet and a bet of 0 look alike.
	 */
	private int betTeamId;
	private int betResult;
	private int result;
	private int guessScore;
	private double guessOdds;
	private int incomeScore;
	private int oddsType;
	/**
	 * Per-outcome totals come in pairs, a score sum and a user count, for team A win, tie and team
	 * B win; each is set on its own, so nothing here keeps a pair consistent.
	 */
	private int teamAWinScoreCount;
	private int teamAWinUserCount;
	private int tieScoreCount;
	private int tieUserCount;
	private int teamBWinScoreCount;
	private int teamBWinUserCount;
	/**
	 * Int flag, not a boolean; whatever value the reply carries is stored unchanged.
	 */
	private int noDrawFlag;

	public void setGuessId(int guessId) { this.guessId = guessId; }
	public void setMatchEventId(int matchEventId) { this.matchEventId = matchEventId; }
	public void setMatchGamesId(int matchGamesId) { this.matchGamesId = matchGamesId; }
	public void setTeamAId(int teamAId) { this.teamAId = teamAId; }
	public void setTeamBId(int teamBId) { this.teamBId = teamBId; }
	public void setWinScore(int winScore) { this.winScore = winScore; }
	public void setFailScore(int failScore) { this.failScore = failScore; }
	public void setTieScore(int tieScore) { this.tieScore = tieScore; }
	public void setDefaultOdds1(double defaultOdds1) { this.defaultOdds1 = defaultOdds1; }
	public void setDefaultOdds2(double defaultOdds2) { this.defaultOdds2 = defaultOdds2; }
	public void setDefaultOdds3(double defaultOdds3) { this.defaultOdds3 = defaultOdds3; }
	public void setCurOdds1(double curOdds1) { this.curOdds1 = curOdds1; }
	public void setCurOdds2(double curOdds2) { this.curOdds2 = curOdds2; }
	public void setCurOdds3(double curOdds3) { this.curOdds3 = curOdds3; }
	public void setMaxBet(int maxBet) { this.maxBet = maxBet; }
	public void setStartTime(String startTime) { this.startTime = startTime; }
	public void setEndTime(String endTime) { this.endTime = endTime; }
	public void setState(int state) { this.state = state; }
	public void setCreateTime(String createTime) { this.createTime = createTime; }
	public void setCreateUserId(int createUserId) { this.createUserId = createUserId; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public void setMatchRound(String matchRound) { this.matchRound = matchRound; }
	public void setTeamAWinCount(int teamAWinCount) { this.teamAWinCount = teamAWinCount; }
	public void setMatchDate(String matchDate) { this.matchDate = matchDate; }
	public void setTeamAFailCount(int teamAFailCount) { this.teamAFailCount = teamAFailCount; }
	public void setTeamAName(String teamAName) { this.teamAName = teamAName; }
	public void setTeamALogo(String teamALogo) { this.teamALogo = teamALogo; }
	public void setTeamBName(String teamBName) { this.teamBName = teamBName; }
	public void setTeamBLogo(String teamBLogo) { this.teamBLogo = teamBLogo; }
	public void setBetTeamId(int betTeamId) { this.betTeamId = betTeamId; }
	public void setBetResult(int betResult) { this.betResult = betResult; }
	public void setResult(int result) { this.result = result; }
	public void setGuessScore(int guessScore) { this.guessScore = guessScore; }
	public void setGuessOdds(double guessOdds) { this.guessOdds = guessOdds; }
	public void setIncomeScore(int incomeScore) { this.incomeScore = incomeScore; }
	public void setOddsType(int oddsType) { this.oddsType = oddsType; }
	public void setTeamAWinScoreCount(int teamAWinScoreCount) { this.teamAWinScoreCount = teamAWinScoreCount; }
	public void setTeamAWinUserCount(int teamAWinUserCount) { this.teamAWinUserCount = teamAWinUserCount; }
	public void setTieScoreCount(int tieScoreCount) { this.tieScoreCount = tieScoreCount; }
	public void setTieUserCount(int tieUserCount) { this.tieUserCount = tieUserCount; }
	public void setTeamBWinScoreCount(int teamBWinScoreCount) { this.teamBWinScoreCount = teamBWinScoreCount; }
	public void setTeamBWinUserCount(int teamBWinUserCount) { this.teamBWinUserCount = teamBWinUserCount; }
	public void setNoDrawFlag(int noDrawFlag) { this.noDrawFlag = noDrawFlag; }
}
