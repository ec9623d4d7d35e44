/*
 * Sorts the fragment's rawMatches by start time on a worker thread, then posts the list to the
 * fragment's handler, which copies it into matches.
 */
package com.SelnoRel.race;

import android.os.Bundle;
import android.os.Message;

import java.io.Serializable;
import java.util.Collections;

class MatchSortTask implements Runnable {
    final MatchListCallback callback;

    MatchSortTask(MatchListCallback matchListCallback) {
        this.callback = matchListCallback;
    }

    @Override
    public void run() {
        try {
            Collections.sort(callback.fragment.rawMatches, new MatchTimeComparator(
                    this));
            Message msg = new Message();
            Bundle bundle = new Bundle();
            bundle.putSerializable("list", (Serializable) callback.fragment.rawMatches);
            bundle.putString("info", "paixu_OK");
            msg.setData(bundle);
            callback.fragment.handler.sendMessage(msg);
        } catch (Exception e) {
            // On any failure no message is sent, so the displayed list stays unchanged.
            e.printStackTrace();
        }
    }
}
