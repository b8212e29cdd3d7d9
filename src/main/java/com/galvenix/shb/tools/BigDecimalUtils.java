/*
 * Decimal arithmetic and formatting on strings, doubles and BigDecimal, all done through
 * BigDecimal to avoid binary floating-point drift. String inputs go through toDecimal. Only
 * formatString(String) catches the NumberFormatException that non-numeric text throws.
 */
package com.galvenix.shb.tools;

import android.text.TextUtils;

import java.math.BigDecimal;

/**
 * 金额计算与格式化。空字符串按 0 计算，结果按四舍五入保留 scale 位小数
 */
public class BigDecimalUtils {

    private static BigDecimal toDecimal(String value) {
        // The value is trimmed before parsing, so " 12.5 " works. Null and empty both give zero.
        return TextUtils.isEmpty(value) ? BigDecimal.ZERO : new BigDecimal(value.trim());
    }

    /*** 保留两位小数，如 100 → "100.00" */
    public static String format2(double value) {
        // valueOf uses the double's shortest decimal text, so 0.125 formats as "0.13".
        return BigDecimal.valueOf(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /*** 保留两位小数；不是数字时原样返回 */
    public static String formatString(String value) {
        try {
            return toDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            // Non-numeric input comes back as is, e.g. "abc" → "abc", while "" gives "0.00".
            return value;
        }
    }

    public static String formatString(BigDecimal value) {
        return (value == null ? BigDecimal.ZERO : value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /*** 标题加数量，如 "全部(12)" */
    public static String formatCount(String title, long count) {
        return title + "(" + count + ")";
    }

    public static double add2(String v1, String v2, int scale) {
        // Rounds once, after adding. For example, "1.005" + "2" at scale 2 gives 3.01.
        return toDecimal(v1).add(toDecimal(v2)).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static double addToDouble(String v1, String v2, int scale) {
        return add2(v1, v2, scale);
    }

    public static BigDecimal multiply2(BigDecimal value, int count) {
        // value must be non-null. For example, 19.99 × 3 → 59.97.
        return value.multiply(new BigDecimal(count)).setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    /*** 如 "3" × "40.00" → "120.00" */
    public static String multiplyToString(String v1, String v2, int scale) {
        return toDecimal(v1).multiply(toDecimal(v2)).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    public static double subtract(double v1, double v2) {
        // For example, 0.3 − 0.1 gives exactly 0.2, not 0.19999999999999998 as plain double
        // subtraction does.
        return BigDecimal.valueOf(v1).subtract(BigDecimal.valueOf(v2)).doubleValue();
    }

    public static double subtract(String v1, String v2) {
        return toDecimal(v1).subtract(toDecimal(v2)).doubleValue();
    }

    public static double subtractScaled(String v1, String v2, int scale) {
        return toDecimal(v1).subtract(toDecimal(v2)).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /*** 如 "100" - "20" → "80" */
    public static String subtractToString(String v1, String v2) {
        // The result keeps the larger input scale, e.g. "1.50" − "0.5" → "1.00".
        return toDecimal(v1).subtract(toDecimal(v2)).toPlainString();
    }

    public static boolean isNumeric(String value) {
        // Accepts an optional minus sign and an optional fraction. "+1", ".5" and "1." all fail.
        return value != null && value.matches("-?\\d+(\\.\\d+)?");
    }
}
