/*
 * Holds one prop: int ids, level, counts, score and state, several text fields, and a boolean
 * selection flag. Every setter stores its argument unchanged. selected is an ordinary field, not
 * transient, so it is serialized along with the rest.
 */
package com.SelnoRel.model;

import java.io.Serializable;

/**
 * A prop (stage property) from get_stageproperty_list; selected is the pick on the bet screens.
 */
public class PropItem implements Serializable {
	private int id;
	private String name;
	private int level;
	/**
	 * result1 and result2 are free text stored exactly as given.
	 */
	private String result1;
	private String result2;
	private int exchangeTypeId;
	private String label;
	private String description;
	private String imagePath;
	private int state;
	private String createTime;
	private int createUserId;
	private String updateTime;
	private int updateUserId;
	/**
	 * count and ownCount are separate ints; setting one leaves the other unchanged, and only
	 * ownCount has a getter here.
	 */
	private int count;
	private int propType;
	private int score;
	private int winState;
	private int ownCount;
	/**
	 * selected starts false on every new object and changes only through setSelected; clearing the
	 * picks across a list means calling setSelected(false) on each item.
	 */
	private boolean selected;

	public int getId() { return id; }
	public void setId(int id) { this.id = id; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public void setLevel(int level) { this.level = level; }
	public void setResult1(String result1) { this.result1 = result1; }
	public void setResult2(String result2) { this.result2 = result2; }
	public void setExchangeTypeId(int exchangeTypeId) { this.exchangeTypeId = exchangeTypeId; }
	public void setLabel(String label) { this.label = label; }
	public String getDescription() { return description; }
	public void setDescription(String description) { this.description = description; }
	public String getImagePath() { return imagePath; }
	public void setImagePath(String imagePath) { this.imagePath = imagePath; }
	public void setState(int state) { this.state = state; }
	public void setCreateTime(String createTime) { this.createTime = createTime; }
	public void setCreateUserId(int createUserId) { this.createUserId = createUserId; }
	public void setUpdateTime(String updateTime) { this.updateTime = updateTime; }
	public void setUpdateUserId(int updateUserId) { this.updateUserId = updateUserId; }
	public void setCount(int count) { this.count = count; }
	public int getPropType() { return propType; }
	public void setPropType(int propType) { this.propType = propType; }
	public void setScore(int score) { this.score = score; }
	public void setWinState(int winState) { this.winState = winState; }
	public int getOwnCount() { return ownCount; }
	public void setOwnCount(int ownCount) { this.ownCount = ownCount; }
	public boolean isSelected() { return selected; }
	public void setSelected(boolean selected) { this.selected = selected; }
}
