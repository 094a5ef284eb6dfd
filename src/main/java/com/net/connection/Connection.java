/*
 * Base for request channels: sendRequest runs the subclass hooks openConnection, writeRequest and
 * readResponse in that fixed order and returns null at the first failure, while the fields carry
 * state between hooks and across calls. reset clears per-request state, close also drops the
 * HttpURLConnection, and helpers build the request url and drain the input stream.
 */
package com.net.connection;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * http / socket 连接的基类：一次 sendRequest 依次打开连接、写请求、读响应，
 * 响应头中的 ETag 给出返回标记、包号、压缩与加密信息
 */
public abstract class Connection {

	protected HttpURLConnection urlConnection = null;
	protected DataInputStream input = null;
	protected DataOutputStream output = null;

	// 错误信息
	protected String errorText = "";

	protected boolean connected = false;

	// 主机地址与端口
	protected String address;
	protected int port;
	// 实际请求的地址
	protected String url;
	// 代理地址，为 null 时直连
	protected String proxy = null;
	// 经代理时的目标主机
	protected String hostHeader;
	// 超时（毫秒）
	protected int timeout = 10000;

	/**
	 * Set back to 0 by reset together with the response flags below.
	 */
	protected int contentLength = 0;

	// 返回标记、包号、压缩与加密标志，由响应头给出
	protected byte enoFlag = 0;
	protected int packageId = 0;
	protected byte compressFlag = 0;
	protected byte encryptFlag = 0;

	// 响应处理方式，0 为解码后回调
	protected int responseMode = 0;
	// 请求的压缩方式
	protected int compressMode = 0;

	protected Connection(String host, int port) {
		this.address = host;
		this.port = port;
	}

	protected abstract boolean openConnection();

	protected abstract boolean writeRequest(byte[] data);

	protected abstract byte[] readResponse();

	protected abstract int getRequestHeaderLength();

	/**
	 * 发送请求并读取响应，失败时返回 null，原因见 getErrorMessage
	 */
	public final byte[] sendRequest(byte[] data) {
		// A false from openConnection or writeRequest yields null, so later steps never run on a
		// channel that did not open or send.
		if (!openConnection()) {
			return null;
		}
		if (!writeRequest(data)) {
			return null;
		}
		return readResponse();
	}

	/**
	 * 确定实际请求的地址：经代理时请求发往代理，目标主机放在 hostHeader
	 */
	protected final void prepareUrl(String address) {
		if (proxy != null) {
			hostHeader = address.startsWith("http://") ? address.substring("http://".length()) : address;
			url = "http://" + proxy;
		} else {
			hostHeader = address;
			url = address;
		}
	}

	/**
	 * 读到流结束为止
	 */
	protected final byte[] readToEnd() {
		// input must be set first; a read error ends the loop and returns whatever arrived, with
		// the error appended to errorText.
		ByteArrayOutputStream retst = new ByteArrayOutputStream();
		byte[] buffer = new byte[256];
		int len;
		try {
			while ((len = input.read(buffer)) != -1) {
				retst.write(buffer, 0, len);
			}
		} catch (Exception ex) {
			errorText += "read exception.\r\n" + ex.toString();
		}
		return retst.toByteArray();
	}

	/**
	 * 关闭输入输出流，清除上一次请求的标志与错误信息
	 */
	protected final void reset() {
		// Close failures are ignored so reset always finishes clearing state.
		if (input != null) {
			try {
				input.close();
			} catch (IOException e) {
			}
			input = null;
		}
		if (output != null) {
			try {
				output.close();
			} catch (IOException e) {
			}
			output = null;
		}
		contentLength = 0;
		enoFlag = 0;
		packageId = 0;
		compressFlag = 0;
		encryptFlag = 0;
		// errorText is emptied too, so getErrorMessage must be read before the next reset.
		errorText = "";
	}

	/**
	 * Also disconnects the HttpURLConnection and marks the object unconnected; calling it again is
	 * harmless.
	 */
	public final void close() {
		reset();
		if (urlConnection != null) {
			urlConnection.disconnect();
			urlConnection = null;
		}
		connected = false;
	}

	public final String getErrorMessage() {
		return errorText;
	}

	public final void setResponseMode(int responseMode) {
		this.responseMode = responseMode;
	}

	public final void setCompressMode(int compressMode) {
		this.compressMode = compressMode;
	}
}
