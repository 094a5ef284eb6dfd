/*
 * Unchecked exception for the json package; the cause form copies the cause's message so it shows
 * without unwrapping.
 */
package com.wellebex.winner.json;

/**
 * JSON 文本无法解析或取值类型不符时抛出。
 */
public class JsonParseException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public JsonParseException(String message) {
		super(message);
	}

	public JsonParseException(Throwable cause) {
		// A null cause gives an exception with neither message nor cause.
		super(cause == null ? null : cause.getMessage(), cause);
	}
}
