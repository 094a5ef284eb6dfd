/*
 * Wraps an org.json object so callers see this package's JSONObject and JsonArray and get
 * JsonParseException instead of the checked JSONException. Values read pass through wrap, which
 * turns nested org.json objects and arrays into wrappers and JSON null into Java null; values put
 * pass through unwrap the other way.
 */
package com.wellebex.winner.json;

import org.json.JSONException;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Iterator;

/**
 * JSON 对象，解析与取值交给 org.json。
 */
public class JSONObject implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Transient, so default serialization skips it; writeObject and readObject carry it as JSON
	 * text instead.
	 */
	transient org.json.JSONObject json;

	public JSONObject() {
		json = new org.json.JSONObject();
	}

	public JSONObject(String text) {
		try {
			json = new org.json.JSONObject(text);
		} catch (JSONException e) {
			throw new JsonParseException(e);
		} catch (NullPointerException e) {
			// A NullPointerException from org.json, such as for null text, is reported the same
			// way as a parse error.
			throw new JsonParseException(e);
		}
	}

	JSONObject(org.json.JSONObject json) {
		this.json = json;
	}

	static Object wrap(Object value) {
		if (value instanceof org.json.JSONObject) {
			return new JSONObject((org.json.JSONObject) value);
		}
		if (value instanceof org.json.JSONArray) {
			return new JsonArray((org.json.JSONArray) value);
		}
		// The NULL sentinel marks an explicit JSON null; mapping it to Java null means opt cannot
		// tell a null field from a missing one.
		if (value == org.json.JSONObject.NULL) {
			return null;
		}
		return value;
	}

	static Object unwrap(Object value) {
		if (value instanceof JSONObject) {
			return ((JSONObject) value).json;
		}
		if (value instanceof JsonArray) {
			return ((JsonArray) value).array;
		}
		return value;
	}

	public int length() {
		return json.length();
	}

	public boolean has(String key) {
		return json.has(key);
	}

	/** 字符串值，没有该字段时为空串 */
	public String optString(String key) {
		return json.optString(key, "");
	}

	public String getString(String key) {
		try {
			return json.getString(key);
		} catch (JSONException e) {
			throw new JsonParseException(e);
		}
	}

	public int getInt(String key) {
		try {
			return json.getInt(key);
		} catch (JSONException e) {
			throw new JsonParseException(e);
		}
	}

	/** 数组值，没有该字段时为 null */
	public JsonArray optJSONArray(String key) {
		// Each call builds a new wrapper around the value found.
		org.json.JSONArray value = json.optJSONArray(key);
		return value == null ? null : new JsonArray(value);
	}

	public JsonArray getJSONArray(String key) {
		try {
			return new JsonArray(json.getJSONArray(key));
		} catch (JSONException e) {
			throw new JsonParseException(e);
		}
	}

	public JsonArray getJsonArray(String key) {
		return getJSONArray(key);
	}

	/** 对象值，没有该字段时为 null */
	public JSONObject optJSONObject(String key) {
		org.json.JSONObject value = json.optJSONObject(key);
		return value == null ? null : new JSONObject(value);
	}

	public JSONObject getJSONObject(String key) {
		try {
			return new JSONObject(json.getJSONObject(key));
		} catch (JSONException e) {
			throw new JsonParseException(e);
		}
	}

	/** 字段值（对象、数组已包装），没有时为 null */
	public Object opt(String key) {
		return wrap(json.opt(key));
	}

	/** 全部字段名 */
	public JsonArray names() {
		org.json.JSONArray names = json.names();
		// org.json gives null names for an object with no fields, so an empty array is put in its
		// place.
		return new JsonArray(names == null ? new org.json.JSONArray() : names);
	}

	public Iterator<String> keys() {
		return json.keys();
	}

	public JSONObject put(String key, Object value) {
		try {
			json.put(key, unwrap(value));
		} catch (JSONException e) {
			throw new JsonParseException(e);
		}
		return this;
	}

	@Override
	public String toString() {
		return json.toString();
	}

	/** 序列化时以 JSON 文本保存 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		out.defaultWriteObject();
		// writeUTF limits the encoded text to 65535 bytes, so a larger object fails with an
		// IOException when serialized.
		out.writeUTF(json.toString());
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		try {
			// readObject cannot throw JSONException, so a parse error in the stored text becomes
			// an IOException with only its message.
			json = new org.json.JSONObject(in.readUTF());
		} catch (JSONException e) {
			throw new IOException(e.getMessage());
		}
	}
}
