/*
 * Pairs a RequestSequence, which supplies the status, with the raw response bytes; both are set
 * once in the constructor and no method here changes them.
 */
package com.wellebex.winner.network.http;

/**
 * The status comes from the request's sequence state, not from the HTTP response code.
 */
public final class HttpResponse {
	private RequestSequence state;
	private byte[] body;
	public HttpResponse(RequestSequence state, byte[] body) {
		this.state = state;
		this.body = body;
	}
	public final int getStatus() {
		if(state != null) {
			return state.getStatus();
		} else {
			// A missing state reports status 0.
			return 0;
		}
	}
	/**
	 * The body is null when the request failed or got no 200 response.
	 */
	public final byte[] getBody() {
		return body;
	}
}
