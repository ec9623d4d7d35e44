package com.SelnoRel.model;

import java.io.Serializable;

/**
 * A player of the inning shown in the text live (get_mag_broadcast_list).
 */
public class GamePlayer implements Serializable {
	private String playerName;
	private int teamId;
	private String iconFile;
	private String roleName;

	public GamePlayer() {
	}

	/**
	 * The second argument, teamId, is what getPlayerId returns; passing another id there changes
	 * what getPlayerId reports.
	 */
	public GamePlayer(String playerName, int teamId, String iconFile, String roleName) {
		this.playerName = playerName;
		this.teamId = teamId;
		this.iconFile = iconFile;
		this.roleName = roleName;
	}

	// the broadcast list gives no member id; the team id is the only id a player has
	public int getPlayerId() { return teamId; }

	public String getPlayerName() { return playerName; }
}
