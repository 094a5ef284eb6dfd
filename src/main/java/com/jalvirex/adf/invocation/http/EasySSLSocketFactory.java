/*
 * Supplies TLS sockets to Apache HttpClient. One SSLContext, built lazily with
 * EasyX509TrustManager as its only trust manager, creates every socket. connectSocket binds,
 * connects, applies timeouts and checks the host name before returning the socket, and the
 * four-argument createSocket layers TLS over a connection already open.
 */
package com.jalvirex.adf.invocation.http;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.scheme.LayeredSocketFactory;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * ****************************************************
 * 文件名:EasySSLSocketFactory.java
 * 文件功能描述: https 套接字工厂, 证书由 EasyX509TrustManager 检查
 * *****************************************************
 */
public class EasySSLSocketFactory implements LayeredSocketFactory {

    /**
     * Built on first use by getSSLContext and reused for every later socket.
     */
    private SSLContext sslcontext = null;

    private static SSLContext createEasySSLContext() throws IOException {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, new TrustManager[] { new EasyX509TrustManager() }, null);
            return context;
        } catch (Exception e) {
            // Setup failures are rethrown as IOException with only the message, dropping the
            // original type and stack.
            throw new IOException(e.getMessage());
        }
    }

    private SSLContext getSSLContext() throws IOException {
        if (this.sslcontext == null) {
            this.sslcontext = createEasySSLContext();
        }
        return this.sslcontext;
    }

    private static void verifyHostname(SSLSocket sslsock, String host) throws IOException {
        try {
            // Apache's browser-compatible verifier checks the host against the peer certificate;
            // on mismatch the socket is closed before rethrowing, so no unchecked socket is
            // returned.
            SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER.verify(host, sslsock);
        } catch (IOException e) {
            try {
                sslsock.close();
            } catch (IOException ignored) {
            }
            throw e;
        }
    }

    @Override
    public Socket connectSocket(Socket sock, String host, int port,
                                InetAddress localAddress, int localPort, HttpParams params)
            throws IOException, UnknownHostException, ConnectTimeoutException {
        // Both timeouts come from the HTTP parameters; zero means no limit under java.net.Socket
        // rules.
        int connTimeout = HttpConnectionParams.getConnectionTimeout(params);
        int soTimeout = HttpConnectionParams.getSoTimeout(params);
        InetSocketAddress remoteAddress = new InetSocketAddress(host, port);
        // A socket passed in is reused and cast to SSLSocket, so it must come from createSocket.
        SSLSocket sslsock = (SSLSocket) ((sock != null) ? sock : createSocket());
        // Binding happens only when a local address or positive port is asked for; a negative port
        // becomes 0 so the system picks one.
        if ((localAddress != null) || (localPort > 0)) {
            if (localPort < 0) {
                localPort = 0;
            }
            InetSocketAddress isa = new InetSocketAddress(localAddress, localPort);
            sslsock.bind(isa);
        }
        sslsock.connect(remoteAddress, connTimeout);
        sslsock.setSoTimeout(soTimeout);
        // The check runs after connecting, since the verifier needs the peer's certificate.
        verifyHostname(sslsock, host);
        return sslsock;
    }

    @Override
    public Socket createSocket() throws IOException {
        return getSSLContext().getSocketFactory().createSocket();
    }

    @Override
    public boolean isSecure(Socket socket) throws IllegalArgumentException {
        // Reports every socket as secure without inspecting it.
        return true;
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose)
            throws IOException, UnknownHostException {
        // autoClose decides whether closing the TLS socket also closes the one underneath.
        SSLSocket sslsock = (SSLSocket) getSSLContext().getSocketFactory().createSocket(socket, host, port, autoClose);
        verifyHostname(sslsock, host);
        return sslsock;
    }
}
