/*
 * Compares app labels one character at a time, turning differing CJK ideographs into toneless
 * lowercase pinyin so that Chinese labels order by pronunciation. Labels are loaded through the
 * PackageManager passed to setPackageManager, which must be set before sorting. When every shared
 * position matches, the shorter label comes first.
 */
package com.elrolix.sort;

import android.content.pm.PackageManager;

import com.elrolix.model.AppItem;

import java.util.Comparator;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinComparator implements Comparator {

	private PackageManager packageManager;

	/**
	 * For an ideograph in U+4E00 to U+9FA5 it returns the first reading pinyin4j lists; any other
	 * character is returned unchanged as a one-character string.
	 */
	private String toPinyin(char ech) {
		String result = "";
		if (String.valueOf(ech) == null
				|| String.valueOf(ech).length() == 0)
			return result;
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		// WITH_V writes the ü vowel as v, so it sorts as the letter v.
		format.setVCharType(HanyuPinyinVCharType.WITH_V);
		try {
			if (Character.toString(ech).matches("[\\u4e00-\\u9fa5]+")) {
				String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(ech,
						format);
				if (pinyins != null && pinyins.length > 0) {
					result += pinyins[0];
				}
			} else {
				result += Character.toString(ech);
			}
		} catch (BadHanyuPinyinOutputFormatCombination e) {
			e.printStackTrace();
		}
		return result;
	}

	public void setPackageManager(PackageManager packageManager) {
		this.packageManager = packageManager;
	}

	@Override
	public int compare(Object o1, Object o2) {
		String s1 = ((AppItem) o1).getResolveInfo().activityInfo.loadLabel(
				packageManager).toString();
		String s2 = ((AppItem) o2).getResolveInfo().activityInfo.loadLabel(
				packageManager).toString();
		for (int i = 0; i < s1.length() && i < s2.length(); i += 1) {
			char c1 = s1.charAt(i);
			char c2 = s2.charAt(i);
			if (Character.isSupplementaryCodePoint(c1)
					|| Character.isSupplementaryCodePoint(c2)) {
				i++;
			}
			if (c1 != c2) {
				if (Character.isSupplementaryCodePoint(c1)
						|| Character.isSupplementaryCodePoint(c2)) {
					return c1 - c2;
				}
				// Only the first differing position is converted to pinyin, which keeps each
				// comparison to at most two lookups.
				String pin1 = toPinyin(c1);
				String pin2 = toPinyin(c2);
				if (pin1 == null || pin2 == null) {
					return c1 - c2;
				}
				// When the readings are equal, for example two different characters that both read
				// "shi", the loop moves on to the next position.
				if (!pin1.equals(pin2)) {
					return pin1.compareTo(pin2);
				}

			}
		}
		// For example, "abc" against "ab" gives 1, so the shorter label sorts first.
		return s1.length() - s2.length();

	}

}
