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
	public SslConnection(Connection paramConnection) {
		super(paramConnection);
	}

	protected final boolean connect() {
		this.socket = new Socket();
		try {
			if (this.paused)
				this.primaryAddress = this.backupAddress;
			InetSocketAddress localSocketAddress = new InetSocketAddress(this.primaryAddress.getHost(),
					this.primaryAddress.getProxyPort());
			SSLContext localSSLContext = SSLContext.getInstance("TLS");
			KeyManagerFactory localKeyManagerFactory = KeyManagerFactory.getInstance("X509");
			KeyStore localKeyStore = KeyStore.getInstance("BKS");
			byte[] arrayOfByte = this.primaryAddress.getSendKey();
			if (arrayOfByte != null) {
				InputStream localInputStream = new ByteArrayInputStream(arrayOfByte);
				localKeyStore.load(localInputStream, this.primaryAddress.getAccount().toCharArray());
				localInputStream.close();
				localKeyManagerFactory.init(localKeyStore, this.primaryAddress.getAccount().toCharArray());
				localSSLContext.init(localKeyManagerFactory.getKeyManagers(), null, null);
				this.socket = ((SSLSocket) localSSLContext.getSocketFactory().createSocket());
				String[] arrayOfString1 = ((SSLSocket) this.socket).getEnabledCipherSuites();
				// leave out the Diffie-Hellman cipher suites
				ArrayList localArrayList = new ArrayList();
				for (int j = 0; j < arrayOfString1.length; j++)
					if (!arrayOfString1[j].contains("DH"))
						localArrayList.add(arrayOfString1[j]);
				String[] localObject = new String[localArrayList.size()];
				for (int i2 = 0; i2 < localArrayList.size(); i2++)
					localObject[i2] = ((String) localArrayList.get(i2));
				((SSLSocket) this.socket).setEnabledCipherSuites(localObject);
				// The server's certificate must name the address dialled; Android has the check from API 24.
				if (Build.VERSION.SDK_INT >= 24) {
					SSLParameters localSSLParameters = ((SSLSocket) this.socket).getSSLParameters();
					localSSLParameters.setEndpointIdentificationAlgorithm("HTTPS");
					((SSLSocket) this.socket).setSSLParameters(localSSLParameters);
				}
				this.socket.setSoTimeout(10000);
				this.socket.connect(localSocketAddress, 10000);
				this.socket.setTcpNoDelay(true);
				if (this.socket.isConnected()) {
					try {
						((SSLSocket) this.socket).startHandshake();
					} catch (Exception localException2) {
						System.out.println("SSL握手失败！---->" + localException2.toString());
						localException2.printStackTrace();
						return false;
					}
					System.out.println("SSL握手成功！---->");
					return true;
				} else {
					return false;
				}
			}
			return false;
		} catch (Exception localException1) {
			System.out.println("devuser----SSL链接失败！---->" + localException1.toString());
		}
		return false;
	}
}
