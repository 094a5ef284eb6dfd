/*
 * Makes a fresh CrcCipher from the given key on every call and either encrypts or decrypts with
 * it.
 */
package com.net.connection;

import com.app.crypto.CrcCipher;

/**
 * 请求与响应数据的加解密（CrcCipher），密钥由调用者给出
 */
public final class Crypto {

	public final byte[] crypt(byte[] data, String key, boolean encrypt) {
		CrcCipher cipher = new CrcCipher(key);
		return encrypt ? cipher.encrypt(data) : cipher.decrypt(data);
	}
}
