/*
 * Request whose URL is the bare base address and whose body is built from formParams as key=value
 * pairs joined by &.
 */
package com.wellebex.winner.network.http;

import java.util.Iterator;
import java.util.Map;

public final class MapHttpRequest extends HttpRequest {
	protected Map<String, String> formParams;
	protected Map<String, String> headers;
	
	@Override
	public final String getUrl() {
		// getUrl and toString return the same string, so GET and POST go to the same address.
		StringBuffer sb = new StringBuffer();
		sb.append(https ? url.toHttpsUrl() : url.toHttpUrl());
		return sb.toString();
	}
	
	@Override
	public final String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append(https ? url.toHttpsUrl() : url.toHttpUrl());
		return sb.toString();
	}
	
	@Override
	public final String getBody() {
		// formParams must be non-null, and values are sent unencoded. For example, {a=1, b=x}
		// gives a=1&b=x, in the map's iteration order.
		StringBuilder body = new StringBuilder();
		Iterator<String> i = formParams.keySet().iterator();
		while(i.hasNext()) {
			if(body.length() > 0) {
				body.append("&");
			}
			String key = i.next();
			body.append(key);
			body.append("=");
			body.append(formParams.get(key));
		}
		return body.toString();
	}
	
	@Override
	public final Map<String, String> getHeaders() {
		return headers;
	}
}
