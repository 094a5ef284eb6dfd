package com.wellebex.a.c.b.socket;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

final class AcceptAllTrustManager implements X509TrustManager {
	final SslConnection connection;

	AcceptAllTrustManager(SslConnection paramSslConnection) {
		this.connection = paramSslConnection;
	}

	public final void checkClientTrusted(X509Certificate[] paramArrayOfX509Certificate, String paramString) {
	}

	public final void checkServerTrusted(X509Certificate[] paramArrayOfX509Certificate, String paramString) {
	}

	public final X509Certificate[] getAcceptedIssuers() {
		return null;
	}
}
