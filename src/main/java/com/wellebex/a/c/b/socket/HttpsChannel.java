/*
 * Posts protocol messages over TLS to host:gatewayPort/macs, one HttpsRequestTask per message. The
 * tasks run on a thread pool that reconnect creates and tearDown shuts down. The constructor
 * installs a TLS socket factory and a hostname verifier as process-wide defaults for
 * HttpsURLConnection, so they apply by default to every HTTPS connection opened afterwards, not
 * only to this channel's. Both defer to the platform's own trust manager and verifier.
 */
package com.wellebex.a.c.b.socket;

import java.net.MalformedURLException;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.X509TrustManager;

import com.wellebex.core.data.protocol.model.message.MessageSession;
import com.wellebex.connection.Connection;
import com.wellebex.net.connection.ServerAddress;
import com.wellebex.sdk.net.base.util.ByteUtils;
import com.wellebex.sdk.net.api.connection.BaseConnection;
import com.wellebex.sdk.net.api.exception.ProtocolException;
import com.wellebex.sdk.net.api.message.ProtocolMessage;

public final class HttpsChannel extends BaseConnection {
	URL url = null;
	ThreadPoolExecutor executor = null;
	/**
	 * Field initializers run after super(connection) and before the constructor body, so both
	 * objects exist when the SSLContext is built below.
	 */
	private X509TrustManager trustManager = new SystemTrustManager(this);

	private HostnameVerifier hostnameVerifier = new SystemHostnameVerifier(this);

	public HttpsChannel(Connection connection) {
		super(connection);
		SSLContext sslContext = null;
		try {
			sslContext = SSLContext.getInstance("TLS");
			sslContext.init(null, new X509TrustManager[] { this.trustManager }, new SecureRandom());
		} catch (GeneralSecurityException e) {
		}
		// If TLS setup threw, the failure is swallowed and the existing default socket factory
		// stays in place, while the verifier below is still installed.
		if (sslContext != null) {
			HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
		}
		// Building SystemHostnameVerifier above already captured the previous default in a static
		// field, so installing it here does not make it delegate to itself, even on later
		// constructions.
		HttpsURLConnection.setDefaultHostnameVerifier(this.hostnameVerifier);
		HttpsURLConnection.setDefaultRequestProperty("Content-Type", "application/x-www-form-urlencoded");
	}

	@Override
	public final boolean tearDown() {
		// Drops the pool; onData fails until reconnect runs
		// again.
		this.connected = false;
		if (this.executor != null) this.executor.shutdownNow();
		this.executor = null;
		return true;
	}

	@Override
	public final void stop() {
		try {
			// Restarts against primaryAddress, which rebuilds url; close also ends up here.
			start(this.primaryAddress);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void start(ServerAddress address) {
		try {
			this.url = new URL("https://" + address.getHost() + ":" + (int) address.getGatewayPort() + "/macs");
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		super.start(address);
	}

	@Override
	public final void onData(int requestId, byte[] data) {
		HttpsRequestTask task = new HttpsRequestTask(this, data);
		this.executor.execute(task);
	}

	@Override
	public final void reconnect() {
		// Runs at most 6 threads with 20 queued tasks. When both are full, the oldest queued
		// request is dropped without any callback.
		this.executor = new ThreadPoolExecutor(3, 6, 5L, TimeUnit.SECONDS, new ArrayBlockingQueue(20), new ThreadPoolExecutor.DiscardOldestPolicy());
	}

	@Override
	public final void onMessage(Object message) {
		if ((message instanceof Object)) {
			ProtocolMessage pm = (ProtocolMessage) ProtocolMessage.class.cast(message);
			byte[] packet = null;
			try {
				// the encoded message is sent behind a 4-byte length header
				MessageSession session = (MessageSession) MessageSession.class.cast(pm);
				byte[] data = session.toBytes();
				packet = new byte[data.length + 4];
				System.arraycopy(data, 0, packet, 4, data.length);
				System.arraycopy(ByteUtils.intToBytes(data.length), 0, packet, 0, 4);
			} catch (Exception e) {
				e.printStackTrace();
			}
			HttpsRequestTask task = new HttpsRequestTask(this, packet);
			// The message's retry count becomes the request id reported with errors.
			task.setRequestId(pm.getRetryCount());
			this.executor.execute(task);
		}
	}

	@Override
	public final void close() {
		stop();
	}
}
