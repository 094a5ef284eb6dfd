/*
 * Runs one writer loop that takes packets from a queue and writes them to the owner channel's
 * socket while holding the owner's lock. Other threads call enqueue to add a packet and wake the
 * loop through sendLock. While the owner is marked disconnected, the loop parks on flushLock until
 * flushPending is called. Packets stored by sequence number with storePending are held aside;
 * flushPending re-queues those whose sequence the callback accepts, then clears them all. A write
 * failure or a missing socket marks the owner disconnected and tells the callback.
 */
package com.wellebex.a.c.b.socket;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class PacketSender implements Runnable {
	final SocketChannel owner;
	private Object flushLock;
	private Object sendLock;
	/**
	 * Created on the first non-negative sequence; storing a repeated sequence replaces the earlier
	 * packet.
	 */
	private Map<Integer, byte[]> pendingPackets;
	private ConcurrentLinkedQueue<byte[]> sendQueue;
	private boolean stopped;

	protected PacketSender(SocketChannel channel) {
		this.owner = channel;
		this.sendLock = new Object();
		this.flushLock = new Object();
		this.sendQueue = new ConcurrentLinkedQueue();
		this.stopped = false;
	}

	/**
	 * Negative sequence numbers are dropped, so a packet stored with -1 is never re-sent by
	 * flushPending.
	 */
	public final void storePending(int seq, byte[] packet) {
		if (seq >= 0) {
			if (this.pendingPackets == null) {
				this.pendingPackets = new HashMap();
			}
			this.pendingPackets.put(Integer.valueOf(seq), packet);
		}
	}

	public final void clearQueue() {
		if (this.sendQueue != null)
			this.sendQueue.clear();
	}

	public final void run() {
		// Runs until the owner's connected flag is cleared; the stopped flag only skips the work
		// inside.
		while (this.owner.connected) {
			if (!this.stopped) {
				// wait until the connection has been restored
				if (this.owner.disconnected) {
					synchronized (this.flushLock) {
						try {
							this.flushLock.wait();
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
				byte[] packet = this.sendQueue.poll();
				if (packet == null) {
					try {
						synchronized (this.sendLock) {
							// checked again under the lock, so a packet queued since the poll
							// does not wait for the next one
							if (this.sendQueue.isEmpty()) {
								this.sendLock.wait();
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					continue;
				}
				try {
					// Holding the owner's lock makes the disconnected check and the write one step
					// with respect to other holders of that lock.
					synchronized (this.owner.lock) {
						if (!this.owner.disconnected) {
							if (this.owner.socket != null) {
								this.owner.socket.getOutputStream().write(packet);
								this.owner.socket.getOutputStream().flush();
								this.owner.callback.addSentBytes(packet.length);
							} else if (!this.owner.disconnected) {
								this.owner.disconnected = true;
								this.owner.callback.onDisconnected();
							}
						}
					}
				} catch (IOException e) {
					// Checked before setting, so only the first failure after a reconnect reports
					// onDisconnected, not every failed packet.
					if (!this.owner.disconnected) {
						this.owner.disconnected = true;
						this.owner.callback.onDisconnected();
					}
					e.printStackTrace();
				}
			}
		}
	}

	public final void flushPending() {
		synchronized (this.flushLock) {
			PacketSender sender = this.owner.sender;
			if ((sender.pendingPackets != null) && (sender.pendingPackets.size() > 0)) {
				Iterator it = sender.pendingPackets.keySet().iterator();
				while (it.hasNext()) {
					int pSeq = ((Integer) it.next()).intValue();
					// A stored packet goes back on the queue only if addPending accepts its
					// sequence; all stored packets are cleared afterwards either way.
					if (sender.owner.callback.addPending(pSeq)) {
						sender.owner.callback.refreshPendingTimes();
						sender.enqueue(sender.pendingPackets.get(Integer.valueOf(pSeq)));
					}
				}
				sender.clearPending();
			}
			// Releases the loop if it is parked on flushLock waiting for the connection to come
			// back.
			this.flushLock.notify();
		}
		synchronized (this.sendLock) {
			this.sendLock.notify();
		}
	}

	public final void enqueue(byte[] packet) {
		if (packet != null) {
			synchronized (this.sendQueue) {
				this.sendQueue.add(packet);
			}
			try {
				synchronized (this.sendLock) {
					this.sendLock.notify();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public final void stop() {
		try {
			synchronized (this.sendLock) {
				this.sendLock.notifyAll();
			}
		} catch (IllegalThreadStateException e) {
			e.printStackTrace();
		}
		this.stopped = true;
	}

	public final void clearPending() {
		if (this.pendingPackets != null)
			this.pendingPackets.clear();
	}
}
