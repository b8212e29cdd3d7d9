/*
 * Static helpers that turn raw values into display text: a masked id number, a bank card number
 * split into groups of four, and prices as SpannableStrings with smaller or colored parts.
 */
package com.galvenix.shb.tools;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import java.math.BigDecimal;

public class StringFormatUtils {

    /**
     * Keeps the last four characters and replaces the four before them with " **** ". For example,
     * "ABCDEFGHIJKL" becomes "ABCD **** IJKL". Input of eight or fewer characters is returned
     * unmasked.
     */
    public static String maskIdNumber(String idNumber) {
        if (TextUtils.isEmpty(idNumber)) return "";
        if (idNumber.length() <= 8) {
            return idNumber;
        }
        String last4 = idNumber.substring(idNumber.length() - 4, idNumber.length());
        return idNumber.substring(0, idNumber.length() - 8) + " **** " + last4;
    }

    /**
     * 银行卡格式化显示
     */
    public static String formatBankCard(String code) {
        if (AppUtils.isBlank(code))
            return "";

        // Spaces already present are removed first, so input that is already formatted comes out
        // the same.
        String newCode = code.replaceAll(" ", "");

        StringBuffer bankCardBuffer = new StringBuffer();
        for (int i = 0; i < newCode.length(); i++) {
            bankCardBuffer.append(newCode.charAt(i));
            // Adds a space after every fourth character, so "1234567890" becomes "1234 5678 90".
            if ((i + 1) % 4 == 0 && (i != 0)) {
                bankCardBuffer.append(" ");
            }
        }

        // trim drops the trailing space added when the length is a multiple of four.
        return bankCardBuffer.toString().trim();
    }

    public static SpannableString formatPriceWithColor(BigDecimal decimal, Integer color) {
        String s = "";
        if (decimal == null) {
            s = BigDecimalUtils.format2(0.0);
        } else {
            s = BigDecimalUtils.format2(decimal.doubleValue());
        }
        SpannableString spannableString = new SpannableString("¥" + s);
        // Shrinks the final two characters and the ¥ sign to 80%. With a two-decimal string such
        // as "¥12.50", those are "50" and "¥".
        spannableString.setSpan(new RelativeSizeSpan(0.8f), spannableString.length() - 2, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new RelativeSizeSpan(0.8f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (color != null) {
            // The color covers the final three characters plus the ¥ sign, so for "¥12.50" it
            // colors ".50" and "¥".
            spannableString.setSpan(new ForegroundColorSpan(color), spannableString.length() - 3, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(color), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    public static SpannableString formatPriceSmall(BigDecimal price) {
        if (price == null) {
            price = new BigDecimal("0.00");
        }
        // Null is treated as zero. Rounding to scale 2 guarantees the string ends in two decimals,
        // for example 3.456 becomes "3.46".
        price = price.setScale(2, BigDecimal.ROUND_HALF_UP);
        SpannableString spannableString = new SpannableString(price.toString());
        // Shrinks the two decimals and the first character to half size. There is no currency sign
        // here, so the first character is the leading digit or a minus sign.
        spannableString.setSpan(new RelativeSizeSpan(0.5f), spannableString.length() - 2, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new RelativeSizeSpan(0.5f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }


}
