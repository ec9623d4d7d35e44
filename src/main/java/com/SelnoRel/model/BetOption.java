/*
 * Holds one selectable answer of a guess event as a plain serializable bean, with each field
 * written through its setter and only some read back. Odds values stay strings as received, while
 * limits, scores and tallies are ints that start at 0 until set.
 */
package com.SelnoRel.model;

import java.io.Serializable;

/**
 * One option of a guess event (GuessEventItemList).
 */
public class BetOption implements Serializable {
	private String eventId;
	private String id;
	/**
	 * Kept as text, so callers parse it themselves before doing arithmetic; a null means the
	 * setter was never called.
	 */
	private String odds;
	private String defaultOdds;
	private String maxOdds;
	private String name;
	private int maxBet;
	private int winScore;
	private int thresholdValue;
	private int sort;
	private int sum;
	private int points;

	public void setEventId(String eventId) { this.eventId = eventId; }
	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getOdds() { return odds; }
	public void setOdds(String odds) { this.odds = odds; }
	public void setDefaultOdds(String defaultOdds) { this.defaultOdds = defaultOdds; }
	public void setMaxOdds(String maxOdds) { this.maxOdds = maxOdds; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public int getMaxBet() { return maxBet; }
	public void setMaxBet(int maxBet) { this.maxBet = maxBet; }
	public void setWinScore(int winScore) { this.winScore = winScore; }
	public void setThresholdValue(int thresholdValue) { this.thresholdValue = thresholdValue; }
	public void setSort(int sort) { this.sort = sort; }
	public int getSum() { return sum; }
	public void setSum(int sum) { this.sum = sum; }
	public int getPoints() { return points; }
	public void setPoints(int points) { this.points = points; }
}
