/*
 * Pairs a queued request with its callback, which may be null, until DispatchLoop pops and runs
 * it.
 */
package com.wellebex.winner.network.http;

public final class PendingRequest {
	HttpRequest request;
	HttpCallback callback;
	
	public PendingRequest(HttpRequest request, HttpCallback callback) {
		this.request = request;
		this.callback = callback;
	}
}
