/*
 * Orders MerchantEntry rows: "#" after all letters, then by letter, then by the pinyin of the
 * name. Both entries need a non-null sort letter.
 */
package com.dorlario.sortlistview;

import java.util.Comparator;

/**
 * 按拼音首字母排序：A-Z 在前，"#" 在最后；同一字母内按名称的拼音排序。
 */
public class PinyinComparator implements Comparator<MerchantEntry> {

	@Override
	public int compare(MerchantEntry o1, MerchantEntry o2) {
		if (o1.getSortLetter().equals("#") && !o2.getSortLetter().equals("#")) {
			return 1;
		} else if (!o1.getSortLetter().equals("#") && o2.getSortLetter().equals("#")) {
			return -1;
		}
		int result = o1.getSortLetter().compareTo(o2.getSortLetter());
		if (result != 0) {
			return result;
		}
		CharacterParser parser = CharacterParser.getInstance();
		// Names are converted on every comparison; a null name becomes "" and sorts first.
		return parser.toPinyin(o1.getName()).compareTo(parser.toPinyin(o2.getName()));
	}
}
