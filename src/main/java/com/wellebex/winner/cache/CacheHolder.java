/*
 * Creates and holds one CacheManager. initCache must run before the other methods, which otherwise
 * reach a null manager. getSettings, getDataCache and getCacheManager all return that same
 * instance.
 */
package com.wellebex.winner.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 缓存加载器， 负责应用数据初始化。
 */
public final class CacheHolder {

	private SharedPreferences prefs;

	private Context context;

	private CacheManager manager;

	public CacheHolder(Context context) {
		this.context = context;
		prefs = context.getSharedPreferences("pref_winner_data", Context.MODE_PRIVATE);
	}

	public void initCache() {
		// Each call replaces the manager and drops any in-memory values that were not flushed.
		manager = new CacheManager(context);
		manager.init();
	}
	
	public void startCloudInit() {
		manager.requestServerInit();
	}

	public void flushCache() {
		manager.flush();
	}

	public CacheManager getCache() {
		return manager;
	}

	public CacheManager getSettings() {
		return getCache();
	}

	public CacheManager getDataCache() {
		return getCache();
	}

	public CacheManager getCacheManager() {
		return getCache();
	}

}
