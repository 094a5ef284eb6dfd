/*
 * Opens the channel's socket as a TLS client socket using a client key store carried in the server
 * address. It switches to the backup address when asked, loads a BKS key store from the address's
 * send key with the account string as password, builds a TLS context from those keys and drops
 * every cipher suite whose name contains DH. It then connects with a ten-second limit, turns on
 * host-name checking where the platform has it, and runs the handshake. It returns true only after
 * a completed handshake; any failure, or a null key store, returns false.
 */
package com.wellebex.a.c.b.socket;

import com.wellebex.connection.Connection;

import android.os.Build;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;

public final class SslConnection extends SocketChannel {
	public SslConnection(Connection connection) {
		super(connection);
	}

	protected final boolean connect() {
		this.socket = new Socket();
		try {
			// This overwrites primaryAddress itself, so later connects stay on the backup even if
			// the flag is cleared again.
			if (this.useBackupAddress)
				this.primaryAddress = this.backupAddress;
			InetSocketAddress address = new InetSocketAddress(this.primaryAddress.getHost(),
					this.primaryAddress.getProxyPort());
			SSLContext sslContext = SSLContext.getInstance("TLS");
			KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance("X509");
			KeyStore keyStore = KeyStore.getInstance("BKS");
			// With no key store bytes, no TLS socket is made and connect returns false.
			byte[] keyStoreBytes = this.primaryAddress.getSendKey();
			if (keyStoreBytes != null) {
				InputStream in = new ByteArrayInputStream(keyStoreBytes);
				keyStore.load(in, this.primaryAddress.getAccount().toCharArray());
				in.close();
				keyManagerFactory.init(keyStore, this.primaryAddress.getAccount().toCharArray());
				// Null trust managers and random source leave the platform defaults in place.
				sslContext.init(keyManagerFactory.getKeyManagers(), null, null);
				this.socket = ((SSLSocket) sslContext.getSocketFactory().createSocket());
				String[] suites = ((SSLSocket) this.socket).getEnabledCipherSuites();
				// leave out the Diffie-Hellman cipher suites
				ArrayList kept = new ArrayList();
				for (int j = 0; j < suites.length; j++)
					if (!suites[j].contains("DH"))
						kept.add(suites[j]);
				String[] keptSuites = new String[kept.size()];
				for (int i = 0; i < kept.size(); i++)
					keptSuites[i] = ((String) kept.get(i));
				((SSLSocket) this.socket).setEnabledCipherSuites(keptSuites);
				// The server's certificate must name the address dialled; Android has the check from API 24.
				if (Build.VERSION.SDK_INT >= 24) {
					SSLParameters params = ((SSLSocket) this.socket).getSSLParameters();
					params.setEndpointIdentificationAlgorithm("HTTPS");
					((SSLSocket) this.socket).setSSLParameters(params);
				}
				// The same 10000 ms limit applies to the connect and to each later blocking read.
				this.socket.setSoTimeout(10000);
				this.socket.connect(address, 10000);
				this.socket.setTcpNoDelay(true);
				if (this.socket.isConnected()) {
					try {
						((SSLSocket) this.socket).startHandshake();
					} catch (Exception e) {
						System.out.println("SSL握手失败！---->" + e.toString());
						e.printStackTrace();
						return false;
					}
					System.out.println("SSL握手成功！---->");
					return true;
				} else {
					return false;
				}
			}
			return false;
		} catch (Exception e) {
			System.out.println("devuser----SSL链接失败！---->" + e.toString());
		}
		return false;
	}
}
