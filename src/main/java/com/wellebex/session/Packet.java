package com.wellebex.session;

import com.wellebex.subscribe.ParamMap;

/**
 * 数据包类.
 */
public final class Packet {

	private int status = 0;

	private String topic = null;

	private ParamMap params = new ParamMap();

	private byte[] payload = null;

	/**
	 * Public and never changed here; the caller owns the retry counting.
	 */
	public int retryCount = 0;

	private StringBuffer buffer = new StringBuffer();

	private boolean done = false;

	private boolean pending = false;

	/**
	 * 设置操作状态.
	 * 
	 * @param status
	 *            The status to set.
	 */
	public final void setStatus(final int status) {
		this.status = status;
	}

	/**
	 * 设置请求主题.
	 * 
	 * @param topic
	 *            主题.
	 */
	public final void setTopic(final String topic) {
		this.topic = topic;
	}

	/**
	 * 设置参数，字段名或字段值为<tt>null</tt>时忽略.
	 * 
	 * @param name
	 *            字段名.
	 * @param value
	 *            字段值.
	 */
	public final void putParam(final String name, final String value) {
		// Pairs with a null name or value are dropped silently rather than stored.
		ParamMap params = this.params;
		if (name != null && value != null) {
			params.params.put(name, value);
		}
	}

	/**
	 * 清除挂起状态.
	 */
	public final void clearPending() {
		this.pending = false;
	}

	/**
	 * Once set, nothing in this class resets done; isDone then stays true.
	 */
	public final void markDone() {
		this.done = true;
	}

	/**
	 * Getter method for status.
	 * 
	 * @return status.
	 */
	public final int getStatus() {
		return status;
	}

 
	/**
	 * Getter method for topic.
	 * 
	 * @return topic string.
	 */
	public final String getTopic() {
		return topic;
	}

	/**
	 * Getter method for payload.
	 * 
	 * @return payload bytes.
	 */
	public final byte[] getPayload() {
		return payload;
	}

	/**
	 * Getter method for params.
	 * 
	 * @return params object.
	 */
	public final ParamMap getParams() {
		return params;
	}

	/**
	 * Returns a fresh string copy, so the caller cannot change the buffer through it.
	 */
	public final String getBuffer() {
		return buffer.toString();
	}

	public final boolean isPending() {
		return pending;
	}

	/**
	 * 获取当前请求状态.
	 * 
	 * @return <li><tt>true</tt> - 请求结束</li> <li><tt>false</tt> -
	 *         请求中</li>.
	 */
	public final boolean isDone() {
		return done;
	}

}
