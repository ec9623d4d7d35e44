/*
 * Represents one match game: label, game and event ids, bureau, name and time, inning id, both
 * teams with id, logo, name and score, team A's win, fail and tie counts, follow state, match
 * state and video link. A parser or a converter writes it through setters and screens read most
 * fields back; lineupMode is the one field without a setter.
 */
package com.SelnoRel.model;

import java.io.Serializable;

/**
 * A match (game) from get_matchgames_list / get_mag_team_near_list; also built from a QuizItem.
 * attentionCount is the user's follow state (above 0 = followed).
 */
public class MatchSubprime implements Serializable {
	private int matchLabelId;
	private int matchGamesId;
	private int matchEventId;
	private String bureau;
	private String matchName;
	private String matchTime;
	/**
	 * 0 until set, so a reader cannot tell an unset id from an id of 0.
	 */
	private int inningId;
	private int teamAId;
	private String teamALogo;
	private String teamAName;
	/**
	 * Scores are ints with setters, so a live score can be updated in place on the same object; 0
	 * is both the start value and a real score.
	 */
	private int teamAScore;
	private int teamBId;
	private String teamBLogo;
	private String teamBName;
	private int teamBScore;
	/**
	 * Win, fail and tie counts exist only for team A and are only written here.
	 */
	private int teamAWinCount;
	private int teamAFailCount;
	private int teamATieCount;
	/**
	 * Has a setter, so a follow or unfollow can be written back onto the same object a list
	 * already shows.
	 */
	private int attentionCount;
	/**
	 * Int code kept as received; this class gives its values no meaning.
	 */
	private int state;
	/**
	 * null until set; nothing here checks that it holds a valid link.
	 */
	private String videoUrl;
	/** Line-up view mode (1 = the combined ban strip alone); no reply key sets it. */
	private int lineupMode;

	public void setMatchLabelId(int matchLabelId) { this.matchLabelId = matchLabelId; }
	public int getMatchGamesId() { return matchGamesId; }
	public void setMatchGamesId(int matchGamesId) { this.matchGamesId = matchGamesId; }
	public void setMatchEventId(int matchEventId) { this.matchEventId = matchEventId; }
	public String getBureau() { return bureau; }
	public void setBureau(String bureau) { this.bureau = bureau; }
	public String getMatchName() { return matchName; }
	public void setMatchName(String matchName) { this.matchName = matchName; }
	public String getMatchTime() { return matchTime; }
	public void setMatchTime(String matchTime) { this.matchTime = matchTime; }
	public int getInningId() { return inningId; }
	public void setInningId(int inningId) { this.inningId = inningId; }
	public int getLineupMode() { return lineupMode; }
	public int getTeamAId() { return teamAId; }
	public void setTeamAId(int teamAId) { this.teamAId = teamAId; }
	public String getTeamALogo() { return teamALogo; }
	public void setTeamALogo(String teamALogo) { this.teamALogo = teamALogo; }
	public String getTeamAName() { return teamAName; }
	public void setTeamAName(String teamAName) { this.teamAName = teamAName; }
	public int getTeamAScore() { return teamAScore; }
	public void setTeamAScore(int teamAScore) { this.teamAScore = teamAScore; }
	public int getTeamBId() { return teamBId; }
	public void setTeamBId(int teamBId) { this.teamBId = teamBId; }
	public String getTeamBLogo() { return teamBLogo; }
	public void setTeamBLogo(String teamBLogo) { this.teamBLogo = teamBLogo; }
	public String getTeamBName() { return teamBName; }
	public void setTeamBName(String teamBName) { this.teamBName = teamBName; }
	public int getTeamBScore() { return teamBScore; }
	public void setTeamBScore(int teamBScore) { this.teamBScore = teamBScore; }
	public void setTeamAWinCount(int teamAWinCount) { this.teamAWinCount = teamAWinCount; }
	public void setTeamAFailCount(int teamAFailCount) { this.teamAFailCount = teamAFailCount; }
	public void setTeamATieCount(int teamATieCount) { this.teamATieCount = teamATieCount; }
	public int getAttentionCount() { return attentionCount; }
	public void setAttentionCount(int attentionCount) { this.attentionCount = attentionCount; }
	public int getState() { return state; }
	public void setState(int state) { this.state = state; }
	public String getVideoUrl() { return videoUrl; }
	public void setVideoUrl(String videoUrl) { this.videoUrl = videoUrl; }
}
