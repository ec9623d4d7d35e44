/*
 * Orders MatchSubprime games by start time, earliest first, for MatchSortTask.
 */
package com.SelnoRel.race;

import com.SelnoRel.model.MatchSubprime;
import com.SelnoRel.util.DateUtil;

import java.util.Comparator;

class MatchTimeComparator implements Comparator {
    final MatchSortTask sortTask;

    MatchTimeComparator(MatchSortTask matchSortTask) {
        this.sortTask = matchSortTask;
    }

    /**
     * Returns 1 when first starts later, -1 when second does, and 0 otherwise. For example, 10:00
     * against 09:30 gives 1, so the 09:30 game sorts first.
     */
    public int compareStartTime(MatchSubprime first,
                                MatchSubprime second) {
        return (DateUtil.parseDateTime(first.getMatchTime())
                .after(DateUtil.parseDateTime(second.getMatchTime()))) ? 1
                : (DateUtil.parseDateTime(second.getMatchTime())
                .after(DateUtil.parseDateTime(first.getMatchTime()))) ? -1
                : 0;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareStartTime((MatchSubprime) o1,
                (MatchSubprime) o2);
    }
}
