package com.SelnoRel.race;

import com.SelnoRel.model.MatchSubprime;
import com.SelnoRel.util.DateUtil;

import java.util.Comparator;

/**
 * Orders games by parsed start time, earliest first. Equal times return 0.
 */
class MatchTimeComparator implements Comparator {
    final MatchSortTask sortTask;

    MatchTimeComparator(MatchSortTask matchSortTask) {
        this.sortTask = matchSortTask;
    }

    public int compareStartTime(MatchSubprime paramMatchSubprime1,
                                MatchSubprime paramMatchSubprime2) {
        // parseDate is called twice for each operand. Two instants that are not after each other
        // in either direction count as equal.
        return (DateUtil.parseDateTime(paramMatchSubprime1.getMatchTime())
                .after(DateUtil.parseDateTime(paramMatchSubprime2.getMatchTime()))) ? 1
                : (DateUtil.parseDateTime(paramMatchSubprime2.getMatchTime())
                .after(DateUtil.parseDateTime(paramMatchSubprime1.getMatchTime()))) ? -1
                : 0;
    }

    @Override
    public int compare(Object paramObject1, Object paramObject2) {
        return compareStartTime((MatchSubprime) paramObject1,
                (MatchSubprime) paramObject2);
    }
}
