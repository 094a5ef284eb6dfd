/*
 * Turns strings into an encoded, encrypted text form and back. encrypt runs the string's
 * default-charset bytes through TripleDesCipher and then ByteEncoder. decrypt reverses this with
 * ByteDecoder followed by TripleDesCipher.
 */
package com.wellebex.winner.helper;

import com.wellebex.winner.helper.Codec.AbstractByteDecoder;
import com.wellebex.winner.helper.Codec.ByteDecoder;
import com.wellebex.winner.helper.Codec.ByteEncoder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 字符串加解密算法辅助类
 *
 */
public final class StringCipher {
    /**
     * 单例实例
     */
    public static StringCipher instance = new StringCipher();

    /**
     * 对字符串进行加密操作
     *
     * @param name 待加密的字符串
     * @return 返回加密后的字符串
     *
     */
    public static String encrypt(String name) {
        ByteEncoder encoder = new ByteEncoder();

        return encoder.encode(TripleDesCipher.encrypt(name.getBytes()));
    }

    /**
     * 对字符串进行解密操作
     *
     * @param name 待解密的字符串
     * @return 返回解密后的字符串
     *
     */
    public static String decrypt(String name) {
        try {
            AbstractByteDecoder decoder = new ByteDecoder();
            byte[] buffer = new byte[name.length()];
            // This getBytes form keeps only the low eight bits of each char, one byte per char, so
            // buffer is exactly name.length() bytes.
            name.getBytes(0, name.length(), buffer, 0);
            ByteArrayInputStream bais = new ByteArrayInputStream(buffer);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            decoder.decode(bais, baos);

            // The decrypted bytes become a String in the platform default charset, matching the
            // getBytes call in encrypt.
            return new String(TripleDesCipher.decrypt(baos.toByteArray()));
        } catch (IOException e) {
            // A decoding IOException returns the input unchanged, so the caller gets the original
            // text back rather than an exception.
            return name;
        }
    }
}
