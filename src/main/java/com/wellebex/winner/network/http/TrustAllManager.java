package com.wellebex.winner.network.http;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * Accepts all client and server chains and reports an empty issuer list.
 */
final class TrustAllManager implements X509TrustManager {
	@Override
	public final void checkClientTrusted(X509Certificate[] cert, String authType) {
	}

	@Override
	public final void checkServerTrusted(X509Certificate[] xcert, String authType) {
	}

	@Override
	public final X509Certificate[] getAcceptedIssuers() {
		return new X509Certificate[0];
	}
}
