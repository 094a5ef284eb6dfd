/*
 * Static one-line wrappers: raw resources come through the caller's Context, AES work goes to
 * AesCipher, decryption to StringCipher, and Base64 to android.util.Base64 with NO_WRAP.
 */
package com.wellebex.winner.helper;

import android.content.Context;
import android.util.Base64;

import java.io.InputStream;

/**
 * 读取 res/raw 配置文件，以及配置值的加解密。
 */
public final class ResourceUtils {

	private ResourceUtils() {
	}

	/** 打开 res/raw 下的资源文件 */
	public static InputStream openRawResource(Context context, int resId) {
		return context.getResources().openRawResource(resId);
	}

	/** 以 key（16 字节）做 AES 加密 */
	public static String encrypt(String input, String key) {
		try {
			return new AesCipher(key).encrypt(input);
		} catch (Exception e) {
			// Checked cipher exceptions come back unchecked, so callers need no try block.
			throw new IllegalStateException(e);
		}
	}

	/** 解密数据库中以 StringCipher 加密的值 */
	public static String decrypt(String input) {
		return StringCipher.decrypt(input);
	}

	/** Base64 编码（本地保存的配置文件、崩溃日志、升级包文件名后缀） */
	public static byte[] encode(byte[] input) {
		return Base64.encode(input, Base64.NO_WRAP);
	}

	public static String encode(String input) {
		return new String(encode(input.getBytes()));
	}
}
