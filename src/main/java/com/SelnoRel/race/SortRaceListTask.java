/*
 * Run on a worker thread by RaceListCallback, it sorts TeamNearListFragment's historyList newest
 * first. It then posts the list, tagged with info "paixu_OK", to the fragment's sorter handler, so
 * the display update happens on that handler's thread.
 */
package com.SelnoRel.race;

import android.os.Bundle;
import android.os.Message;

import java.io.Serializable;
import java.util.Collections;

class SortRaceListTask implements Runnable {

    final RaceListCallback callback;

    SortRaceListTask(RaceListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        Collections
                .sort(callback.fragment.historyList, new RaceTimeComparator(this));
        Message msg = new Message();
        Bundle b = new Bundle();
        b.putSerializable("list", (Serializable) callback.fragment.historyList);
        b.putString("info", "paixu_OK");
        msg.setData(b);
        callback.fragment.sorter.sendMessage(msg);
    }
}
