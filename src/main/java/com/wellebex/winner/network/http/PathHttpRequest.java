/*
 * Request addressed as base/resource/action. Its params go into the query string for GET
 * (toString) or into the body for POST (getBody).
 */
package com.wellebex.winner.network.http;

import android.text.TextUtils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class PathHttpRequest extends HttpRequest {
	private String resource;
	private String action;
	private Map<String, String> params;
	public PathHttpRequest(String res, String a) {
		resource = res;
		action = a;
		params = new HashMap<String, String>();
	}
	
	/**
	 * Used for POST and never includes params. Empty resource or action parts are skipped.
	 */
	@Override
	public final String getUrl() {
		StringBuffer sb = new StringBuffer();
		sb.append(https ? url.toHttpsUrl() : url.toHttpUrl());
		if(!TextUtils.isEmpty(resource)) {
			sb.append("/");
			sb.append(resource);
		}
		if (!TextUtils.isEmpty(action)) {
			sb.append("/");
			sb.append(action);
		}
		return sb.toString();
	}
	
	public final void addParam(String key, String value) {
		params.put(key, value);
	}
	
	@Override
	public final String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append(https ? url.toHttpsUrl() : url.toHttpUrl());
		if(!TextUtils.isEmpty(resource)) {
			sb.append("/");
			sb.append(resource);
		}
		if (!TextUtils.isEmpty(action)) {
			sb.append("/");
			sb.append(action);
		}
		// If the path already contains a ?, params are joined on with & instead of opening a new
		// query.
		if (params != null && params.size() > 0 && sb.indexOf("?") == -1) {
			sb.append("?");
		}
		Iterator<String> i = params.keySet().iterator();
		while(i.hasNext()) {
			if(sb.charAt(sb.length() - 1) != '?') {
				sb.append("&");
			}
			String key = i.next();
			sb.append(key);
			sb.append("=");
			String val = params.get(key);
			try{
				// Only values are encoded, not keys. If encoding throws, the raw value is
				// appended.
				val = URLEncoder.encode(val, "UTF-8");
			}catch(Exception e) {}
			sb.append(val);
		}
		return sb.toString();
	}
	
	@Override
	public final String getBody() {
		StringBuffer sb = new StringBuffer();
		Iterator<String> i = params.keySet().iterator();
		while(i.hasNext()) {
			if(sb.length() > 0) {
				sb.append("&");
			}
			String key = i.next();
			sb.append(key);
			sb.append("=");
			sb.append(params.get(key));
		}
		return sb.toString();
	}
}
