/*
 * Runs on a background thread started by NearTeamCallback. It sorts the fragment's nearTeamList
 * newest first, then posts the list under "list" with info "paixu_OK" to the fragment's
 * NearListHandler, which applies it on that handler's thread.
 */
package com.SelnoRel.race;

import android.os.Bundle;
import android.os.Message;

import java.io.Serializable;
import java.util.Collections;

class SortNearTeamsTask implements Runnable {

        final NearTeamCallback callback;

    SortNearTeamsTask(NearTeamCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        Collections
                .sort(callback.fragment.nearTeamList, new NearTimeComparator(this));
        Message msg = new Message();
        Bundle b = new Bundle();
        b.putSerializable("list", (Serializable) callback.fragment.nearTeamList);
        b.putString("info", "paixu_OK");
        msg.setData(b);
        callback.fragment.handler.sendMessage(msg);
    }
    }
