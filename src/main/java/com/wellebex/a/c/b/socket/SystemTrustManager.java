/*
 * X.509 trust manager that HttpsChannel puts into its TLS context. Each check is passed to the
 * platform's default trust manager, which is found at construction.
 */
package com.wellebex.a.c.b.socket;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

final class SystemTrustManager implements X509TrustManager {
	final HttpsChannel channel;
	// the platform's trust manager that certificate chains are checked against
	private final X509TrustManager platformManager;

	SystemTrustManager(HttpsChannel channel) {
		this.channel = channel;
		this.platformManager = findPlatformManager();
	}

	private static X509TrustManager findPlatformManager() {
		try {
			TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// A null KeyStore makes the factory use the platform's default trust store. The first
			// X509TrustManager it offers is kept; null is returned if there is none or setup
			// fails.
			factory.init((KeyStore) null);
			for (TrustManager manager : factory.getTrustManagers()) {
				if (manager instanceof X509TrustManager) {
					return (X509TrustManager) manager;
				}
			}
		} catch (GeneralSecurityException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public final void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		// Without a platform manager, every client or server chain is rejected and no issuers are
		// accepted.
		if (this.platformManager == null) {
			throw new CertificateException("No trust manager available");
		}
		this.platformManager.checkClientTrusted(chain, authType);
	}

	@Override
	public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		if (this.platformManager == null) {
			throw new CertificateException("No trust manager available");
		}
		this.platformManager.checkServerTrusted(chain, authType);
	}

	@Override
	public final X509Certificate[] getAcceptedIssuers() {
		if (this.platformManager == null) {
			return new X509Certificate[0];
		}
		return this.platformManager.getAcceptedIssuers();
	}
}
