/*
 * Converts text character by character through pinyin4j. The class has one static method and no
 * state, and it builds a fresh output format on every call.
 */
package com.galvenix.shb.activities.selectcity.helper;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音：每个汉字取全拼（pinyin4j，多音字取第一个读音，不带声调，ü 写作 v），
 * 其他字符原样保留，结果小写；例如 广州市 得 guangzhoushi
 */
public class PinyinUtils {

    public static String getSpelling(String text) {
        StringBuilder sb = new StringBuilder();
        // Null input returns an empty string rather than throwing.
        if (text == null) return "";
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        for (char c : text.toCharArray()) {
            String[] spellings = null;
            try {
                // pinyin4j returns null for characters that are not Chinese, such as digits or
                // Latin letters; these fall through to the lower-casing branch below.
                spellings = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // If this is thrown, spellings stays null and the character is kept as itself.
                e.printStackTrace();
            }
            // Only the first reading is appended. A non-Chinese character is kept but lower-cased,
            // so "A1" gives "a1".
            sb.append(spellings != null && spellings.length > 0 ? spellings[0] : String.valueOf(Character.toLowerCase(c)));
        }
        return sb.toString();
    }
}
