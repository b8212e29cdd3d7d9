package com.galvenix.shb.activities.selectcity.helper;

import java.nio.charset.Charset;

/**
 * 汉字转拼音：每个汉字取拼音首字母（GB2312 一级汉字按拼音排列，按区位码所在的区间取字母），
 * 其他字符原样保留，结果小写；二级汉字取不到首字母，保留原字
 */
public class PinyinUtils {
    private static final int[] BOUNDS = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212, 3472, 3635,
            3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    private static final String LETTERS = "abcdefghjklmnopqrstwxyz";

    public static String getSpelling(String text) {
        StringBuilder sb = new StringBuilder();
        if (text == null) return "";
        Charset gb = Charset.forName("GBK");
        for (char c : text.toCharArray()) {
            byte[] b = String.valueOf(c).getBytes(gb);
            int code = b.length == 2 ? ((b[0] & 0xff) - 160) * 100 + (b[1] & 0xff) - 160 : 0;
            if (code < BOUNDS[0] || code >= BOUNDS[BOUNDS.length - 1]) {
                sb.append(Character.toLowerCase(c));
                continue;
            }
            int i = 0;
            while (code >= BOUNDS[i + 1]) i++;
            sb.append(LETTERS.charAt(i));
        }
        return sb.toString();
    }
}
