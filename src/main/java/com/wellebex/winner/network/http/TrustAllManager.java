package com.wellebex.winner.network.http;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Accepts all client chains, checks server chains against the platform's trusted certificates and
 * reports an empty issuer list.
 */
final class TrustAllManager implements X509TrustManager {
	@Override
	public final void checkClientTrusted(X509Certificate[] cert, String authType) {
	}

	@Override
	public final void checkServerTrusted(X509Certificate[] xcert, String authType) throws CertificateException {
		try {
			TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			factory.init((KeyStore) null);
			((X509TrustManager) factory.getTrustManagers()[0]).checkServerTrusted(xcert, authType);
		} catch (NoSuchAlgorithmException | KeyStoreException e) {
			throw new CertificateException(e);
		}
	}

	@Override
	public final X509Certificate[] getAcceptedIssuers() {
		return new X509Certificate[0];
	}
}
