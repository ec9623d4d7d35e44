/*
 * Holds one level's ids, name, duration in days, price and a privilege list; each setter stores
 * its argument unchanged, with no range or null checks.
 */
package com.SelnoRel.model;

import java.io.Serializable;
import java.util.List;

/**
 * A membership level with its price (UsersLevelPrice) and privileges.
 */
public class MemberLevel implements Serializable {
	/**
	 * id and levelId are independent ints; no setter compares or links them, and both read 0 until
	 * set.
	 */
	private int id;
	private int levelId;
	private String levelName;
	private String detail;
	private int days;
	private int price;
	private int qb;
	/**
	 * Raw List: setPrivileges stores the reference it is given, so later changes the caller makes
	 * to that same list show through this object.
	 */
	private List privileges;

	public int getId() { return id; }
	public void setId(int id) { this.id = id; }
	public int getLevelId() { return levelId; }
	public void setLevelId(int levelId) { this.levelId = levelId; }
	public String getLevelName() { return levelName; }
	public void setLevelName(String levelName) { this.levelName = levelName; }
	public void setDetail(String detail) { this.detail = detail; }
	public int getDays() { return days; }
	public void setDays(int days) { this.days = days; }
	public int getPrice() { return price; }
	public void setPrice(int price) { this.price = price; }
	public void setQb(int qb) { this.qb = qb; }
	public void setPrivileges(List privileges) { this.privileges = privileges; }
}
