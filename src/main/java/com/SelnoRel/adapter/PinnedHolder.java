/*
 * Holds the single title view of a pinned post row.
 */
package com.SelnoRel.adapter;

import android.widget.TextView;

class PinnedHolder {
	TextView pinnedContent;
	final DepthAdapter adapter;
	PinnedHolder(DepthAdapter adapter) {
		this.adapter = adapter;
	}
}
