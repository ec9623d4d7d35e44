/*
 * Turns a string into lowercase pinyin without tone marks, and returns "#" when nothing comes out.
 */
package com.SelnoRel.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinUtil {
	/**
	 * 取汉字的拼音
	 * 
	 * @param chinese
	 * @return
	 */
	public static String toPinyin(String chinese) {
		String pinyinStr = "";
		char[] newChar = chinese.trim().toLowerCase().toCharArray(); // 转化为小写
		HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
		defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		defaultFormat.setVCharType(HanyuPinyinVCharType.WITH_V);
		try {
			for (int i = 0; i < newChar.length; i++) {
				// Only characters from U+4E00 to U+9FA5 are converted, and only the first reading
				// is used for a character with several; ü is written as v. Any other character is
				// kept in lowercase, so "李A" becomes "lia".
				if (Character.toString(newChar[i]).matches("[\\u4E00-\\u9FA5]+")) {
					String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(
							newChar[i], defaultFormat);
					if (pinyin != null) {
						pinyinStr += pinyin[0];
					}
				} else {
					pinyinStr += Character.toString(newChar[i]);
				}
			}
		} catch (BadHanyuPinyinOutputFormatCombination e) {
			e.printStackTrace();
		}
		// An empty or whitespace-only input ends up here and returns "#"; a null input throws
		// earlier, at trim.
		if (pinyinStr == null || pinyinStr.equals("null") || "".equals(pinyinStr)) {
			pinyinStr = "#";
		}
		return pinyinStr;
	}
}
