/*
 * Static helpers, mostly for dates built on SimpleDateFormat, plus an MD5 hex digest, a parameter
 * signature, an all-equal list check and an SDK level reader. Each method builds its own formatter
 * on every call, so no formatter state is shared between callers or threads. Most methods catch
 * failures, print the stack trace and return a default or the input string instead of throwing.
 * signParams relies on md5, and formatTimeAgo relies on convertDateFormat.
 */
package com.SelnoRel.util;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 
 * @ClassName: DateUtil
 * @Description: 日期工具类
 * 
 */
public class DateUtil {

	/**
	 * 取SDK版本号
	 * 
	 * @return
	 */
	public static int getSdkVersion() {
		// Stays 0 when the SDK string cannot be read or parsed, so 0 means the level is unknown.
		int sdkVersion = 0;
		try {
			sdkVersion = Integer.valueOf(android.os.Build.VERSION.SDK);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sdkVersion;
	}

	/**
	 * 计算两个日期之间相差的天数
	 * 
	 * @param smdate
	 *            较小的时间
	 * @param bdate
	 *            较大的时间
	 * @return 相差天数
	 * 
	 */
	public static long daysBetween(String smdate, String bdate) {
		// Stays 0 when either string fails to parse, so a parse failure cannot be told apart from
		// two equal dates.
		long dataBetween = 0;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date sdate = sdf.parse(smdate);
			Date edate = sdf.parse(bdate);
			// The first date minus the second, so the result is negative when smdate is the
			// earlier date; integer division truncates toward zero, so a 36-hour gap gives 1.
			dataBetween = sdate.getTime() - edate.getTime();
			dataBetween = dataBetween / 1000 / 60 / 60 / 24;
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return dataBetween;
	}

	/**
	 * md5加密机制
	 * 
	 * @param s
	 * @return
	 */
	public static String md5(String s) {
		String ret = s;
		try {
			java.security.MessageDigest md = java.security.MessageDigest
					.getInstance("MD5");
			byte[] bytes = md.digest(s.getBytes("utf-8"));
			StringBuffer sb = new StringBuffer("");
			for (int i = 0; i < bytes.length; i++) {
				// Java bytes are signed, so -128..-1 are shifted to 128..255, and values below 16
				// get a leading zero; each byte then gives exactly two hex digits, 32 characters
				// in all.
				int val = bytes[i];
				if (val < 0) { // int类型的val，如果是正数，就不用变，负数需要和256相加
					val += 256;
				}
				if (val < 16) {
					sb.append("0");
				}
				sb.append(Integer.toHexString(val));
			}
			ret = sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * 转换日期格式
	 * 
	 * @return
	 */
	public static String convertDateFormat(String dateString,
			String pattern_from, String pattern_to) {
		String ret = dateString;
		try {
			SimpleDateFormat format1 = new SimpleDateFormat(pattern_from);
			SimpleDateFormat format2 = new SimpleDateFormat(pattern_to);
			Date temp = format1.parse(dateString);
			ret = format2.format(temp);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * 参数校验签名
	 * 
	 * @param params
	 * @return
	 */
	public static String signParams(Map params) {
		// Keys are sorted by natural order, so they must be comparable with each other, and every
		// value must be a String or the cast throws. Only the values are joined, in key order,
		// before a fixed suffix is added and the result hashed: {b:"2", a:"1"} hashes "12" plus
		// the suffix.
		Object[] key_arr = params.keySet().toArray();
		// 排序
		Arrays.sort(key_arr);
		StringBuffer sb = new StringBuffer();
		System.out.println("排序后:");
		for (Object key : key_arr) {
			System.out.println(key + "-------->" + (String) params.get(key));
			sb.append((String) params.get(key));
		}
		System.out.println("hash--->"
				+ DateUtil.md5(sb.toString() + "securitycode"));
		return DateUtil.md5(sb.toString() + "securitycode");
	}

	/**
	 * 判断list里的元素是否都相同
	 * 
	 * @return
	 */
	public static boolean isAllSame(List list) {
		// A null or empty list gives false, because an empty set has size 0; [x, x, x] collapses
		// to one element and gives true.
		boolean ret = false;
		if (list != null) {
			Set set = new HashSet(list);
			if (1 == set.size()) {
				ret = true;
			}
		}
		return ret;
	}

	/**
	 * 格式化为刚刚，几分钟前 几小时前 几天前 几星期前 几月前 否则显示具体时间
	 * 
	 * @param dateStr
	 * @return
	 */
	public static String formatTimeAgo(String dateStr) {
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm");
			Date date = sdf.parse(dateStr);
			Date date2 = new Date();
			long longTime = (date2.getTime() - date.getTime()) / 1000;
			// The elapsed seconds fall into buckets of minutes, hours, days, weeks, then 30-day
			// months up to 360 days. For example, 7200 seconds gives "2小时前" and 10 days gives
			// "1星期前". A future time has negative seconds and lands in the first branch.
			if (longTime < 60) {
				dateStr = "刚刚";
			} else if (longTime < 3600) {
				dateStr = longTime / 60 + "分钟前";
			} else if (longTime < 24 * 3600) {
				dateStr = (int) longTime / 3600 + "小时前";
			} else if (longTime < 7 * 24 * 3600) {
				dateStr = (int) longTime / (24 * 3600) + "天前";
			} else if (longTime < 30 * 24 * 3600) {
				dateStr = (int) longTime / (7 * 24 * 3600) + "星期前";
			} else if (longTime < 12 * 30 * 24 * 3600) {
				dateStr = (int) longTime / (30 * 24 * 3600) + "月前";
			} else {
				// Times at least 360 days old are reformatted by convertDateFormat instead of
				// being shown as a relative age.
				dateStr = DateUtil.convertDateFormat(dateStr,
						"yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd HH:mm");
			}
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("simpleDateFormat error");
			dateStr = DateUtil.convertDateFormat(dateStr, "yyyy/MM/dd HH:mm:ss",
					"yyyy/MM/dd HH:mm");
		}
		return dateStr;
	}
	
	/**
	 * 判断封禁时间是否未到
	 * @return true-未过期  false-已过期或解析失败
	 */
	public static boolean isBanActive(String date){
		boolean ret = false;
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
			SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm");
			Date expiredDate = sdf.parse(date);
			Date curDate = new Date();
			long tPeriod = (curDate.getTime() - expiredDate.getTime()) / 1000;
			// A positive difference means the expiry is past. Zero or negative, down to the same
			// second, counts as an active ban, and a parse failure leaves the result false.
			if(tPeriod>0){
				//已过期
				System.out.println("当前时间"+curDate+"封禁时间"+expiredDate+"时间差"+tPeriod);
			}else{
				//未过期
				System.out.println("当前时间"+curDate+"封禁时间"+expiredDate+"时间差"+tPeriod);
				ret = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("simpleDateFormat error");
		}
		return ret;
	}
	/**
	 * 取日期对应的星期名称，解析失败时按当前日期计算
	 * @param dateTime
	 */
	public static String getWeekdayName(String dateTime){
		String ret = "星期";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		Date date = null;
		// Starts at the current time and is reset only when parsing succeeds, so bad input gives
		// today's weekday.
		Calendar calendar = Calendar.getInstance();
		try{
			date = sdf.parse(dateTime);
			calendar.setTime(date);
		}catch(Exception e){
			e.printStackTrace();
		}
		switch (calendar.get(Calendar.DAY_OF_WEEK)) {
		case Calendar.SUNDAY:
			ret += "日";
			break;
		case Calendar.MONDAY:
			ret += "一";
			break;
		case Calendar.TUESDAY:
			ret += "二";
			break;
		case Calendar.WEDNESDAY:
			ret += "三";
			break;
		case Calendar.THURSDAY:
			ret += "四";
			break;
		case Calendar.FRIDAY:
			ret += "五";
			break;
		case Calendar.SATURDAY:
			ret += "六";
			break;
		}
		return ret;
	}
	
	/**   
	 * parse Date by 'yyyy/MM/dd HH:mm:ss' pattern
	 *    
	 * @param dateTime    
	 *            DateTime
	 * @return Date
	 */
	public static Date parseDateTime(final String dateTime) {
		final SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		// The ParsePosition overload returns null on failure instead of throwing ParseException,
		// so callers must check for null.
		ParsePosition pos = new ParsePosition(0);
		return formatter.parse(dateTime, pos);
	}
}
