/*
 * Reads typed values from a JSONObject by key without letting a JSONException escape. Each getter
 * starts from a default and keeps it when the key is missing or the value can't be read as the
 * asked type. The shorter overloads pass defaults of "", 0 or false. getColor builds on getStr,
 * and string2Array returns null when the text isn't a JSON array.
 */
package com.wellebex.hybrid.utils;

import android.graphics.Color;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
	public static int getColor(JSONObject jsonObject, String key) {
		String colorStr = getStr(jsonObject, key);
		// Only a 9-character string such as "#FF336699" (alpha plus RGB) is parsed; a missing key
		// yields "" and any other length returns -1.
		if (colorStr.length() == 9) {
			return Color.parseColor(colorStr);
		} else {
			return -1;
		}
	}

	public static String getStr(JSONObject jsonObject, String key) {
		return getStr(jsonObject, key, "");
	}

	public static String getStr(JSONObject jsonObject, String key, String defaultValue) {
		String value = defaultValue;
		try {
			value = jsonObject.getString(key);
		} catch (JSONException e) {
		}
		return value;
	}

	public static Long getLong(JSONObject jsonObject, String key) {
		return getLong(jsonObject, key, 0);
	}

	public static Long getLong(JSONObject jsonObject, String key,
                               long defaultValue) {
		// The primitive default is boxed here, so the result is never null.
		Long value = defaultValue;
		try {
			value = jsonObject.getLong(key);
		} catch (JSONException e) {
		}
		return value;
	}

	public static int getInt(JSONObject jsonObject, String key) {
		return getInt(jsonObject, key, 0);
	}

	public static int getInt(JSONObject jsonObject, String key, int defaultValue) {
		int value = defaultValue;
		try {
			value = jsonObject.getInt(key);
		} catch (JSONException e) {
		}
		return value;
	}

	public static boolean getBoolean(JSONObject jsonObject, String key) {
		return getBoolean(jsonObject, key, false);
	}

	public static boolean getBoolean(JSONObject jsonObject, String key,
                                     boolean defaultValue) {
		boolean value = defaultValue;
		try {
			value = jsonObject.getBoolean(key);
		} catch (JSONException e) {
		}

		return value;
	}

	public static float getFloat(JSONObject jsonObject, String key, float defaultValue) {
		float value = defaultValue;
		try {
			// The value is read as a string and then parsed, so both the JSON number 1.5 and the
			// string "1.5" give 1.5f; catching every Exception also turns a non-numeric string
			// into the default.
			value = Float.parseFloat(jsonObject.getString(key));
		} catch(Exception e){

		}
		return value;
	}

	public static double getDouble(JSONObject jsonObject, String key) {
		return getDouble(jsonObject, key, 0);
	}

	public static double getDouble(JSONObject jsonObject, String key,
                                   double defaultValue) {
		double value = defaultValue;
		try {
			value = jsonObject.getDouble(key);
		} catch (JSONException e) {
		}

		return value;
	}

	public static JSONArray getArray(JSONObject jsonObject, String key) {
		JSONArray value = null;
		try {
			JSONArray array = jsonObject.getJSONArray(key);
			// An empty array is reported the same way as a missing one, as null, so callers need
			// only one check.
			if (array.length() != 0) {
				value = array;
			}
		} catch (JSONException e) {
		}

		return value;
	}

	public static JSONArray string2Array(String str) {
		JSONArray value = null;
		try {
			value = new JSONArray(str);
		} catch (Exception e) {
		}
		return value;
	}
}
