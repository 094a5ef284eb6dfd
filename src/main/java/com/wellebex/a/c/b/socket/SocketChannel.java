/*
 * Keeps a persistent TCP connection to the primary address, with one thread sending through
 * PacketSender and one reading through ReceiveThread. reconnect creates and starts both threads.
 * onData queues bytes or, when the channel is disconnected, stores them as pending and triggers a
 * reconnect through stop. tearDown stops both threads and closes the socket. The disconnected flag
 * and the socket are shared by both threads and by callers, and receiveOnce changes them while
 * holding lock.
 */
package com.wellebex.a.c.b.socket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import com.wellebex.core.data.protocol.model.message.MessageSession;
import com.wellebex.connection.Connection;
import com.wellebex.a.c.a.support.NetworkUtils;
import com.wellebex.a.c.a.support.ThreadManager;
import com.wellebex.sdk.net.base.util.ByteUtils;
import com.wellebex.sdk.net.api.connection.BaseConnection;
import com.wellebex.sdk.net.api.message.ProtocolMessage;

public class SocketChannel extends BaseConnection {
	protected ReceiveThread receiver = null;

	protected PacketSender sender = null;

	protected boolean disconnected = true;

	protected Socket socket;
	/**
	 * Zero-length array serving as the monitor that ReceiveThread holds while it reconnects.
	 */
	byte[] lock = new byte[0];

	public SocketChannel(Connection connection) {
		super(connection);
	}

	@Override
	public final boolean tearDown() {
		// Wakes and clears both threads, then closes the
		// socket.
		this.connected = false;
		if (this.receiver != null) {
			this.receiver.resume();
		}
		if (this.sender != null) {
			this.sender.stop();
		}
		this.receiver = null;
		this.sender = null;

		closeSocket();

		return true;
	}

	/**
	 * Hands the close to ThreadManager as a SocketCloser, and nulls the field so connect opens a
	 * fresh socket. A socket that exists but never connected is left untouched.
	 */
	public final void closeSocket() {
		if ((this.socket != null) && (this.socket.isConnected())) {
			ThreadManager.getInstance().execute(new SocketCloser(this, this.socket));
			this.disconnected = true;
			this.socket = null;
		}
	}

	@Override
	public final void stop() {
		if (this.receiver != null) {
			String threadName = Thread.currentThread().getName();
			// This name must match the one reconnect gives the receive thread. That thread
			// reconnects directly, while any other thread wakes it from its wait.
			if ("recieve_thread".equals(threadName)) {
				this.receiver.processPending();
			} else {
				this.receiver.wakeUp();
			}
		}
	}

	/**
	 * Returns true at once when the current socket is connected. Otherwise it opens a new one, and
	 * any failure or missing address yields false.
	 */
	protected boolean connect() {
		if (!NetworkUtils.isNetworkConnected()) {
			return false;
		}
		if ((this.socket != null) && (this.socket.isConnected())) {
			return true;
		}
		this.socket = new Socket();
		try {
			this.socket.setTcpNoDelay(true);
		} catch (SocketException e) {
			e.printStackTrace();
		}
		try {
			if (this.primaryAddress != null) {
				SocketAddress dest = new InetSocketAddress(this.primaryAddress.getHost(), this.primaryAddress.getUdpPort());
				this.socket.connect(dest, this.primaryAddress.getTimeout());
				// With a 10000 ms read timeout, readFully calls checkTimeouts after each 10 s of
				// silence.
				this.socket.setSoTimeout(10000);
			} else {
				return false;
			}

		} catch (IOException e) {
			return false;
		}
		if (this.socket.isConnected()) {
			return true;
		}
		return false;
	}

	@Override
	public final void onData(int requestId, byte[] data) {
		if (data == null) {
			return;
		}
		if ((this.sender == null) || (this.receiver == null)) {
			this.connected = true;
			registerReceiver();
		}
		if (this.disconnected) {
			// Data sent while the channel is down is kept as pending, retries are reset, and stop
			// starts a reconnect.
			this.sender.storePending(requestId, data);
			this.callback.resetRetry();
			stop();
		} else {
			this.sender.enqueue(data);
		}
	}

	protected final void readFully(byte[] buffer, int offset, int length) throws IOException {
		int readCount;
		int totalCount = 0;
		while (totalCount != length) {
			if (this.socket == null) {
				throw new IOException("连接不存在！");
			}
			InputStream is = this.socket.getInputStream();
			// Example with offset 0: for length 258, a first read of 100 leaves offset at 100, so
			// the next read asks for 158.
			int needCount = length - offset;
			try {
				readCount = is.read(buffer, offset, needCount);
			} catch (SocketTimeoutException exception) {
				try {
					// A read timeout is not fatal: readCount 0 keeps the loop going unless
					// checkTimeouts throws, which ends the read as a closed connection.
					this.callback.checkTimeouts();
					readCount = 0;
				} catch (RuntimeException e) {
					readCount = -1;
				}
			}
			offset += readCount;
			if (readCount == -1) {
				throw new IOException("连接已经关闭！");
			}
			totalCount += readCount;
		}
	}

	@Override
	public final void reconnect() {
		Thread tSend = null;
		Thread tReceive = null;

		if (this.receiver == null) {
			this.receiver = new ReceiveThread(this);
			this.receiver.reconnectPending = true;
			this.disconnected = ((this.socket == null) || (!this.socket.isConnected()));
			tReceive = new Thread(this.receiver);
			tReceive.setName("recieve_thread");
		}
		if (this.sender == null) {
			this.sender = new PacketSender(this);
			tSend = new Thread(this.sender);
			tSend.setName("send_thread");
		}
		// Threads start only when this call created both of them.
		if ((tSend != null) && (tReceive != null)) {
			tSend.start();
			tReceive.start();
		}
	}

	@Override
	public final void onMessage(Object message) {
		if ((message instanceof ProtocolMessage)) {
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
			// Unsuccessful messages are sent with request id -1.
			int requestId = pm.isSuccess() ? pm.getRetryCount() : -1;
			onData(requestId, packet);
		}
	}

	@Override
	public final void dispatchMessage(ProtocolMessage request) {
		ProtocolMessage pm = request;
		byte[] packet = null;
		try {
			MessageSession session = (MessageSession) MessageSession.class.cast(pm);
			byte[] data = session.toBytes();
			packet = new byte[data.length + 4];
			System.arraycopy(data, 0, packet, 4, data.length);
			System.arraycopy(ByteUtils.intToBytes(data.length), 0, packet, 0, 4);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			if ((this.socket != null) && (this.socket.isConnected())) {
				OutputStream os = this.socket.getOutputStream();
				os.write(packet);
				this.callback.addSentBytes(packet.length);
			}
		} catch (IOException e) {
			// onDisconnected fires only on the change from connected to disconnected.
			if (!this.disconnected) {
				this.disconnected = true;
				this.callback.onDisconnected();
			}
			e.printStackTrace();
		}
	}

	@Override
	public final void close() {
		if (this.sender != null) {
			this.sender.clearPending();
		}
		if (!this.disconnected) {
			if (this.receiver != null) {
				this.receiver.markDisconnected();
			}
		}
	}

	@Override
	protected final void onNetworkChange(int type) {
		// A non-zero network change while the channel is down and the network is present triggers
		// a reconnect through stop.
		if ((type != 0) && (this.disconnected) && (NetworkUtils.isNetworkConnected())) {
			stop();
		}
	}
}
