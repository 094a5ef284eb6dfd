/*
 * Hashes a string with MD5 and returns the digest as lowercase hex.
 */
package com.wellebex.winner.helper;

import java.security.MessageDigest;

public final class Md5Util {
    public static synchronized String md5(String text) {
        String str = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform's default charset, so non-ASCII text can hash differently
            // under another default.
            messageDigest.update(text.getBytes());
            byte[] digest = messageDigest.digest();
            StringBuffer hex = new StringBuffer();
            for (byte b : digest) {
                // Each byte is written as two hex digits, giving the usual 32-character MD5 hex form.
                if ((b & 0xFF) < 0x10) {
                    // For example, byte 0x0a yields "0a" rather than "a".
                    hex.append('0');
                }
                hex.append(Integer.toHexString(b & 0xFF));
            }
            str = hex.toString();
        } catch (Exception e) {
        }
        // A null text or a missing MD5 provider both land in the empty catch, so the method
        // returns null.
        return str;
    }

}
