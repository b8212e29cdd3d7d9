/*
 * Tests for null or blank: trim strips whitespace, so "  " counts as empty.
 */
package com.galvenix.shb.tools;

/**
 * 字符串工具
 */
public class StringUtil {
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
