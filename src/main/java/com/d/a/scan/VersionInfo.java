/*
 * Holds an integer version number and renders it as dotted text.
 */
package com.d.a.scan;

import android.annotation.SuppressLint;

/**
 * 版本信息实体类
 */
public final class VersionInfo {
	/**
	 * 版本号
	 */
	public int version;

	/**
	 * 功能 : 格式化version
	 */
	public final String format() {
		return VersionInfo.formatVersion(this.version);
	}

	@SuppressLint("DefaultLocale")
	static String formatVersion(int version) {
		// The int splits into hundred-thousands, hundreds within a thousand, and the last two
		// digits. For example, 1234567 gives 12.345.67 and 100105 gives 1.001.05, zero-padded to
		// three and two places.
		return String.format("%d.%03d.%02d", version / 100000, version / 100 % 1000,
				version % 100);
	}
}
