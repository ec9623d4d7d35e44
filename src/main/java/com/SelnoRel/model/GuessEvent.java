/*
 * Models a guess event with its answer options, filled by a parser through setters; title, start
 * and end times, status and the options can be read back.
 */
package com.SelnoRel.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A guess event from get_guessevent_list with its options.
 */
public class GuessEvent implements Serializable {
	private String id;
	private String title;
	private int matchEventId;
	private int matchGamesId;
	private String startTime;
	private String endTime;
	private int status;
	private int createUserId;
	private String createTime;
	private ArrayList<BetOption> betOptions;

	/**
	 * Copies the given list into a new ArrayList, so later changes to the caller's list do not
	 * reach this event; a null argument throws NullPointerException, and the raw List lets
	 * non-BetOption elements in unchecked.
	 */
	public void setBetOptions(List betOptions) { this.betOptions = new ArrayList<BetOption>(betOptions); }

	public void setId(String id) { this.id = id; }
	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public void setMatchEventId(int matchEventId) { this.matchEventId = matchEventId; }
	public void setMatchGamesId(int matchGamesId) { this.matchGamesId = matchGamesId; }
	public String getStartTime() { return startTime; }
	public void setStartTime(String startTime) { this.startTime = startTime; }
	public String getEndTime() { return endTime; }
	public void setEndTime(String endTime) { this.endTime = endTime; }
	public int getStatus() { return status; }
	public void setStatus(int status) { this.status = status; }
	public void setCreateUserId(int createUserId) { this.createUserId = createUserId; }
	public void setCreateTime(String createTime) { this.createTime = createTime; }
	/**
	 * Returns the held list itself, so a caller that adds or removes options changes this event;
	 * null before setBetOptions runs.
	 */
	public ArrayList<BetOption> getBetOptions() { return betOptions; }
}
