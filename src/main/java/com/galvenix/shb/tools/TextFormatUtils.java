/*
 * Null-safe string defaults and a money formatter.
 */
package com.galvenix.shb.tools;

import android.text.TextUtils;

import java.math.BigDecimal;

public class TextFormatUtils {

    public static String emptyIfNull( String oldStr ) {
        if( TextUtils.isEmpty( oldStr ) ) return "";
        else return oldStr;
    }

    public static String zeroIfEmpty( String oldStr ) {
        if( TextUtils.isEmpty( oldStr ) ) return "0";
        else return oldStr;
    }

    public static String formatMoney( BigDecimal money ) {
        String moneyStr = "";
        // Null, zero and negative amounts all give the empty string; only positive amounts are
        // passed to BigDecimalUtils.format2 as doubles.
        if ( money != null && money.doubleValue() > 0 ) {
            moneyStr = BigDecimalUtils.format2( money.doubleValue() );
        }
        return moneyStr;
    }
}
