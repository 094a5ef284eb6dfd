/*
 * Maps a key to an array of OptionEntity; keys are upper-cased on every add and lookup, so "color"
 * and "COLOR" name the same list.
 */
package com.jalvirex.adf.core.cache;

import java.util.HashMap;
import java.util.Iterator;

/**
 * 数据字典封装
 */
public class DataDictionary {
	private HashMap<String, OptionEntity[]> dictionary = null;

	public DataDictionary() {
		this.dictionary = new HashMap<String, OptionEntity[]>();
	}

	/**
	 * 添加一组数据字典
	 * 
	 * @param optionKey
	 *            Key值
	 * @param entitys
	 *            Value
	 */
	public void addDictionary(String optionKey, OptionEntity[] entitys) {
		// A later add with the same key in any case replaces the earlier array.
		this.dictionary.put(optionKey.toUpperCase(), entitys);
	}

	/**
	 * 获取一组数据字典
	 * 
	 * @param optionKey
	 * @return
	 */
	public OptionEntity[] getDictionary(String optionKey) {
		return this.dictionary.get(optionKey.toUpperCase());
	}

	/**
	 * 获取Map名称集合
	 * 
	 * @return
	 */
	public String[] getMapNames() {
		// Returns the stored, upper-cased keys in HashMap iteration order, which need not match
		// insertion order.
		String[] mapNames = new String[this.dictionary.size()];
		Iterator<String> it = this.dictionary.keySet().iterator();
		int index = 0;
		while (it.hasNext()) {
			mapNames[index] = it.next();
			index++;
		}
		return mapNames;
	}

	/**
	 * 获取一条数据
	 * 
	 * @param type
	 * @param id
	 * @return
	 */
	public OptionEntity getData(String type, int id) {
		type = type.toUpperCase();
		// An unknown type gives null; a known type with an id outside its array throws
		// ArrayIndexOutOfBoundsException, for example id 3 on a three-entry list.
		return this.dictionary.containsKey(type) ? this.dictionary.get(type)[id]
				: null;
	}

	/**
	 * 将数据字典解析成JSON格式
	 * 
	 * @return
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(256);
		sb.append("{");
		// Each entry is written through OptionEntity.toString, so only labels appear, not values.
		for (String key : this.dictionary.keySet()) {
			sb.append("\"" + key + "\":[");
			OptionEntity[] opts = this.dictionary.get(key);
			for (OptionEntity opt : opts) {
				sb.append(opt);
			}
			sb.append("],");
		}
		sb.append("}");
		return sb.toString();
	}

	/**
	 * 清空数据字典
	 */
	public void clearDictionary() {
		this.dictionary.clear();
	}
}
