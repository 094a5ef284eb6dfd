/*
 * Process-wide entry point that creates one AsyncHttpExecutor lazily and queues each packet's HTTP
 * request on it.
 */
package com.wellebex.winner.network.http;

import com.wellebex.winner.network.http.packet.Packet;

public final class HttpManager {
	private static HttpManager instance;
	private static Object lock = new Object();
	private AsyncHttpExecutor client;
	public static HttpManager getInstance() {
		if(instance == null) {
			// The same lock guards both the creation of the singleton and the creation of the
			// executor.
			synchronized (lock) {
				if(instance == null) {
					instance = new HttpManager();
				}
			}
		}
		return instance;
	}
	
	/**
	 * Returns the id from the request's RequestSequence, or -1 when no executor exists.
	 */
	public final int send(Packet pkt, HttpCallback pkgCallback) {
		int seq = -1;
		if(client == null) {
			synchronized (lock) {
				if(client == null) {
					client = new AsyncHttpExecutor();
				}
			}
		}
		if(client != null) {
			client.enqueue(pkt.getHttpRequest(), pkgCallback);
			seq = pkt.getHttpRequest().getState().getId();
		}
		return seq;
	}
}
