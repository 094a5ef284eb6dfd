/*
 * Key-value store whose keys are upper-cased on every single-key operation, backed by a HashMap
 * or, for CACHE_ORDERLY, a LinkedHashMap that keeps insertion order. The typed getters build on
 * getStringCacheItem, which turns a missing or empty item into an empty string.
 */
package com.jalvirex.adf.core.cache;

import com.jalvirex.adf.tools.Utilities;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * 成员变量缓存类
 */
public final class MemberCache {
	private HashMap<String, Object> cache = null;

	public final static String CACHE_ORDERLY = "ORDERLY";

	public final static String CACHE_NONE = "NONE";

	public MemberCache() {
		this.cache = new HashMap<String, Object>();
	}

	public MemberCache(String type) {
		// The type match ignores case; any other type, null included, gives an unordered HashMap.
		if (CACHE_ORDERLY.equalsIgnoreCase(type)) {
			this.cache = new LinkedHashMap<String, Object>();
		} else {
			this.cache = new HashMap<String, Object>();
		}
	}

	/**
	 * 添加一个缓存
	 * 
	 * @param key
	 * @param value
	 */
	public final void addCacheItem(String key, Object value) {
		this.cache.put(key.toUpperCase(), value);
	}

	/**
	 * 获取一个缓存
	 * 
	 * @param key
	 * @return
	 */
	public final Object getCacheItem(String key) {
		return this.cache.get(key.toUpperCase());
	}

	/**
	 * 获取一个缓存
	 * 
	 * @param key
	 * @param defaultValue
	 * @return
	 */
	public final Object getCacheItem(String key, Object defaultValue) {
		Object item = this.cache.get(key.toUpperCase());
		// Falls back to defaultValue both when the key is absent and when
		// Utilities.isEmptyAsObject judges the stored item empty.
		return !Utilities.isEmptyAsObject(item) ? item : defaultValue;
	}

	/**
	 * 获取一个String类型的缓存
	 * 
	 * @param key
	 * @return
	 */
	public final String getStringCacheItem(String key) {
		String name = key.toUpperCase();
		return !Utilities.isEmptyAsObject(this.cache.get(name)) ? this.cache
				.get(name).toString() : "";
	}
	/**
	 * 获取一个int类型的缓存
	 * 
	 * @param key
	 * @return
	 */
	public final int getIntegerCacheItem(String key) {
		String name = this.getStringCacheItem(key);
		// For example a stored Integer 42 becomes "42" and then 42; text that Utilities.isInteger
		// rejects gives 0.
		return Utilities.isInteger(name) ? Integer.parseInt(name) : 0; 
	}
	
	/**
	 * 获取一个double类型的缓存
	 * 
	 * @param name
	 * @return
	 */
	public final double getDoubleCacheItem(String name) {
		// No fallback here: an empty or non-numeric string makes Double.parseDouble throw
		// NumberFormatException.
		return Double.parseDouble(this.getStringCacheItem(name));
	}

	/**
	 * 获取当前缓存项数量
	 * 
	 * @return
	 */
	public final int size() {
		return this.cache.size();
	}

	/**
	 * 向缓存中批量添加数据
	 * 
	 * @param memberCache
	 */
	public final void addCaches(MemberCache memberCache) {
		// Keys from another MemberCache are already upper-cased, so they stay reachable by the
		// single-key methods.
		this.cache.putAll(memberCache.toMap());
	}

	/**
	 * 向缓存中批量添加数据
	 * 
	 * @param cacheMap
	 */
	public final void addCaches(Map cacheMap) {
		// Keys are copied as given, not upper-cased, so a lower-case key put here cannot be found
		// by getCacheItem.
		this.cache.putAll(cacheMap);
	}

	/**
	 * 转换为MAP对象
	 * 
	 * @return
	 */
	public final Map toMap() {
		// Returns the backing map itself, so changes to it change this cache.
		return this.cache;
	}

	/**
	 * 获取键值名称集合
	 * 
	 * @return
	 */
	public final Set keySet() {
		return this.cache.keySet();
	}

	/**
	 * 清空所有缓存
	 */
	public final void clearCache() {
		this.cache.clear();
	}

	/**
	 * 移除一个缓存
	 * 
	 * @param key
	 */
	public final void remove(String key) {
		this.cache.remove(key.toUpperCase());
	}

	/**
	 * 判断值集合是否存在指定的Key
	 * 
	 * @param key
	 * @return
	 */
	public final boolean isExistKey(String key) {
		return this.cache.containsKey(key.toUpperCase());
	}
}
