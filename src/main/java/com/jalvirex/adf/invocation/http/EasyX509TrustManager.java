/*
 * Trust manager that passes every certificate check to the platform's default X509 trust manager,
 * found on first use and cached. Lookup failures surface as CertificateException, so client and
 * server checks reject the chain instead of accepting it.
 */
package com.jalvirex.adf.invocation.http;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class EasyX509TrustManager implements X509TrustManager {

    private X509TrustManager standardTrustManager;

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        getStandardTrustManager().checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        getStandardTrustManager().checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        try {
            return getStandardTrustManager().getAcceptedIssuers();
        } catch (CertificateException e) {
            // With no default manager available, an empty issuer list is returned instead of an
            // exception, since this method cannot throw CertificateException.
            return new X509Certificate[0];
        }
    }

    /**
     * synchronized so concurrent first checks run the lookup once and all see the cached manager.
     */
    private synchronized X509TrustManager getStandardTrustManager() throws CertificateException {
        if (standardTrustManager == null) {
            try {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore makes the factory use the system's default trusted certificates.
                factory.init((KeyStore) null);
                for (TrustManager tm : factory.getTrustManagers()) {
                    if (tm instanceof X509TrustManager) {
                        standardTrustManager = (X509TrustManager) tm;
                        break;
                    }
                }
            } catch (GeneralSecurityException e) {
                throw new CertificateException(e);
            }
            if (standardTrustManager == null) {
                throw new CertificateException("No X509TrustManager available");
            }
        }
        return standardTrustManager;
    }
}
