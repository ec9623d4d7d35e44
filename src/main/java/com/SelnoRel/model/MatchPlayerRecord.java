/*
 * Holds a member's result for one inning, with all nine values set once by the full constructor
 * and then only read; inningId and kda have no getter.
 */
package com.SelnoRel.model;

import java.io.Serializable;

/**
 * A member's result in one inning (get_member_match_list); result 1 is a win.
 */
public class MatchPlayerRecord implements Serializable {
	private int inningId;
	private String location;
	private String headPic;
	/**
	 * kda is a string kept apart from the kills, deaths and assists counts, so nothing here keeps
	 * the two in step.
	 */
	private String kda;
	private int kills;
	private int deaths;
	private int assists;
	private int mvp;
	private int result;

	public MatchPlayerRecord() {
	}

	public MatchPlayerRecord(int inningId, String location, String headPic, String kda, int kills, int deaths, int assists,
			int mvp, int result) {
		this.inningId = inningId;
		this.location = location;
		this.headPic = headPic;
		this.kda = kda;
		this.kills = kills;
		this.deaths = deaths;
		this.assists = assists;
		this.mvp = mvp;
		this.result = result;
	}

	public String getLocation() { return location; }
	public String getHeadPic() { return headPic; }
	public int getKills() { return kills; }
	public int getDeaths() { return deaths; }
	public int getAssists() { return assists; }
	public int getMvp() { return mvp; }
	public int getResult() { return result; }
}
