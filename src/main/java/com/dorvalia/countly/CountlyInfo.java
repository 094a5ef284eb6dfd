/*
 * Shared static fields with device and app details; only osName has a preset value, the rest stay
 * null or false until assigned.
 */
package com.dorvalia.countly;

/**
 * 统计SDK的公共信息，由CountlyManager.init设置，各事件记录时读取
 *
 */
final class CountlyInfo {
	/**设备ID*/
	static String deviceId;
	/**系统为该App所分配的key*/
	static String appKey;
	/**包名*/
	static String packageName;
	/**屏幕分辨率，如 480x800*/
	static String resolution;
	/**App名称*/
	static String appName;
	/**App版本*/
	static String appVersion;
	/**SIM运营商*/
	static String operator;
	/**调试开关*/
	static boolean debug;
	/**操作系统名称*/
	static String osName = "Android";

	private CountlyInfo() {
	}
}
