/*
 * Decodes a form-encoded query string into a map of names to value arrays. The byte version
 * decodes in place: write index ix never passes read index pos, and each name or value is cut from
 * the start of the array as UTF-8. putMapEntry appends, so repeated names keep every value in
 * order.
 */
package com.wellebex.hybrid.utils;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * QueryString Utility
 */
public class QueryString {
	public static void parseParameters(Map<String, String[]> parameters,
			String c) {
		if (c != null && c.length() > 0) {
			try {
				// The string is copied to a new byte array, so the in-place decoding leaves the
				// caller's string unchanged.
				parseParameters(parameters, c.getBytes("UTF-8"));
			} catch (UnsupportedEncodingException e) {
			}
		}
	}

	public static void parseParameters(Map<String, String[]> parameters,
			byte[] c) throws UnsupportedEncodingException {
		if (c != null && c.length > 0) {
			int len = c.length;
			int pos = 0;
			int ix = 0;
			String name = null;

			while (pos < len) {
				byte charByte = c[pos++];
				switch ((char) charByte) {
				case '&':
					String value = new String(c, 0, ix, "UTF-8");
					// A segment with no '=', such as "flag" in "flag&a=1", is dropped because no
					// name was set.
					if (name != null) {
						putMapEntry(parameters, name, value);
						name = null;
					}
					ix = 0;
					break;
				case '=':
					if (name == null) {
						name = new String(c, 0, ix, "UTF-8");
						ix = 0;
						break;
					}
					// a second '=' is kept as part of the value
					c[ix++] = charByte;
					break;
				case '+':
					c[ix++] = (byte) ' ';
					break;
				case '%':
					try {
						// Example: "%41" gives (4 << 4) + 1 = 65, the byte for 'A'; a multibyte
						// escape like "%C3%A9" is rebuilt into one character by the later UTF-8
						// decode.
						c[ix++] = (byte) ((convertHexDigit(c[pos++]) << 4) + convertHexDigit(c[pos++]));
					} catch (Exception e) {
					}
					break;
				default:
					c[ix++] = charByte;
					break;
				}
			}

			// Stores the last pair, which has no trailing '&'; for example, "a=1&b=x+y&a=2" ends
			// as a -> ["1","2"] and b -> ["x y"].
			if (name != null) {
				putMapEntry(parameters, name, new String(c, 0, ix, "UTF-8"));
			}
		}
	}

	public static byte convertHexDigit(byte b) {
		if (b >= '0' && b <= '9')
			return (byte) (b - '0');
		if (b >= 'a' && b <= 'f')
			return (byte) (b - 'a' + 10);
		if (b >= 'A' && b <= 'F')
			return (byte) (b - 'A' + 10);
		throw new IllegalArgumentException(Character.valueOf((char) b)
				+ " is not a hex number");
	}

	private static void putMapEntry(Map<String, String[]> map, String name,
			String value) {
		String[] newValues = null;
		String[] oldValues = (String[]) map.get(name);
		if (oldValues == null) {
			newValues = new String[1];
			newValues[0] = value;
		} else {
			newValues = new String[oldValues.length + 1];
			System.arraycopy(oldValues, 0, newValues, 0, oldValues.length);
			newValues[oldValues.length] = value;
		}
		map.put(name, newValues);
	}
}
