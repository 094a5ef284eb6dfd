/*
 * Appends a space and each parameter's string form, with no separators and no placeholder
 * substitution: "x" with 1 and 2 gives "x 12".
 */
package com.wellebex.core.data.protocol.error;

public final class MessageFormatter
{
	public static String format(String message, Object... messageParameters)
	{
		String messagePattern = message;

		message = messagePattern + " ";
		for (Object obj : messageParameters) {
			message = message + obj;
		}
		return message;
	}
}
