/*
 * Orders matches by parsed match time, earliest first, and places entries with no item or no time
 * before all dated ones.
 */
package com.SelnoRel.race;

import java.text.ParseException;
import java.util.Comparator;
import java.util.Date;

import com.SelnoRel.model.MatchSubprime;
import com.SelnoRel.util.DateUtil;

class RaceDateComparator implements Comparator<Object> {

    final SortTeamListTask owner;

    RaceDateComparator(SortTeamListTask owner) {
        this.owner = owner;
    }

    private Date parseDate(MatchSubprime item) throws ParseException {
        return (item == null || item.getMatchTime() == null) ? null : DateUtil.parseDateTime(item
                .getMatchTime());
    }

    public int compareDates(MatchSubprime o1, MatchSubprime o2) {
        // If parsing throws, the stack trace is printed and this preset -1 is returned, so the
        // first argument sorts as the earlier one.
        int result = -1;
        try {
            Date p1 = parseDate(o1);
            Date p2 = parseDate(o2);
            // Two undated entries compare equal; otherwise an undated entry ranks lower, so (null,
            // dated) gives -1 and (dated, null) gives 1.
            if (p1 == null && p2 == null) {
                result = 0;
            } else if (p1 == null && p2 != null) {
                result = -1;
            } else if (p1 != null && p2 == null) {
                result = 1;
            } else {
                result = p1.compareTo(p2);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareDates((MatchSubprime) o1, (MatchSubprime) o2);
    }
}
