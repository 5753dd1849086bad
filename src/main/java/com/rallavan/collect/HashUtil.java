/*
 * Computes the SHA-256 of a string's UTF-8 bytes as lowercase hex, returning null if any step
 * throws.
 */
package com.rallavan.collect;

import java.security.MessageDigest;

final class HashUtil {
    public static String sha256Hex(String msg) {
        String result = null;
        try {
            byte[] input = MessageDigest.getInstance("SHA-256").digest(msg.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b: input) {
                // The & binds first, so the value is between 0x100 and 0x1FF; dropping the leading
                // 1 gives two digits, e.g. 0x0A becomes "10a" and then "0a".
                hex.append(Integer.toHexString(0x100 | b & 0xFF).substring(1, 3));
            }
            result = hex.toString();
        } catch (Exception e) {
        }
        return result;
    }
}
