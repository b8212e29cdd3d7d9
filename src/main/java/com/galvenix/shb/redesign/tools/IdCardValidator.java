/*
 * Validates an ID number once, in the constructor, and keeps the last failure recorded as a code
 * and message for the getters. Checks run in order: format, then birth date, then check character.
 * A format failure returns at once. The check character is only tested when the date passed.
 */
package com.galvenix.shb.redesign.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 身份证号校验：15 位或 18 位，出生日期有效，18 位时校验末位。errorCode 0 为通过
 */
public class IdCardValidator {
    private static final int[] WEIGHT = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK = "10X98765432";
    private int errorCode;
    private String errorMessage = "";

    public IdCardValidator(String idNumber) {
        // Trimming and upper-casing let surrounding spaces and a lowercase x pass. Null is treated
        // as empty and fails the format check.
        String id = idNumber == null ? "" : idNumber.trim().toUpperCase();
        if (!id.matches("\\d{15}|\\d{17}[\\dX]")) {
            fail(1, "身份证号码应为15位或18位");
            return;
        }
        // A 15-digit number has a two-digit year, so "19" is prefixed. For example, characters 6
        // to 11 "900101" become "19900101".
        String birth = id.length() == 15 ? "19" + id.substring(6, 12) : id.substring(6, 14);
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
        // Non-lenient parsing rejects dates such as 19990230 instead of rolling them into March.
        f.setLenient(false);
        try {
            if (f.parse(birth).after(new Date())) fail(2, "身份证号码出生日期无效");
        } catch (ParseException e) {
            fail(2, "身份证号码出生日期无效");
        }
        if (errorCode == 0 && id.length() == 18) {
            int sum = 0;
            // Each of the first 17 digits is multiplied by its weight and the products are summed.
            // sum % 11 picks the expected last character from CHECK: for example, remainder 0
            // expects '1' and remainder 2 expects 'X'.
            for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * WEIGHT[i];
            if (CHECK.charAt(sum % 11) != id.charAt(17)) fail(3, "身份证号码校验位错误");
        }
    }

    private void fail(int code, String message) {
        errorCode = code;
        errorMessage = message;
    }

    public int getErrorCode() { return errorCode; }

    public String getErrorMessage() { return errorMessage; }
}
