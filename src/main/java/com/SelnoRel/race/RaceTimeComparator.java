/*
 * Sorts matches newest first by comparing the second argument's parsed time with the first's;
 * SortRaceListTask applies it to historyList before the list is shown.
 */
package com.SelnoRel.race;

import java.util.Comparator;

import com.SelnoRel.model.MatchSubprime;
import com.SelnoRel.util.DateUtil;

class RaceTimeComparator implements Comparator<Object> {

    final SortRaceListTask task;

    RaceTimeComparator(SortRaceListTask task) {
        this.task = task;
    }

    /**
     * Returns 0 for equal times; a null date from parseDate would
     * throw.
     */
    public int compareByTime(MatchSubprime o1, MatchSubprime o2) {
        // When o1 is later than o2 this returns a negative value, so the later match sorts first.
        return DateUtil.parseDateTime(o2.getMatchTime()).compareTo(
                DateUtil.parseDateTime(o1.getMatchTime()));
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareByTime((MatchSubprime) o1, (MatchSubprime) o2);
    }
}
