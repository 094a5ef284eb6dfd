/*
 * Parses an object's toString() text as a decimal int. Null or unparsable input yields -1, the
 * same value the text "-1" gives.
 */
package com.wellebex.core.data.common.bytes.util;

public final class IntParser
{
	public static int parseInt(Object toParse)
	{
		int result = -1;

		if (toParse != null) {
			try {
				result = Integer.valueOf(toParse.toString()).intValue();
			}
			catch (NumberFormatException ignored)
			{
				// not a number: the result stays -1
			}
		}

		return result;
	}
}
