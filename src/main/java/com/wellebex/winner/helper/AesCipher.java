/*
 * Turns a text key into an AES key and encrypts strings with it, returning Base64 text. The
 * constructor prepares both ciphers once, and every encrypt call reuses the same encrypt cipher,
 * so one instance should not be used from several threads at once.
 */
package com.wellebex.winner.helper;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesCipher {
	private Cipher encryptCipher = null;
	private Cipher decryptCipher = null;

	public AesCipher(final String key) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {
		// The UTF-8 bytes of the key are the AES key itself, so the key must encode to 16, 24 or
		// 32 bytes or init throws InvalidKeyException.
		final byte[] keyData = key.getBytes("UTF-8");
		final SecretKeySpec ks = new SecretKeySpec(keyData, "AES");

		encryptCipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		decryptCipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		final IvParameterSpec ivSpec = new IvParameterSpec(keyData);
		encryptCipher.init(Cipher.ENCRYPT_MODE, ks);
		decryptCipher.init(Cipher.DECRYPT_MODE, ks);
	}

	public final String encrypt(String input) throws UnsupportedEncodingException, BadPaddingException, IllegalBlockSizeException {
		final byte[] inputByteArray = encryptCipher.doFinal(input.getBytes("UTF-8"));
		return Base64.encodeToString(inputByteArray, 0).replaceAll("\r\n", "");
	}
}
