package com.SelnoRel.race;

import java.util.Comparator;

import com.SelnoRel.model.MatchSubprime;
import com.SelnoRel.util.DateUtil;

/**
 * Orders matches newest first by match time.
 */
class RaceTimeComparator implements Comparator<Object> {

    final SortRaceListTask task;

    RaceTimeComparator(SortRaceListTask task) {
        this.task = task;
    }

    /**
     * Never returns 0, so equal times compare as 1 either way; a null date from parseDate would
     * throw.
     */
    public int compareByTime(MatchSubprime o1, MatchSubprime o2) {
        return DateUtil.parseDateTime(o1.getMatchTime()).before(
                DateUtil.parseDateTime(o2.getMatchTime())) ? 1 : -1;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareByTime((MatchSubprime) o1, (MatchSubprime) o2);
    }
}
