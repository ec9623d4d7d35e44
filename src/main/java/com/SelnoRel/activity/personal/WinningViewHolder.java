/*
 * Per-row view cache for WinningAdapter, holding the image, name, state and time views found once
 * when the row is inflated.
 */
package com.SelnoRel.activity.personal;

import android.widget.TextView;

import com.angel.devil.view.AsyncImageView;

class WinningViewHolder {
		final WinningAdapter adapter;

		WinningViewHolder(WinningAdapter winningAdapter) {
			this.adapter = winningAdapter;
		}

		AsyncImageView image;
		TextView name;
		TextView state;
		TextView time;
	}
