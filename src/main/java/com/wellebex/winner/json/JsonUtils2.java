/*
 * Static readers over the package JSONObject that give empty defaults instead of null or an
 * exception.
 */
package com.wellebex.winner.json;

/**
 * 取 JSON 字段的便捷方法，字段缺失时不抛异常。
 */
public final class JsonUtils2 {

	private JsonUtils2() {
	}

	/** 字符串值，对象为 null 或没有该字段时为空串 */
	public static String getString(JSONObject object, String key) {
		return object == null ? "" : object.optString(key);
	}

	/** 数组值，对象为 null 或没有该字段时为空数组 */
	public static JsonArray getArray(JSONObject object, String key) {
		JsonArray array = object == null ? null : object.optJSONArray(key);
		// A fresh empty array is made on each call, so a caller that puts into it changes nothing
		// in the object.
		return array == null ? new JsonArray() : array;
	}
}
