/*
 * Process-wide singleton, built eagerly in the static initializer, holding three stores: a
 * DataDictionary of option lists, an unordered MemberCache and an insertion-ordered MemberCache.
 * Each getter returns the live shared instance, so changes made through it are seen by every
 * caller.
 */
package com.jalvirex.adf.core.cache;

/**
 * 数据缓存类
 */
public final class DataCache {
	private static DataCache dataCache = null;

	private DataDictionary dataDictionary = null; // 数据字典
	private MemberCache cache = null; // 其它存储集
	private MemberCache orderlyCache = null; // 有序Map集合

	// 设置为静态非空
	static {
		dataCache = new DataCache();
	}

	private DataCache() {
		this.dataDictionary = new DataDictionary();
		this.cache = new MemberCache();
		this.orderlyCache = new MemberCache(
				com.jalvirex.adf.core.cache.MemberCache.CACHE_ORDERLY);
	}

	/**
	 * 获取缓存实例
	 * 
	 * @return
	 */
	public static DataCache getInstance() {
		return dataCache;
	}

	/**
	 * 获取数据字典
	 * 
	 * @return
	 */
	public final DataDictionary getDataDictionary() {
		return this.dataDictionary;
	}

	/**
	 * 获取有序MAP集合
	 * 
	 * @return
	 */
	public final MemberCache getOrderlyCache() {
		return this.orderlyCache;
	}

	/**
	 * 获取其它无序集合
	 * 
	 * @return
	 */
	public final MemberCache getCache() {
		return this.cache;
	}
}
