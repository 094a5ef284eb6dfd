/*
 * Holds the state of one push connection: the target url and port, the host and full address
 * worked out from them, the HTTP connection and data streams, and the header fields of the last
 * message. resolveUrl derives host and fullUrl from url and uses hostOverride when it is set. The
 * two request maps are synchronized maps: the heartbeat timer thread reads them while the receive
 * loop removes entries from them.
 */
package com.net.heartbeat;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.HttpURLConnection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class AbstractConnection
{
	/**
	 * Static defaults shared by every connection; resolveUrl starts fullUrl from httpAddress.
	 */
	public static String primaryAddress = "10.0.0.172:9201";
	public static String httpAddress = "10.0.0.172:80";
	public static String proxyAddress = "10.0.0.172:8080";
	public static String backupAddress = "10.0.0.200:80";
	public static String serverHost = "10.0.0.172";
	public static int serverPort = 80;

	/**
	 * 连接主机原始地址
	 */
	protected String url;

	/**
	 * 连接主机
	 */
	protected String host;

	/**
	 * 实际连接地址
	 */
	protected String fullUrl;

	protected int port;

	protected String hostOverride;

	public AbstractConnection(String url, int port)
	{
		this.url = url;
		this.port = port;
		hostOverride = null;
	}

	protected long lastActivity = 0;

	//超时
	protected int timeout = 10000;

	public final Map getSubscriptions()
	{
		return (subscriptions);
	}

	/**
	 * Looked up by currentRequestId in ReceiveLoop; HeartbeatTask resends every value after a
	 * successful reconnect.
	 */
	protected Map pendingRequests = Collections.synchronizedMap(new HashMap());
	/**
	 * Every value is resent after a reconnect; clearSubscriptions sets this field to null, so
	 * getSubscriptions then returns null.
	 */
	protected Map subscriptions = Collections.synchronizedMap(new HashMap());

	public final void setUrl(String url)
	{
		// Assigns when either value is null or the strings differ; an equal string leaves the
		// field as it is.
		if ((this.url == null) || (url == null) || (this.url.compareTo(url) != 0))
		{
			this.url = url;
		}
	}

	private ByteArrayOutputStream buffer = new ByteArrayOutputStream();

	protected String lastError = "";

	//遇到错误重试次数
	protected int retryCount = 0;

	private byte[] readBuffer = new byte[2048];

	private int bufferLength = 0;

	protected HttpURLConnection httpConnection = null;
	protected DataInputStream input = null;
	protected boolean connected = false;
	protected DataOutputStream output = null;

	/**
	 * 协议版本
	 */
	public byte protocolVersion = 1;
	/**
	 * Starts at -1; ReceiveLoop uses it to find the pending request to fail when a receive throws.
	 */
	public int currentRequestId = -1;

	/**
	 * 消息标志
	 */
	public byte messageFlag = 0;

	/**
	 * 消息返回码
	 */
	public byte statusCode = 0;
	byte[] pendingData = null;

	public final Map getPendingRequests()
	{
		return (pendingRequests);
	}

	public final void clearSubscriptions()
	{
		subscriptions = null;
	}

	/**
	 * Splits url at "://" and at the next '/'. With no "://", or a '/' right after the scheme
	 * (empty host), nothing changes. Otherwise fullUrl starts as httpAddress. For http with a path
	 * it becomes the url, or scheme plus hostOverride plus path. For socket the path is dropped.
	 * Any other scheme with a path keeps httpAddress and leaves host unset. With no path, fullUrl
	 * is scheme plus host (or override), and http gets a trailing '/'.
	 */
	public final void resolveUrl()
	{
		int firstPart = url.indexOf("://");

		if (firstPart != -1)
		{
			firstPart += 3;

			int secondPart = url.indexOf('/', firstPart);

			if ((secondPart == -1) || (secondPart > firstPart))
			{
				fullUrl = httpAddress;

				String httpString = url.substring(0, firstPart);

				if (secondPart != -1)
				{
					if (httpString.equals("http://"))
					{
						if (hostOverride != null)
						{
							fullUrl = httpString + hostOverride + url.substring(secondPart);
						}
						else
						{
							fullUrl = url;
						}

						host = url.substring(firstPart, secondPart);
					}
					else if (httpString.equals("socket://"))
					{
						if (hostOverride != null)
						{
							fullUrl = httpString + hostOverride;
						}
						else
						{
							fullUrl = httpString + url.substring(firstPart, secondPart);
						}

						host = url.substring(firstPart, secondPart);
					}
				}
				else
				{
					if (hostOverride != null)
					{
						fullUrl = httpString + hostOverride;
					}
					else
					{
						fullUrl = httpString + url.substring(firstPart);
					}

					if (httpString.equals("http://"))
					{
						fullUrl += "/";
					}

					host = url.substring(firstPart);
				}
			}
		}
	}
}
