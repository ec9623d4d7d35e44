/*
 * Describes a match label with id, name, parent id and sort order, plus a mutable selected flag
 * that screening code can flip through setSelected without rebuilding the label.
 */
package com.SelnoRel.model;

import java.io.Serializable;

/**
 * A match label from get_matchlabel_list; selected is the pick in the screening popup.
 */
public class MatchLabel implements Serializable {
	private int id;
	private String name;
	private int pid;
	private int sort;
	private boolean selected;

	public MatchLabel() {
	}

	/**
	 * Sets all five fields at once, whereas the no-argument constructor leaves selected false,
	 * name null and the ints 0.
	 */
	public MatchLabel(int id, String name, int pid, int sort, boolean selected) {
		this.id = id;
		this.name = name;
		this.pid = pid;
		this.sort = sort;
		this.selected = selected;
	}

	public int getId() { return id; }
	public void setId(int id) { this.id = id; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public void setPid(int pid) { this.pid = pid; }
	public void setSort(int sort) { this.sort = sort; }
	public boolean isSelected() { return selected; }
	public void setSelected(boolean selected) { this.selected = selected; }
}
