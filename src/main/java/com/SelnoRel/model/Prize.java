/*
 * Holds one won prize: int ids, state and type, plus text for the history id, name, time and
 * image, each set unchanged.
 */
package com.SelnoRel.model;

import java.io.Serializable;

/**
 * A prize the user won, from get_userprize_history.
 */
public class Prize implements Serializable {
	private int prizeId;
	/**
	 * historyId is text while prizeId is an int, so the two keys cannot be swapped for each other
	 * without a conversion.
	 */
	private String historyId;
	private String name;
	private String time;
	/**
	 * state and type are bare ints; this class gives no names to their values, and both read 0
	 * until set.
	 */
	private int state;
	private String image;
	private int userId;
	private int isProp;
	private int type;

	public void setPrizeId(int prizeId) { this.prizeId = prizeId; }
	public String getHistoryId() { return historyId; }
	public void setHistoryId(String historyId) { this.historyId = historyId; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getTime() { return time; }
	public void setTime(String time) { this.time = time; }
	public int getState() { return state; }
	public void setState(int state) { this.state = state; }
	public String getImage() { return image; }
	public void setImage(String image) { this.image = image; }
	public void setUserId(int userId) { this.userId = userId; }
	public void setIsProp(int isProp) { this.isProp = isProp; }
	public int getType() { return type; }
	public void setType(int type) { this.type = type; }
}
