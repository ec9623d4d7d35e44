/*
 * Holds one member's int id and four text fields (name, position and two image references) behind
 * a paired getter and setter each, with nothing validated.
 */
package com.SelnoRel.model;

import java.io.Serializable;

/**
 * A team member from get_Team_Lately_Match_list.
 */
public class Member implements Serializable {
	/**
	 * A primitive int, so a member whose id was never set reads as 0 rather than null.
	 */
	private int memberId;
	private String name;
	private String headImage;
	private String position;
	private String heroImage;

	public int getMemberId() { return memberId; }
	public void setMemberId(int memberId) { this.memberId = memberId; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getHeadImage() { return headImage; }
	public void setHeadImage(String headImage) { this.headImage = headImage; }
	public String getPosition() { return position; }
	public void setPosition(String position) { this.position = position; }
	public String getHeroImage() { return heroImage; }
	public void setHeroImage(String heroImage) { this.heroImage = heroImage; }
}
