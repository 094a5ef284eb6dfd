/*
 * Wraps a LinkedHashMap so names keep insertion order when iterated or printed; adding an existing
 * name replaces its value but keeps its first position.
 */
package com.jalvirex.adf.core;

import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * 参数集合,按加入的顺序保存名称和值
 */
public class Parameter implements Serializable {

	private LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();

	public void addParameter(String key, Object value) {
		this.params.put(key, value);
	}

	public Object getObject(String key) {
		return this.params.get(key);
	}

	public String getString(String key) {
		Object value = this.params.get(key);
		// Null is returned both for a missing name and for a name stored with null.
		return value == null ? null : value.toString();
	}

	public Iterator keys() {
		return this.params.keySet().iterator();
	}

	public boolean isEmpty() {
		return this.params.isEmpty();
	}

	@Override
	public String toString() {
		return this.params.toString();
	}
}
