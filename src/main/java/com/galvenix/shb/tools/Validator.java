/*
 * Static format checks for phone numbers, usernames and XML characters, each depending only on its
 * argument.
 */
package com.galvenix.shb.tools;

import java.util.regex.Pattern;

public class Validator {

    public static boolean isPhoneNumber( String phoneNumber ) {
        // Pattern.matches must match the whole string: an optional + with digits, then an 11-digit
        // number that starts with 1 followed by a digit from 3 to 9.
        return Pattern.matches( "(\\+\\d+)?1[3456789]\\d{9}$", phoneNumber );
    }

    public static boolean isValidUsername( String username ) {
        // Accepts 6 to 20 ASCII letters, digits or underscores, and nothing else.
        return Pattern.matches( "[0-9a-zA-Z_]{6,20}", username );
    }

    public static boolean isInvalidXmlChar( char ch ) {
        return !( ch == 0x9 ||
                ch == 0xA ||
                ch == 0xD ||
                ( ch >= 0x20 && ch <= 0xD7FF && ch != 0x263A ) ||
                ( ch >= 0xE000 && ch <= 0xFFFD ) ||
                ( ch >= 0x10000 && ch <= 0x10FFFF ) );
    }
}
