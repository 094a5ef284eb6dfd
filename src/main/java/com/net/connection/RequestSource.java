/*
 * Supplies request text and receives counts of bytes sent.
 */
package com.net.connection;

/**
 * 请求来源：给出请求内容，并累计已发送的字节数
 */
public interface RequestSource {

	String getRequest();

	void addSentBytes(int bytes);
}
