package com.wellebex.winner.helper;

import android.content.Context;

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
			throw new IllegalStateException(e);
		}
	}

	/** 解密数据库中以 StringCipher 加密的值 */
	public static String decrypt(String input) {
		return StringCipher.decrypt(input);
	}
}
