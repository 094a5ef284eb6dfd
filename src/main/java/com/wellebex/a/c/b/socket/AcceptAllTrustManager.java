/*
 * Certificate checks for an SslConnection: a client's chain is accepted without any test, while a
 * server's chain is handed to an EasyX509TrustManager.
 */
package com.wellebex.a.c.b.socket;

import com.jalvirex.adf.invocation.http.EasyX509TrustManager;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

final class AcceptAllTrustManager implements X509TrustManager {
	final SslConnection connection;
	private final EasyX509TrustManager serverTrust = new EasyX509TrustManager();

	AcceptAllTrustManager(SslConnection connection) {
		this.connection = connection;
	}

	public final void checkClientTrusted(X509Certificate[] chain, String authType) {
	}

	public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		// A CertificateException thrown by the delegate passes straight out and rejects the
		// server's chain; a normal return accepts it.
		serverTrust.checkServerTrusted(chain, authType);
	}

	public final X509Certificate[] getAcceptedIssuers() {
		return null;
	}
}
