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
	private Map<Integer, byte[]> pendingPackets;
	private ConcurrentLinkedQueue<byte[]> sendQueue;
	private boolean stopped;

	protected PacketSender(SocketChannel paramSocketChannel) {
		this.owner = paramSocketChannel;
		this.sendLock = new Object();
		this.flushLock = new Object();
		this.sendQueue = new ConcurrentLinkedQueue();
		this.stopped = false;
	}

	public final void storePending(int paramInt, byte[] paramArrayOfByte) {
		if (paramInt >= 0) {
			if (this.pendingPackets == null) {
				this.pendingPackets = new HashMap();
			}
			this.pendingPackets.put(Integer.valueOf(paramInt), paramArrayOfByte);
		}
	}

	public final void clearQueue() {
		if (this.sendQueue != null)
			this.sendQueue.clear();
	}

	public final void run() {
		while (this.owner.connected) {
			if (!this.stopped) {
				// wait until the connection has been restored
				if (this.owner.disconnected) {
					synchronized (this.flushLock) {
						try {
							this.flushLock.wait();
						} catch (InterruptedException localInterruptedException) {
							localInterruptedException.printStackTrace();
						}
					}
				}
				byte[] arrayOfByte = (byte[]) this.sendQueue.poll();
				if (arrayOfByte == null) {
					try {
						synchronized (this.sendLock) {
							// checked again under the lock, so a packet queued since the poll
							// does not wait for the next one
							if (this.sendQueue.isEmpty()) {
								this.sendLock.wait();
							}
						}
					} catch (Exception localException1) {
						localException1.printStackTrace();
					}
					continue;
				}
				try {
					synchronized (this.owner.lock) {
						if (!this.owner.disconnected) {
							if (this.owner.socket != null) {
								this.owner.socket.getOutputStream().write(arrayOfByte);
								this.owner.socket.getOutputStream().flush();
								this.owner.callback.addSentBytes((long) arrayOfByte.length);
							} else if (!this.owner.disconnected) {
								this.owner.disconnected = true;
								this.owner.callback.onDisconnected();
							}
						}
					}
				} catch (IOException localException3) {
					if (!this.owner.disconnected) {
						this.owner.disconnected = true;
						this.owner.callback.onDisconnected();
					}
					localException3.printStackTrace();
				}
			}
		}
	}

	public final void flushPending() {
		synchronized (this.flushLock) {
			PacketSender localPacketSender = this.owner.sender;
			if ((localPacketSender.pendingPackets != null) && (localPacketSender.pendingPackets.size() > 0)) {
				Iterator localIterator = localPacketSender.pendingPackets.keySet().iterator();
				while (localIterator.hasNext()) {
					int pSeq = ((Integer) localIterator.next()).intValue();
					if (localPacketSender.owner.callback.addPending(pSeq)) {
						localPacketSender.owner.callback.refreshPendingTimes();
						localPacketSender.enqueue((byte[]) localPacketSender.pendingPackets.get(Integer.valueOf(pSeq)));
					}
				}
				localPacketSender.clearPending();
			}
			this.flushLock.notify();
		}
		synchronized (this.sendLock) {
			this.sendLock.notify();
		}
	}

	public final void enqueue(byte[] paramArrayOfByte) {
		if (paramArrayOfByte != null) {
			synchronized (this.sendQueue) {
				this.sendQueue.add(paramArrayOfByte);
			}
			try {
				synchronized (this.sendLock) {
					this.sendLock.notify();
				}
			} catch (Exception localException) {
				localException.printStackTrace();
			}
		}
	}

	public final void stop() {
		try {
			synchronized (this.sendLock) {
				this.sendLock.notifyAll();
			}
		} catch (IllegalThreadStateException localIllegalThreadStateException) {
			localIllegalThreadStateException.printStackTrace();
		}
		this.stopped = true;
	}

	public final void clearPending() {
		if (this.pendingPackets != null)
			this.pendingPackets.clear();
	}
}
