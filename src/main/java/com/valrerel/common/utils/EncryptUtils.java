/*
 * Hashes the UTF-8 bytes of a text with MD5 and returns 32 lowercase hex characters.
 */
package com.valrerel.common.utils;

import java.security.MessageDigest;

// MD5 of a text, as lowercase hex.
public final class EncryptUtils {
    private EncryptUtils() {
    }

    public static String encrypt(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            // Masking keeps negative bytes from sign extension, so -1 prints as ff.
            for (byte b : digest) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
