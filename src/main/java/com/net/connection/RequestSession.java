/*
 * Sends one request at a time and hands the reply to a ResponseListener. send adds compression and
 * packageid parameters and can move every non-tc_ parameter into an encrypted Base64 TC_REQDATA
 * field. connectWithRetry then picks a connection type from connectMode and networkType, and
 * connectAndSend builds an HttpConnection or SocketConnection and sends. A usable reply passes
 * through handleResponse, which decrypts and decompresses according to the flags the connection
 * read from ETag. Failures set failed, errorMessage and errorCode.
 */
package com.net.connection;

import com.app.crypto.Base64;
import com.app.compress.Decompressor;
import com.a.util.ByteUtils;

public final class RequestSession{
	
	private String url;
	private String baseUrl;
	private int mode;
	private String host;
	private String[] parts = null;
	private String sessionId;
	private Crypto crypto;

	private String tag;
	/**
	 * Passed as the port argument when connectWithRetry calls connectAndSend.
	 */
	private int flag;
	private String errorMessage;
	private boolean failed;
	/**
	 * Reply bytes plus request body bytes of the last successful send.
	 */
	public int responseSize;

	private byte compressLevel = 0;// 压缩级别
	
	/**
	 * Static, so every session encrypts requests and decrypts replies with the same key.
	 */
	private static String cryptoKey;

	private int responseMode = 0;// 响应处理方式，0 为解码后回调
	private boolean compressEnabled;// 压缩开关
	private boolean debugEnabled;// 调试开关
	private boolean retryOtherType;// 是否重试其他连接方式
	private boolean retryEnabled;
	private String requestData;// 请求数据
	private String lastHost;// 上次的主机名
	private int[] packageId;

	private Connection connection;
	private ResponseListener listener;
	private int requestId;

	/**
	 * Shared by all sessions so that each request carries a new packageid; the first send uses 1.
	 */
	private static int packageCounter = 0;

	private int networkType;// 网络类型，1：wap 代理，0：直连
	private int connectMode = 0;// 连接方式，0，http，1，socket
	private int compressFlag = 0;// 压缩
	// 自定义的打印错误、提示信息
	private String fallbackMessage;
	private int errorCode;

	/**
	 * Caps the loop in connectWithRetry, but only switches of network type count against it.
	 */
	private int maxAttempts = 3;// 重试的数量

	public final void setMode(int mode) {
		this.mode = mode;
	}

	public final void setUrl(String url) {
		this.url = url;
	}

	public final String getUrl() {
		return url;
	}

	public final String getBaseUrl() {
		return this.baseUrl;
	}

	public final void setFlag(int flag) {

		this.flag = flag;
	}

	public final void setHost(String host) {
		this.host = host;
	}

	public final String getSessionId() {
		return sessionId;
	}

	public final void setTag(String tag) {
		this.tag = tag;
	}

	public final String[] getParts() {
		return parts;
	}

	public final int getMode() {
		return mode;
	}

	public final int[] getPackageId() {
		return packageId;
	}

	/**
	 * 获取错误提示信息,
	 * 
	 * @return
	 */
	public final String getErrorMessage() {

		// Combines the connection's error text, first, with this session's own message.
		String error = "";
		if (this.connection != null) {
			error = this.connection.getErrorMessage();
		}
		error += this.errorMessage;

		return error;

	}

	/**
	 * Reports 1 before any connection exists. handleResponse treats any value above 0 as a server
	 * error, and connectWithRetry treats 100 as a session timeout.
	 */
	public final byte getStatus(){

		if (connection == null) {
			return 1;
		} else {
			return connection.enoFlag;
		}

	}

	/**
	 * 提交请求命令，通知网络处理
	 * 
	 * @param requestId
	 * @param requestSource
	 * @param listener
	 * @param eno
	 * @param retryEnabled
	 */
	synchronized public final void send(int requestId,RequestSource requestSource,ResponseListener listener,  byte eno,
			boolean retryEnabled) {
		// Reset because the encrypted branch builds requestData with +=.
		this.requestData = "";
		this.requestId = requestId;// 记录当前请求的id
		this.listener = listener;
		this.source = requestSource;
		this.retryEnabled = retryEnabled;

		// 获得要加密的请求信息
		String requestInfo = (String) requestSource.getRequest();
		// An existing supportCompress value is rewritten only when compressEnabled is set.
		// Otherwise one is appended only for a positive level, so "a=1" with level 2 becomes
		// "a=1&supportCompress=2".
		if (requestInfo != null) {
			if (requestInfo.indexOf("supportCompress=") >= 0) {
				if (compressEnabled) {
					requestInfo = ByteUtils.setQueryParam(requestInfo, "supportCompress", "" + compressLevel);
				}
			} else {
				String compressTextString = "";
				if (compressLevel > 0) {
					compressTextString = "&" + "supportCompress" + "="
							+ compressLevel;
				}
				requestInfo = requestInfo + compressTextString;
			}
		}
		// packageid 必须都加
		packageCounter += 1;
		String idString = "&" + "packageid" + "="
				+ packageCounter;
		requestInfo += idString;

		byte encryptCode = (byte) eno;
		if (encryptCode > 0) {

			// 需要加密
			// 1,确定哪些地方可以加密
			StringBuffer tempTCBuffer = new StringBuffer();
			StringBuffer tempBodyBuffer = new StringBuffer();
			// The leading '&' lets the loop cut out the first parameter too; the empty piece
			// before it lands in the body as a lone '&'.
			String queryString = '&' + requestInfo;
			int start = 0;
			int end = 0;
			// 过滤出tc_的
			while ((end = queryString.indexOf('&', start)) != -1) {
				String value = queryString.substring(start, end);
				// tc_ parameters are matched case-insensitively and stay readable.
				if (value.toLowerCase().startsWith("tc_")) {

					tempTCBuffer.append(value);
					tempTCBuffer.append('&');
				} else {

					tempBodyBuffer.append(value);
					tempBodyBuffer.append('&');
				}
				start = end + 1;
			}

			// 2,tc_参数不加密，
			String lastQueryString = queryString.substring(start);
			if (lastQueryString.toLowerCase().startsWith("tc_")) {
				tempTCBuffer.append(lastQueryString);
			} else {
				tempBodyBuffer.append(lastQueryString);
			}

			// Tracing "tc_uid=5&a=1&packageid=7" with eno 2 gives requestData
			// "tc_uid=5&TC_ENCRYPT=2", while the body becomes "&a=1&packageid=7".
			this.requestData += tempTCBuffer.toString() + "TC_ENCRYPT="
					+ encryptCode;
			log("请求要求被加密：", this.requestData + "____" + tempBodyBuffer);

			// 3,加密其余参数，长度为加密前的字节数
			byte[] kk = tempBodyBuffer.toString().getBytes();
			byte[] encrypted = kk;
			if (crypto == null) {
				crypto = new Crypto();
			}
			if (crypto != null && encrypted != null && encryptCode != 0) {
				encrypted = crypto.crypt(encrypted, cryptoKey, true);
			}
			// TC_REQLENGTH is the byte count before encryption, 16 for the body above.
			requestData = requestData + "&TC_REQLENGTH=" + kk.length
					+ "&TC_REQDATA="
					+ (encrypted != null && encrypted.length > 0 ? new String(Base64.encode(encrypted)) : null);
			log("加密后：", this.requestData);

		} else {
			// 如果不用加密
			this.requestData = requestInfo;
			log("未加密请求：", this.requestData);

		}

		sending = true;

		// On failure the listener receives the error text and then a null reply; an exception from
		// the listener sets errorCode 3.
		if (!connectWithRetry() && listener != null) {
			try {
				listener.onMessage(errorMessage);
				listener.onResponse(this.requestId, null,
						failed);
			} catch (Exception e) {
				sending = false;
				e.printStackTrace();
				errorCode = 3;
			}
		}

		sending = false;

	}

	/**
	 * 处理请求的响应
	 * 
	 * @param responseData
	 * @return
	 */
	private boolean handleResponse(byte[] responseData) {

		byte[] data = responseData;

		// 解密
		try {
			// 根据服务器返回的头信息确定解密与解压方式
			byte encrypt = this.connection.encryptFlag;
			String mcryptoKey = RequestSession.cryptoKey;
			byte compress = this.connection.compressFlag;
			if (this.crypto == null) {
				crypto = new Crypto();
			}
			if (crypto != null && encrypt != 0) {
				data = crypto.crypt(data, mcryptoKey, false);

			}
			if (data == null) {
				throw new Exception("数据解码错误1。");
			}
			if (crypto != null && compress != 0) {

				data = Decompressor.decompress(data);
			}
			if (data == null) {
				throw new Exception("数据解压缩错误2。");
			}

		} catch (Exception e) {

			// A decode failure returns false without calling the listener.
			failed = true; // 解码解压错误

			this.errorMessage = "数据编码错误!";

			e.printStackTrace();
			return false;
		}

		// When the server reports an error, the body is read as UTF-16 text and appended to the
		// message, and the listener gets null data. Both branches return true.
		if (this.getStatus() > 0) {// 错误信息

			failed = true;// 有些消息直接由后台返回
			this.errorMessage = "后台错误提示：";
			if (data != null) {
				this.errorMessage += ByteUtils.readUtf16Range(data, 0, data.length);
				log("后台直接返回了消息:", this.errorMessage);
			}

			if (listener != null) {
				listener.onMessage(errorMessage);
				listener.onResponse(this.requestId, null, failed);
			}

		} else {

			// As in the error branch, the listener is notified only when one was given.
			if (listener != null) {
				listener.onMessage(errorMessage);
				listener.onResponse(this.requestId, data, failed);
			}
		}

		return true;

	}

	/**
	 * 按指定的连接类型发送请求
	 * 
	 * @param hostname
	 * @param port
	 * @param message
	 * @param type
	 * @return
	 */
	private byte[] connectAndSend(String hostname, int port, String message,
			int type) {
		log("连接类型：", String.valueOf(type));

		// A change of host drops the cached connection so that a new one is built for the new
		// host.
		if (!this.host.equals(this.lastHost)) {
			this.connection = null;
			this.lastHost = this.host;
		}

		switch (type) {
		case 1:// 代理连接,10.0.0.172:80
			// Types 1 to 3 always release the old connection, so each HTTP attempt uses a fresh
			// connection. Types 4 and 5 reuse an existing one.
			this.releaseConnection();
			if (this.connection == null) {
				this.connection = new HttpConnection(hostname, port);
				this.connection.proxy = "10.0.0.172:80";// wap 连接，
			}
			break;

		case 2:// 直接联网，
			this.releaseConnection();
			if (this.connection == null) {
				this.connection = new HttpConnection(hostname, port);
				this.connection.proxy = null;
			}
			break;

		case 3:// 直接联网，
			this.releaseConnection();
			if (this.connection == null) {
				this.connection = new HttpConnection(hostname, port);
				this.connection.proxy = null;// 没有指定网关
			}
			break;

		case 4:// socket 连接
			if (this.connection == null) {
				this.connection = new SocketConnection(hostname, port);
				this.connection.proxy = "10.0.0.172:80";// 请求发送的代理地址
			}
			break;
		case 5:// socket 连接
			if (this.connection == null) {
				this.connection = new SocketConnection(hostname, port);
				this.connection.proxy = null;// 不经过代理
			}
			break;

		default:
			break;

		}

		this.connection.setResponseMode(responseMode);

		this.connection.setCompressMode(compressFlag);
		log("请求地址：", "addr：" + hostname +"  port: "+port);

		// The body's byte length is added to the connection's header length for the source's
		// sent-byte total, and to responseSize after a reply.
		int length = message.getBytes().length;
		byte[] content = null;
		try {
			content = this.connection.sendRequest(message.getBytes("UTF-8"));
			
			if (source != null) {
				if (this.connection != null) {
					source.addSentBytes(length + this.connection.getRequestHeaderLength());
				}
			}

			if (listener != null) {
				listener.onBytesReceived(content.length);
			}

			if (content == null && this.connection != null) {
				errorMessage = this.connection.getErrorMessage();
			} else {
				responseSize = content.length + length;
			}
		} catch (Exception e) {
			// 连接异常
			failed = true;
			errorMessage = "网络连接异常，请重试连接！";
			e.printStackTrace();
		}
		return content;
	}

	/**
	 * 打印调试信息
	 * 
	 * @param message
	 * @param data
	 */
	private void log(String message, String data) {
		if (debugEnabled) {
			System.out.println(message + ":     " + data);
		}
	}

	private RequestSource source;

	private boolean sending;

	/**
	 * 连接步骤：按网络类型选择 http 或 socket 连接；失败时可多试一次，
	 * 或在允许时切换到其他网络类型继续尝试
	 * 
	 * @return
	 */
	private boolean connectWithRetry() {
		byte[] content = null;

		// Cleared on every call so that results from an earlier send never leak into this one.
		failed = false;
		errorMessage = "";
		errorCode = 0;

		int originNetType = networkType;// 初始的网络
		int netType = 0;

		boolean doubleTry = true;// 连接失败的情况下，多试一次
		int number = 0;
		netType = networkType;
		while (number < maxAttempts) {

			log("尝试连接=" + number, "net/wap =" + netType);

			// netType 1 maps to types 1 (HTTP) or 4 (socket), both through the proxy; netType 0
			// maps to types 2 or 5, both direct.
			if (this.connectMode == 0) {// Http
				if (netType == 1) {
					content = connectAndSend(this.host, this.flag,
							this.requestData, 1);

				} else if (netType == 0) {

					content = connectAndSend(this.host, this.flag,
							this.requestData, 2);
				} else {
					content = null;
				}

			} else if (this.connectMode == 1) {// socket
				if (netType == 1) {
					content = connectAndSend(this.host, this.flag,
							this.requestData, 4);
					
				} else if (netType == 0) {

					content = connectAndSend(this.host, this.flag,
							this.requestData, 5);

				} else {
					content = null;
				}
			}

			// 没有了连接就放弃这次请求
			if (connection==null) {
				listener.onMessage("废弃连接");
				return true;
			}

			new StringBuilder("ENOFlag_______________").append(connection.enoFlag);
			
			// Any non-null reply ends the loop; a status of 100 only records errorCode 5, and the
			// reply is still processed.
			if (content != null) {

				retryOtherType = false;

				// 100 代表 session 超时
				if (this.getStatus() == 100) {
					log("网络", "session超时" + this.getErrorMessage());
					errorCode = 5;
				}
				break;
			}

			// 不允许重复连接
			if (!this.retryEnabled) {
				failed = true;
				this.errorMessage = fallbackMessage;
				errorCode = 1;// 网络错误
				return false;
			}

			// With retryOtherType set, each failure flips between 0 and 1 and counts one attempt,
			// giving up to maxAttempts alternating tries.
			if (this.retryOtherType) {
				if (netType == 0) {
					// 用其他方式
					netType = 1;
				} else {
					netType = 0;
				}
				log("网络", "开始尝试其他连接类型" + netType);
				log("网络", "当前连接是第" + number + "次");
				number++;
				continue;
			}

			// Without a type switch the same type gets one more try: the first failure clears
			// doubleTry, and the second breaks after two attempts in all.
			if (doubleTry == false) {
				log("网络", "第" + number + "次尝试还是失败！");
				break;
			}
			log("网络", "可能是网络状态不好，我们尝试多一次");
			doubleTry = false;

		}// end while

		if (content == null) {

			// A failed send without type switching flips networkType for the next send, so 0
			// becomes 1.
			if (!retryOtherType) {
				networkType = (netType == 0) ? 1 : 0;
			}

			failed = true;
			this.errorMessage = fallbackMessage;
			errorCode = 1;// 网络错误
			return false;
		} else {

			// 自动更换网络类型
			if (originNetType != netType) {
				// Remembers the network type that worked for later sends.
				networkType = netType;
			}

			// 如果数据解码有问题
			if (this.connection != null
					&& this.connection.enoFlag == -1) {
				failed = true;
				this.errorMessage = "数据格式非法，请稍后重试。";
				errorCode = 2;// 数据解析错误
				return false;
			}

			// Only responseMode 0 decodes the reply; any other mode passes the raw bytes to the
			// listener.
			if (this.responseMode == 0) {
				return handleResponse(content);

			} else {

				listener.onMessage(errorMessage);
				listener.onResponse(this.requestId, content, failed);
			}

			return true;
		}

	}

	private void releaseConnection() {
		if (this.connection != null) {
			this.connection.close();
			this.connection = null;
			System.gc();
		}
	}
}
