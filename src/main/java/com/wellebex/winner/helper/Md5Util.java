package com.wellebex.winner.helper;

import java.security.MessageDigest;

public final class Md5Util {
    /**
     * Returns null on any failure, including a null text.
     */
    public static synchronized String md5(String text) {
        String str = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(text.getBytes());
            byte[] digest = messageDigest.digest();
            StringBuffer hex = new StringBuffer();
            for (byte b : digest) {
                // Bytes below 0x10 yield one hex digit, not two, so the result can be shorter than
                // 32 characters and differ from the usual MD5 hex form.
                hex.append(Integer.toHexString(b & 0xFF));
            }
            str = hex.toString();
        } catch (Exception e) {
        }
        return str;
    }

}
