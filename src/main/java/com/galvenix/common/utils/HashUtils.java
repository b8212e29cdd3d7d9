package com.galvenix.common.utils;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 字符串的 MD5 摘要（32 位十六进制）
 */
public class HashUtils {

    public static String hash(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(String.valueOf(s).getBytes(Charset.forName("UTF-8")));
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            return String.valueOf(s);
        }
    }
}
