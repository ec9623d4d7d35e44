/*
 * Describes one league with id, name, ordering, description, country, state, label and who created
 * or updated it and when; only the id and name have getters.
 */
package com.SelnoRel.model;

import java.io.Serializable;

/**
 * A league from get_match_list.
 */
public class Match implements Serializable {
	private int matchId;
	private String name;
	private int sort;
	private String description;
	private int countryId;
	private int state;
	/**
	 * Create and update times stay strings as received; nothing here parses them.
	 */
	private String createTime;
	private int createUserId;
	private String updateTime;
	private int updateUserId;
	/**
	 * 0 until set, so a league with no label and one never filled look the same.
	 */
	private int matchLabelId;

	public int getMatchId() { return matchId; }
	public void setMatchId(int matchId) { this.matchId = matchId; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public void setSort(int sort) { this.sort = sort; }
	public void setDescription(String description) { this.description = description; }
	public void setCountryId(int countryId) { this.countryId = countryId; }
	public void setState(int state) { this.state = state; }
	public void setCreateTime(String createTime) { this.createTime = createTime; }
	public void setCreateUserId(int createUserId) { this.createUserId = createUserId; }
	public void setUpdateTime(String updateTime) { this.updateTime = updateTime; }
	public void setUpdateUserId(int updateUserId) { this.updateUserId = updateUserId; }
	public void setMatchLabelId(int matchLabelId) { this.matchLabelId = matchLabelId; }
}
