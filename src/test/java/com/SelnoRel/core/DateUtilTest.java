/*
 * Exercises the static helpers of DateUtil with one rule per test: the request signature over map
 * values, format conversion that falls back to its input, the relative time bands, the ban
 * end-time check, weekday names and the all-equal check on lists. Cases that depend on the clock
 * build their input with ago, so they hold whenever the tests run.
 */
package com.SelnoRel.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.SelnoRel.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

/** The request signature and the date rules of DateUtil. */
public class DateUtilTest {

	/**
	 * Formats the instant the given number of seconds before now; a negative count gives a future
	 * time, which the ban test uses.
	 */
	private static String ago(long seconds, String pattern) {
		return new SimpleDateFormat(pattern).format(new Date(System.currentTimeMillis() - seconds * 1000));
	}

	@Test
	public void signatureIsMd5OfValuesInKeyOrderPlusSecurityCode() {
		// Insertion order c, a, b differs from key order, so only a signature that sorts by key
		// matches the expected digest.
		Map params = new LinkedHashMap();
		params.put("c", "x");
		params.put("a", "1");
		params.put("b", "2");
		// md5("12x" + "securitycode")
		assertEquals("4d7b14402a6c0e2c887e60bc852ea852", DateUtil.signParams(params));
		// md5("securitycode"): a leading zero byte would show as "0x", not "x"
		assertEquals("5153f7bf4b3643ae0b15a1e3fb59007f", DateUtil.signParams(new LinkedHashMap()));
	}

	@Test
	public void convertDateFormatKeepsTheInputWhenItDoesNotParse() {
		assertEquals("2015-03-08", DateUtil.convertDateFormat("2015/03/08 14:05:00", "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd"));
		// Text that does not parse against the source pattern comes back unchanged rather than
		// empty or as an exception.
		assertEquals("不是日期", DateUtil.convertDateFormat("不是日期", "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd"));
	}

	@Test
	public void timeAgoBands() {
		String p = "yyyy-MM-dd HH:mm";
		// Each input is now minus whole units, cut to minutes, so it lands inside one band; for
		// example 90 days gives 3 in the months band and 14 days gives 2 in the weeks band.
		assertEquals("刚刚", DateUtil.formatTimeAgo(ago(0, p)));
		assertEquals("5分钟前", DateUtil.formatTimeAgo(ago(5 * 60, p)));
		assertEquals("3小时前", DateUtil.formatTimeAgo(ago(3 * 3600, p)));
		assertEquals("2天前", DateUtil.formatTimeAgo(ago(2 * 86400, p)));
		assertEquals("2星期前", DateUtil.formatTimeAgo(ago(14 * 86400, p)));
		assertEquals("3月前", DateUtil.formatTimeAgo(ago(90 * 86400, p)));
		// older than a year: the date itself
		assertEquals("2010-01-01 10:00", DateUtil.formatTimeAgo("2010-01-01 10:00"));
		// the server's own format is shown as a date without seconds
		assertEquals("2015/03/08 14:05", DateUtil.formatTimeAgo("2015/03/08 14:05:00"));
	}

	@Test
	public void banHoldsUntilItsEndTime() {
		// One day ahead keeps the ban active, one day behind ends it, and an empty end time counts
		// as no ban.
		assertTrue(DateUtil.isBanActive(ago(-86400, "yyyy/MM/dd HH:mm")));
		assertFalse(DateUtil.isBanActive(ago(86400, "yyyy/MM/dd HH:mm")));
		assertFalse(DateUtil.isBanActive(""));
	}

	@Test
	public void weekdayNameAndAllSame() {
		// 2015/03/08 was a Sunday, so these dates cover the first, second and last day of one
		// week, including its final second.
		assertEquals("星期日", DateUtil.getWeekdayName("2015/03/08 14:05:00"));
		assertEquals("星期一", DateUtil.getWeekdayName("2015/03/09 00:00:00"));
		assertEquals("星期六", DateUtil.getWeekdayName("2015/03/14 23:59:59"));
		// an unparseable date names today
		assertEquals(DateUtil.getWeekdayName(ago(0, "yyyy/MM/dd HH:mm:ss")), DateUtil.getWeekdayName("?"));

		assertTrue(DateUtil.isAllSame(Arrays.asList(3, 3, 3)));
		assertFalse(DateUtil.isAllSame(Arrays.asList(3, 4, 3)));
		// The empty list and null both give false, so the check needs at least one element.
		assertFalse(DateUtil.isAllSame(Collections.emptyList()));
		assertFalse(DateUtil.isAllSame(null));
	}
}
