/*
 * Splits an address of the form host[:port[:securePort]][/path] into its parts and rebuilds it as
 * an http or https URL. The http form uses port and the https form uses securePort, and each port
 * is left out when absent.
 */
package com.wellebex.winner.network.http;

import android.text.TextUtils;

public final class ParsedUrl {
	private String host;
	private String port;
	private String securePort;
	private String path;

	public ParsedUrl(String url) {
		if (url != null) {
			// The whole string is lowercased, path included, and any scheme is dropped, so the
			// output scheme depends only on which to...Url method is called.
			String p = url.toLowerCase();
			int index = p.indexOf("://");
			if(index != -1) {
				p = p.substring(index + 3);
			}
			// host[:port[:securePort]][/path]
			String[] seg = p.split(":");
			if(seg.length > 2) {
				host = seg[0].trim();
				port = seg[1].trim();
				int index2 = seg[2].indexOf("/");
				if(index2 != -1) {
					securePort = seg[2].substring(0, index2);
					path = seg[2].substring(index2 + 1);
				} else {
					securePort = seg[2].trim().replace("/", "");
				}
			} else if(seg.length > 1) {
				host = seg[0].trim();
				int index2 = seg[1].indexOf("/");
				if(index2 != -1) {
					port = seg[1].substring(0, index2);
					path = seg[1].substring(index2 + 1);
				} else {
					// Without a slash there is no path, and path stays null.
					port = seg[1].trim().replace("/", "");
				}
			} else if(seg.length > 0) {
				host = seg[0].trim();
			}
			
		}
	}

	public final String toHttpUrl() {
		StringBuffer sb = new StringBuffer();
		sb.append("http://");
		sb.append(host);
		
		if (port != null && port.length() > 0) {
			sb.append(":");
			sb.append(port);
		}
		if (!TextUtils.isEmpty(path)) {
			sb.append("/");
			sb.append(path);
		}

		return sb.toString();
	}

	public final String toHttpsUrl() {
		StringBuffer sb = new StringBuffer();
		sb.append("https://");
		sb.append(host);
		
		// With one colon, securePort is null, so the https URL has no port and the scheme's
		// default port applies.
		if (securePort != null && securePort.length() > 0) {
			sb.append(":");
			sb.append(securePort);
		}
		if (!TextUtils.isEmpty(path)) {
			sb.append("/");
			sb.append(path);
		}
		return sb.toString();
	}
	
	@Override
	public final String toString() {
		return toHttpUrl();
	}
	
}
