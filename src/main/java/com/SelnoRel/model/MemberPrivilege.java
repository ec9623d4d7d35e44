package com.SelnoRel.model;

import java.io.Serializable;

/**
 * A privilege of a membership level: the score it gives and its kind.
 */
public class MemberPrivilege implements Serializable {
	/**
	 * The score is kept as text, not a number, so this class does no arithmetic on it.
	 */
	private String score;
	private String scoreTypeName;

	public void setScore(String score) { this.score = score; }
	public void setScoreTypeName(String scoreTypeName) { this.scoreTypeName = scoreTypeName; }
}
