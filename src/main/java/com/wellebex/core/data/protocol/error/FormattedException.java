/*
 * Runtime exception whose message is the format string in brackets, followed by the text
 * MessageFormatter builds from it. Subclasses may extend the protected message field after
 * construction.
 */
package com.wellebex.core.data.protocol.error;

public class FormattedException extends RuntimeException
{
	protected String message;
	protected String format;

	public FormattedException(String format, Object... parameters)
	{
		this.format = format;
		this.message = MessageFormatter.format(format, parameters);
	}

	@Override
	public String getMessage()
	{
		// Format "bad id" with parameter 7 gives "[bad id] bad id 7".
		return "[" + this.format + "] " + this.message;
	}
}
