package com.SelnoRel.model;

import java.io.Serializable;

/**
 * A picture picked for upload.
 */
public class ImageItem implements Serializable {
	private String path;

	public String getPath() { return path; }
	/**
	 * path is null until set; nothing here checks that the file exists.
	 */
	public void setPath(String path) { this.path = path; }
}
