package com.wellebex.exception;

/**
 * 由业务协议层的事务(请求或推送)引起的异常.
 */
@SuppressWarnings("serial")
public final class SessionException extends Exception {

	/**
	 * Message with diagnostic information.
	 * 
	 * @param message
	 *            the detail message, retrievable by Throwable.getMessage().
	 */
	public SessionException(final String message) {
		// Only a message is kept; callers must put diagnostic detail into the text.
		super(message);
	}
}
