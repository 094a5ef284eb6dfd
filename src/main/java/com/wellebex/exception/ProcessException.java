/*
 * Checked exception for business protocol processing failures; getDetailMessage returns the
 * message given to the constructor.
 */
package com.wellebex.exception;

/**
 * 业务协议处理异常.
 */
@SuppressWarnings("serial")
public final class ProcessException extends Exception {

	public ProcessException(final String message) {
		super(message);
	}

	/**
	 * 返回详细异常信息.
	 * 
	 * @return 异常信息.
	 */
	public final String getDetailMessage() {
		return super.getMessage();
	}

}
