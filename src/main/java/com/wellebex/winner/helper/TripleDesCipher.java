/*
 * Performs 3DES (DESede) encryption and decryption of byte arrays with one key, loaded once in the
 * static initializer from the raw resource security through AppContext's context. AppContext must
 * therefore hold a context before this class is first touched. Each call creates a fresh Cipher
 * with the provider's default mode and padding for DESede. Every failure becomes a null return.
 */
package com.wellebex.winner.helper;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.common.R;

import java.io.IOException;
import java.io.InputStream;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * 3DES加解密算法助手类
 *
 */
public final class TripleDesCipher {
    /**
     * 静态成员，3DES加密的钥匙，来源于res/raw/security文件
     */
    private static SecretKey key;

    static {
        InputStream security = null;

        try {
            security = AppContext.getInstance().getContext().getResources().openRawResource(R.raw.security);
            // The buffer is sized from available() and filled by a single read, and those bytes
            // are used directly as the DESede key material.
            byte[] bytes = new byte[security.available()];
            security.read(bytes);
            key = new SecretKeySpec(bytes, "DESede");
        } catch (IOException e) {
        } finally {
            if (null != security) {
                try {
                    security.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * 加密函数
     *
     * @param buffer 待加密的字节数组
     * @return 如果加密成功，返回加密后的字节数组；否则，返回null
     *
     */
    public static byte[] encrypt(byte[] buffer) {
        try {
            Cipher cipher = Cipher.getInstance("DESede");
            cipher.init(Cipher.ENCRYPT_MODE, TripleDesCipher.key);

            return cipher.doFinal(buffer);
        } catch (NoSuchAlgorithmException e) {
        } catch (NoSuchPaddingException e) {
        } catch (Exception e) {
        }

        // Reached after any exception from lookup, init or doFinal, so callers must be ready for
        // null.
        return null;
    }

    /**
     * 解密函数
     *
     * @param buffer 待解密的字节数组
     * @return 如果解密成功，返回解密后的字节数组；否则，返回null
     *
     */
    public static byte[] decrypt(byte[] buffer) {
        try {
            Cipher cipher = Cipher.getInstance("DESede");
            cipher.init(Cipher.DECRYPT_MODE, TripleDesCipher.key);

            return cipher.doFinal(buffer);
        } catch (NoSuchAlgorithmException e) {
        } catch (NoSuchPaddingException e) {
        } catch (Exception e) {
        }

        // Same null fallback as encrypt, which includes input that does not decrypt under this
        // key.
        return null;
    }
}
