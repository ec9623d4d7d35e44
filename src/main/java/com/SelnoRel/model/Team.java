/*
 * Holds one team, with a no-argument constructor and one that sets id, name and code together; the
 * remaining fields go through plain setters.
 */
package com.SelnoRel.model;

import java.io.Serializable;

/**
 * A team from get_team_info / get_team_list; selected is the pick in the screening popup.
 */
public class Team implements Serializable {
	private int id;
	private String name;
	private String code;
	private String description;
	private String logo;
	private String sponsor;
	/**
	 * selected starts false and changes only through setSelected.
	 */
	private boolean selected;

	public Team() {
	}

	/**
	 * Leaves description, logo and sponsor null and selected false; set them through their setters
	 * when needed.
	 */
	public Team(int id, String name, String code) {
		this.id = id;
		this.name = name;
		this.code = code;
	}

	public int getId() { return id; }
	public void setId(int id) { this.id = id; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public void setCode(String code) { this.code = code; }
	public String getDescription() { return description; }
	public void setDescription(String description) { this.description = description; }
	public String getLogo() { return logo; }
	public void setLogo(String logo) { this.logo = logo; }
	public void setSponsor(String sponsor) { this.sponsor = sponsor; }
	public boolean isSelected() { return selected; }
	public void setSelected(boolean selected) { this.selected = selected; }
}
