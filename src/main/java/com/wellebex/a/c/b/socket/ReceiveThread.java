/*
 * Runs the socket channel's receive loop and its reconnect logic. While the channel is up, run
 * reads length-prefixed packets. Once the channel is disconnected, run calls processPending, which
 * closes, reconnects and authenticates through receiveOnce while holding the channel's lock. When
 * the callback says all servers were tried, run closes the socket and waits on monitor until
 * wakeUp or resume. reconnectPending is set by SocketChannel.reconnect and cleared by resume; it
 * decides whether receiveOnce reconnects or only marks the channel down.
 */
package com.wellebex.a.c.b.socket;

import java.io.IOException;

import com.wellebex.connection.Connection;

public final class ReceiveThread implements Runnable {
	final SocketChannel channel;
	private Object monitor;
	boolean reconnectPending = false;

	private boolean running = false;

	private int depth = 0;

	public ReceiveThread(SocketChannel channel) {
		this.channel = channel;
		this.monitor = new Object();
	}

	/**
	 * The method is synchronized, so running is seen as true only by a re-entrant call on the same
	 * thread, as when stop() runs on recieve_thread. Trace: depth 0 becomes -1, so one failed
	 * attempt ends the loop. If a nested call raised depth back to 0, one more attempt runs.
	 */
	final synchronized void processPending() {
		if (!this.channel.disconnected) {
			return;
		}
		if (this.depth < 0) {
			return;
		}
		if (!this.running) {
			this.running = true;

			while (true) {
				this.depth -= 1;
				boolean state = receiveOnce();
				if ((state) || (this.depth < 0)) {
					break;
				}
			}
			this.depth = 0;
			this.running = false;
		} else {
			// a request arriving while a reconnect runs grants one more attempt
			this.depth += 1;
		}
	}

	/**
	 * Returns true when the channel ends up connected. Pending output is flushed only in that
	 * case, after the lock is released.
	 */
	private boolean receiveOnce() {
		boolean disconnected = false;
		synchronized (this.channel.lock) {
			if (this.channel.sender != null) {
				this.channel.sender.clearQueue();
			}
			disconnected = this.channel.disconnected;
			if (this.reconnectPending) {
				this.channel.closeSocket();
				boolean result = this.channel.connect();
				if (result) {
					this.channel.callback.markConnected();
					disconnected = !this.channel.callback.authenticate(this);
				}
				this.channel.disconnected = disconnected;
				this.channel.callback.setConnected(!this.channel.disconnected);
			} else if (!this.channel.disconnected) {
				this.channel.disconnected = true;
				this.channel.callback.onDisconnected();
			}
		}
		if ((!this.channel.disconnected) && (this.channel.sender != null)) {
			this.channel.sender.flushPending();
		}
		return this.channel.disconnected ? false : true;
	}

	@Override
	public final void run() {
		processPending();
		while (this.channel.connected) {
			if (this.channel.disconnected) {
				if (this.channel.callback.isAllServersTried()) {
					try {
						synchronized (this.monitor) {
							this.channel.closeSocket();
							this.monitor.wait();
						}
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				processPending();
			} else {
				try {
					byte[] data = readPacket();
					if ((this.channel.callback != null) && (data != null)) {
						// Adds 4 for the header that readPacket consumed; the offset is 0 because
						// data holds only the body.
						this.channel.callback.addReceivedBytes(data.length + 4);

						this.channel.callback.onReceive(data, 0);
					}
				} catch (Exception e) {
					this.channel.disconnected = true;
					if (this.channel.callback != null) {
						this.channel.callback.onDisconnected();

						Connection.reset();
						this.channel.callback.setConnected(false);
					}
				}
			}
		}
	}

	public final void wakeUp() {
		synchronized (this.monitor) {
			this.monitor.notify();
		}
	}

	public final void resume() {
		try {
			synchronized (this.monitor) {
				this.monitor.notifyAll();
			}
		} catch (IllegalThreadStateException e) {
			e.printStackTrace();
		}
		this.reconnectPending = false;
	}

	public final void markDisconnected() {
		this.channel.disconnected = true;
		this.channel.callback.onDisconnected();
	}

	public final byte[] readPacket() throws IOException {
		byte[] buffer = null;
		byte[] head = new byte[4];
		this.channel.readFully(head, 0, 4);

		// the first header byte is the XOR of the three length bytes
		int length = -1;
		// Example: header 03 00 01 02 passes, since 00^01^02 is 03. head[0] is then cleared,
		// giving length 1*256 + 2 = 258. A failed check leaves length at -1.
		if (head[0] == (head[1] ^ head[2] ^ head[3])) {
			head[0] = 0;
			int i0 = (head[0] & 0xFF) * 16777216;
			int i1 = (head[1] & 0xFF) * 65536;
			int i2 = (head[2] & 0xFF) * 256;
			int i3 = head[3] & 0xFF;
			length = i0 + i1 + i2 + i3;
		}
		if (length > 51200) {
			this.channel.stop();
			markDisconnected();
			return null;
		}
		if (length > 0) {
			buffer = new byte[length];
			this.channel.readFully(buffer, 0, length);
		} else if (length < 0) {
			markDisconnected();
		} else {
			buffer = null;
		}

		return buffer;
	}
}
