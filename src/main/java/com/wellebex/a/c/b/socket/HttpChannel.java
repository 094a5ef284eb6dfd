/*
 * Sends protocol messages to a server as HTTP POST bodies, one request per message, on a small
 * thread pool. start builds the target URL from the address's host and TCP port, reconnect creates
 * the pool, and onData or onMessage wrap the bytes in an HttpRequestTask that runs on it. tearDown
 * shuts the pool down. The pool must exist before anything is sent, so reconnect has to run after
 * construction and again after each tearDown.
 */
package com.wellebex.a.c.b.socket;

import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import com.wellebex.core.data.protocol.model.message.MessageSession;
import com.wellebex.connection.Connection;
import com.wellebex.net.connection.ServerAddress;
import com.wellebex.sdk.net.base.util.ByteUtils;
import com.wellebex.sdk.net.api.connection.BaseConnection;
import com.wellebex.sdk.net.api.exception.ProtocolException;
import com.wellebex.sdk.net.api.message.ProtocolMessage;

public final class HttpChannel extends BaseConnection {
	URL url = null;
	ThreadPoolExecutor executor = null;

	public HttpChannel(Connection connection) {
		super(connection);
		HttpURLConnection.setDefaultRequestProperty("Content-Type", "application/x-www-form-urlencoded");
	}

	@Override
	public final boolean tearDown() {
		// The pool is dropped
		// and onData fails until reconnect builds a new one.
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
			this.url = new URL("http://" + address.getHost() + ":" + (int) address.getTcpPort() + "/macs");
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		super.start(address);
	}

	@Override
	public final void onData(int requestId, byte[] data) {
		HttpRequestTask task = new HttpRequestTask(this, data);
		this.executor.execute(task);
	}

	@Override
	public final void reconnect() {
		// Runs at most 6 threads with 20 queued tasks. Once both are full, DiscardOldestPolicy
		// drops the oldest queued request, and no callback reports it.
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
			HttpRequestTask task = new HttpRequestTask(this, packet);
			// The message's retry count serves as the request id that the task reports with any
			// error.
			task.setRequestId(pm.getRetryCount());
			this.executor.execute(task);
		}
	}

	@Override
	public final void close() {
		stop();
	}
}
