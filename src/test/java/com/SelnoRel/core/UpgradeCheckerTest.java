/*
 * Checks compareNatural, which orders dotted versions part by part as numbers: 1.10 is above 1.2,
 * a longer version with the same prefix is above the shorter, equal strings give 0, and null sorts
 * below any version.
 */
package com.SelnoRel.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.SelnoRel.util.upgrade.UpgradeChecker;

import org.junit.Test;

/** The version order that decides whether an update is offered. */
public class UpgradeCheckerTest {

	@Test
	public void versionsCompareByNumberPartNotByText() {
		UpgradeChecker checker = new UpgradeChecker();
		assertTrue(checker.compareNatural("1.10", "1.2") > 0);
		assertTrue(checker.compareNatural("1.2", "1.10") < 0);
		assertTrue(checker.compareNatural("1.2", "1.2.1") < 0);
		assertTrue(checker.compareNatural("2.0", "1.9.9") > 0);
		assertEquals(0, checker.compareNatural("1.2.0", "1.2.0"));
		assertTrue(checker.compareNatural(null, "1.0") < 0);
	}
}
