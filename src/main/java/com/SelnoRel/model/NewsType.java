package com.SelnoRel.model;

import java.io.Serializable;

/**
 * A news category from get_newstype_list; type 0 or 1 picks the page kind.
 */
public class NewsType implements Serializable {
	private int id;
	/**
	 * pid is a primitive int, so a category with no parent id reads as 0.
	 */
	private int pid;
	/**
	 * The class comment names only type 0 and 1; nothing here rejects any other value.
	 */
	private int type;
	private String name;

	public int getId() { return id; }
	public void setId(int id) { this.id = id; }
	public void setPid(int pid) { this.pid = pid; }
	public int getType() { return type; }
	public void setType(int type) { this.type = type; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
}
