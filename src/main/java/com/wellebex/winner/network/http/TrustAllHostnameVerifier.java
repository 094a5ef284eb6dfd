/*
 * HostnameVerifier that returns true for every host name and session. The executor passed in is
 * stored, and verify does not read it.
 */
package com.wellebex.winner.network.http;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

final class TrustAllHostnameVerifier implements HostnameVerifier {
	final AsyncHttpExecutor client;
	TrustAllHostnameVerifier(AsyncHttpExecutor e) {
		client = e;
	}

	@Override
	public final boolean verify(String hostName, SSLSession session) {
		return true;
	}
}
