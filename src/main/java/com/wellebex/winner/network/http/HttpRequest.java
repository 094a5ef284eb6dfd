/*
 * Base request that holds a parsed base URL, the choice of scheme, the method and a
 * RequestSequence id. Subclasses supply the full URL, the body and the headers.
 */
package com.wellebex.winner.network.http;

import java.util.Map;

public abstract class HttpRequest {
	
	/**
	 * Created along with each request, so every request gets a new id in the range 100..499.
	 */
	private RequestSequence state = new RequestSequence();
	protected ParsedUrl url;
	private int method = HttpMethod.GET;
	protected boolean https = false;
	
	public final RequestSequence getState(){return state;}
	
	public final void resetState(){state.reset();}
	
	public final void setUrl(String uri) {
		url = new ParsedUrl(uri);
	}
	public String getUrl() {
		if(url == null)
			return null;
		// When https is set, the secure port from ParsedUrl is used instead of the plain port.
		return https ? url.toHttpsUrl() : url.toHttpUrl();
	}
	public String getBody() {
		return null;
	}
	public final int getMethod(){return method;}
	public final void setHttps(boolean https) {
		this.https = https;
	}
	public Map<String, String> getHeaders() {
		return null;
	}
}
