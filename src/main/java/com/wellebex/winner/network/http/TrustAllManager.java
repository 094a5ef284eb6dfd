package com.wellebex.winner.network.http;

import com.jalvirex.adf.invocation.http.EasyX509TrustManager;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * Accepts all client chains, checks server chains against the platform's trusted certificates and
 * reports an empty issuer list.
 */
final class TrustAllManager implements X509TrustManager {
	private final EasyX509TrustManager serverTrust = new EasyX509TrustManager();

	@Override
	public final void checkClientTrusted(X509Certificate[] cert, String authType) {
	}

	@Override
	public final void checkServerTrusted(X509Certificate[] xcert, String authType) throws CertificateException {
		serverTrust.checkServerTrusted(xcert, authType);
	}

	@Override
	public final X509Certificate[] getAcceptedIssuers() {
		return new X509Certificate[0];
	}
}
