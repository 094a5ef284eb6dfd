package com.net.connection;

/**
 * 请求结果监听
 */
public interface ResponseListener {

	/**
	 * 提示或错误信息
	 */
	void onMessage(String message);

	/**
	 * @param requestId 请求 id
	 * @param data 响应数据，失败时为 null
	 * @param failed 是否失败
	 */
	void onResponse(int requestId, byte[] data, boolean failed);

	/**
	 * 收到的字节数
	 */
	void onBytesReceived(int bytes);
}
