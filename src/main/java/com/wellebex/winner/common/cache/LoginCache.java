/*
 * Static fields, one copy per process, read and written directly.
 */
package com.wellebex.winner.common.cache;

/**
 * 用户账号登录的缓存：最近登录的账号与是否已登录。
 */
public final class LoginCache {

	public static String account;

	public static boolean loggedIn = false;

	private LoginCache() {
	}
}
