/*
 * Background thread that calls tick on each registered subscribe session about every 100
 * milliseconds until running is set false; register adds sessions by ID from other threads and
 * takes the same map lock as the tick pass.
 */
package com.wellebex.session;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 心跳处理线程类.
 */
public final class HeartbeatThread extends Thread {

	public boolean running = true;

	private HashMap<Integer, SubscribeSession> handlers = new HashMap<Integer, SubscribeSession>();

	@Override
	public final void run() {
		while (running) {
			// The map is read under its lock, so registering waits until this pass is
			// finished.
			synchronized (handlers) {
				Iterator<Map.Entry<Integer, SubscribeSession>> iterator = handlers.entrySet().iterator();
				while (iterator.hasNext()) {
					Map.Entry<Integer, SubscribeSession> entry = iterator.next();
					entry.getValue().tick();
				}
			}
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
			}
		}
	}

	/**
	 * Registering an ID that is already present replaces the earlier session.
	 */
	public final void register(final int sessionID, final SubscribeSession session) {
		synchronized (handlers) {
			handlers.put(sessionID, session);
		}
	}
}
