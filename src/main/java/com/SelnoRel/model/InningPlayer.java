/*
 * Holds a lineup player's name, team id, picture and role, set once by the four-argument
 * constructor and afterward only read.
 */
package com.SelnoRel.model;

import java.io.Serializable;

/**
 * A player of one inning of the lineup.
 */
public class InningPlayer implements Serializable {
	private String name;
	private int teamId;
	private String picture;
	private String roleName;

	/**
	 * Leaves the strings null and teamId 0, and no setter exists to fill them later.
	 */
	public InningPlayer() {
	}

	public InningPlayer(String name, int teamId, String picture, String roleName) {
		this.name = name;
		this.teamId = teamId;
		this.picture = picture;
		this.roleName = roleName;
	}

	public String getName() { return name; }
	public int getTeamId() { return teamId; }
	public String getPicture() { return picture; }
	public String getRoleName() { return roleName; }
}
