/*
 * Wraps pinyin4j with one shared output format: lower case, no tone marks, and ü written as v.
 * getInstance creates the single instance lazily under a lock, so concurrent first calls still
 * build only one. toPinyin converts text one char at a time and takes the first reading of a
 * character that has several.
 */
package com.dorlario.sortlistview;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音。Each Chinese character becomes its first reading in lower case without tone
 * ("招商银行" gives "zhaoshangyinhang"); any other character is kept as it is.
 */
public class CharacterParser {

	private static CharacterParser instance;

	private HanyuPinyinOutputFormat format;

	private CharacterParser() {
		format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		format.setVCharType(HanyuPinyinVCharType.WITH_V);
	}

	public static synchronized CharacterParser getInstance() {
		if (instance == null) {
			instance = new CharacterParser();
		}
		return instance;
	}

	/**
	 * A null text gives "".
	 */
	public String toPinyin(String text) {
		StringBuffer buffer = new StringBuffer();
		if (text == null) {
			return "";
		}
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			String[] readings = null;
			try {
				// pinyin4j returns null for a char that is not a Chinese character, which sends it
				// to the else branch unchanged.
				readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
			} catch (BadHanyuPinyinOutputFormatCombination e) {
				// A format error is only printed; readings stays null and the raw character is
				// appended instead.
				e.printStackTrace();
			}
			if (readings != null && readings.length > 0) {
				buffer.append(readings[0]);
			} else {
				buffer.append(c);
			}
		}
		return buffer.toString();
	}

	public String getSpelling(String text) {
		// Same result as toPinyin, including "" for null.
		return toPinyin(text);
	}
}
