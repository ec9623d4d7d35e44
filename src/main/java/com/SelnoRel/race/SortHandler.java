package com.SelnoRel.race;

import android.os.Handler;
import android.os.Message;

import java.util.List;
import java.util.Map;

/**
 * Receives the scoreboard's sorted records (tagged "" by the sort tasks, "paixu_OK" when nothing
 * needed sorting) and the data centre's menu change (9999 with {"matchLabel": Match}).
 */
class SortHandler extends Handler {
	final RaceScoreboardFragment fragment;

	SortHandler(RaceScoreboardFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		// 9999 is the menu change; a null params only marks pendingRefresh.
		if (msg.what == 9999) {
			Map params = (Map) msg.getData().getSerializable("params");
			if (params != null) {
				fragment.handleResult(params.get("matchLabel"));
			} else {
				fragment.pendingRefresh = true;
			}
		} else if (msg.getData().getString("info") != null) {
			// The posted list replaces records outright and the adapter then reads it.
			fragment.records = (List) msg.getData().getSerializable("list");
			fragment.refreshAdapter();
		}
		super.handleMessage(msg);
	}
}
