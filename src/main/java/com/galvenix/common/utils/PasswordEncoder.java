package com.galvenix.common.utils;

import java.security.MessageDigest;

/**
 * Encodes passwords, request signatures and list keys (ContinuePaySalaryFragment) as the lower-case hex MD5 of their UTF-8 bytes.
 */
public class PasswordEncoder {

    public static String encode(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
