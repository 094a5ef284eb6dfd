/*
 * Formatted exception that records the constructing thread's name and appends it to the message,
 * so getMessage gives, for example, "[fmt] fmt p - [main]".
 */
package com.wellebex.core.data.protocol.model.exception;

import com.wellebex.core.data.protocol.error.FormattedException;

public class ThreadNamedException extends FormattedException
{
	private String threadName;

	public ThreadNamedException(String format, Object... parameters)
	{
		super(format, parameters);
		this.threadName = Thread.currentThread().getName();
		this.message = (this.message + " - [" + this.threadName + "]");
	}
}
