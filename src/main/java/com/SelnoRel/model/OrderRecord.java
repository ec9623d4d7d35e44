/*
 * Holds one player's stats row: name, a text kda value and int counts of matches, kills, deaths
 * and assists, all stored as given.
 */
package com.SelnoRel.model;

import java.io.Serializable;

/**
 * A player row of the KDA board, from get_magdata_kda_top.
 */
public class OrderRecord implements Serializable {
	private int memberId;
	private String name;
	/**
	 * kda is stored as given text; nothing here derives it from kills, deaths and assists, so it
	 * can disagree with them when they are set separately.
	 */
	private String kda;
	private int matchCount;
	private int kills;
	private int deaths;
	private int assists;

	public void setMemberId(int memberId) { this.memberId = memberId; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public void setKda(String kda) { this.kda = kda; }
	public int getMatchCount() { return matchCount; }
	public void setMatchCount(int matchCount) { this.matchCount = matchCount; }
	public int getKills() { return kills; }
	public void setKills(int kills) { this.kills = kills; }
	public int getDeaths() { return deaths; }
	public void setDeaths(int deaths) { this.deaths = deaths; }
	public int getAssists() { return assists; }
	public void setAssists(int assists) { this.assists = assists; }
}
