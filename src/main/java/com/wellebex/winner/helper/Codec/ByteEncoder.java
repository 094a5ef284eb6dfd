/*
 * NO_WRAP keeps the encoded text on a single line, with no line breaks inserted.
 */
package com.wellebex.winner.helper.Codec;

import android.util.Base64;

/**
 * 字节数组编码为 Base64 文本（加密后的手机号在报文中以文本传送）
 */
public class ByteEncoder {

    public String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
