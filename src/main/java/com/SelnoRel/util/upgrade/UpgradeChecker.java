package com.SelnoRel.util.upgrade;

import java.util.Comparator;

public class UpgradeChecker implements Comparator {

	/**
	 * Compare two version strings.
	 * 
	 * Use this instead of String.compareTo() for a non-lexicographical
	 * comparison that orders "1.2" after "1.10".
	 * 
	 * @param a
	 *            String in format NUMBER(DOT NUMBER)*
	 * @param b
	 *            String in format NUMBER(DOT NUMBER)*
	 * 
	 * @return positive if a > b, 0 if a = b, negative if a < b
	 */
	public int compareNatural(String a, String b) {
		if ((a == null) && (b == null)) {
			return 0;
		} else if (a == null) {
			return -1;
		} else if (b == null) {
			return 1;
		} else {
			// Splits on any run of non-alphanumerics, so "1.2-beta" gives "1", "2", "beta".
			String aparts[] = a.split("[^a-zA-Z0-9]+");
			String bparts[] = b.split("[^a-zA-Z0-9]+");
			// Runs one past the shorter length so a string equal so far but shorter sorts first:
			// "1.2" before "1.2.0".
			for (int i = 0; i <= Math.min(aparts.length, bparts.length); i++) {
				if (i == aparts.length) {
					return (i == bparts.length) ? 0 : -1;
				} else if (i == bparts.length) {
					return 1;
				}
				// A part that is not a number stays MAX_VALUE, so it sorts after any numeric part.
				int an = Integer.MAX_VALUE;
				try {
					an = Integer.parseInt(aparts[i]);
				} catch (Exception e) {
				}
				int bn = Integer.MAX_VALUE;
				try {
					bn = Integer.parseInt(bparts[i]);
				} catch (Exception ee) {
				}
				// Parts hold no minus sign, so both values are at least 0 and the difference
				// cannot overflow.
				if (an != bn)
					return an - bn;
				// Equal numeric values or both non-numeric: fall back to
				// alphabetical order of the parts
				int diff = aparts[i].compareTo(bparts[i]);
				if (diff != 0)
					return diff;
			}
			return 0;
		}
	}

	@Override
	public int compare(Object arg0, Object arg1) {
		return compareNatural((String) arg0, (String) arg1);
	}

}
