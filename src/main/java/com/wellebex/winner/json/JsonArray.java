/*
 * Wraps an org.json array so callers see one unchecked JsonParseException instead of the library's
 * checked JSONException. Values go in through put, which passes them through JSONObject.unwrap,
 * and come out through get and getJSONObject, which wrap them again in package types.
 */
package com.wellebex.winner.json;

import org.json.JSONException;

/**
 * JSON 数组，解析与取值交给 org.json。
 */
public class JsonArray {

	final org.json.JSONArray array;

	public JsonArray() {
		array = new org.json.JSONArray();
	}

	public JsonArray(String text) {
		try {
			// Both JSONException and NullPointerException are rethrown as JsonParseException, so a
			// caller handles one unchecked type for bad or missing text.
			array = new org.json.JSONArray(text);
		} catch (JSONException e) {
			throw new JsonParseException(e);
		} catch (NullPointerException e) {
			throw new JsonParseException(e);
		}
	}

	JsonArray(org.json.JSONArray array) {
		// Keeps the given library array itself, not a copy, so changes made through either
		// reference show in both.
		this.array = array;
	}

	public int length() {
		return array.length();
	}

	public int size() {
		return array.length();
	}

	/** 元素（对象、数组已包装） */
	public Object get(int index) {
		try {
			return JSONObject.wrap(array.get(index));
		} catch (JSONException e) {
			throw new JsonParseException(e);
		}
	}

	public String getString(int index) {
		try {
			return array.getString(index);
		} catch (JSONException e) {
			throw new JsonParseException(e);
		}
	}

	/** 字符串元素，越界或为空时为空串 */
	public String optString(int index) {
		return array.optString(index, "");
	}

	public double getDouble(int index) {
		try {
			return array.getDouble(index);
		} catch (JSONException e) {
			throw new JsonParseException(e);
		}
	}

	public JSONObject getJSONObject(int index) {
		try {
			return new JSONObject(array.getJSONObject(index));
		} catch (JSONException e) {
			throw new JsonParseException(e);
		}
	}

	public JSONObject getObject(int index) {
		return getJSONObject(index);
	}

	public JsonArray put(Object value) {
		// Returns this so calls can be chained, for example new JsonArray().put(a).put(b).
		array.put(JSONObject.unwrap(value));
		return this;
	}

	@Override
	public String toString() {
		return array.toString();
	}
}
