/*
 * Holds one ranking row: rank, VIP level, two names, an avatar reference and a points total, all
 * set through plain setters.
 */
package com.SelnoRel.model;

import java.io.Serializable;

/**
 * A row of the points ranking, from get_integral_list.
 */
public class RankingEntry implements Serializable {
	private int rank;
	private int vipLevel;
	private String userName;
	private String name;
	private String avatarUrl;
	/**
	 * points is a long, so totals past the int limit of 2147483647 are held without overflow; it
	 * reads 0 until set.
	 */
	private long points;

	public void setRank(int rank) { this.rank = rank; }
	public int getVipLevel() { return vipLevel; }
	public void setVipLevel(int vipLevel) { this.vipLevel = vipLevel; }
	public void setUserName(String userName) { this.userName = userName; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getAvatarUrl() { return avatarUrl; }
	public void setAvatarUrl(String avatarUrl) { this.avatarUrl = avatarUrl; }
	public long getPoints() { return points; }
	public void setPoints(long points) { this.points = points; }
}
