/*
 * Hostname verifier that HttpsChannel installs as the process default. verify passes each check to
 * the default verifier that was in place when this class was loaded.
 */
package com.wellebex.a.c.b.socket;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

final class SystemHostnameVerifier implements HostnameVerifier {
	// captured before HttpsChannel installs this class as the default verifier
	private static final HostnameVerifier PLATFORM_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

	final HttpsChannel channel;

	SystemHostnameVerifier(HttpsChannel channel) {
		this.channel = channel;
	}

	@Override
	public final boolean verify(String hostname, SSLSession session) {
		return PLATFORM_VERIFIER.verify(hostname, session);
	}
}
