/*
 * HostnameVerifier that returns true for every host name and session.
 */
package com.wellebex.winner.network.http;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

final class PermissiveHostnameVerifier implements HostnameVerifier {
	PermissiveHostnameVerifier() {
	}

	@Override
	public final boolean verify(String hostName, SSLSession session) {
		return true;
	}
}
