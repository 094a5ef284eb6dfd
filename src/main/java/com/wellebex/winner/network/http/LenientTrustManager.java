/*
 * X509TrustManager whose check methods return without throwing for any chain and whose
 * accepted-issuers list is null.
 */
package com.wellebex.winner.network.http;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

final class LenientTrustManager implements X509TrustManager {
	final AsyncHttpExecutor client;
	LenientTrustManager(AsyncHttpExecutor c) {
		client = c;
	}

	@Override
	public final X509Certificate[] getAcceptedIssuers() {
		return null;
	}

	@Override
	public final void checkClientTrusted(X509Certificate[] cert, String authType) {
	}

	@Override
	public final void checkServerTrusted(X509Certificate[] xcert, String authType) {
	}
	
}
