/*
 * Sends HTTP requests on one background thread and reports each result to a callback. The
 * constructor builds an SSL socket factory that presents client keys loaded from a BKS keystore
 * and checks servers against the platform's default trusted certificates, then starts the dispatch
 * thread. enqueue pushes a PendingRequest onto the shared stack under lock and wakes DispatchLoop.
 * DispatchLoop pops the request and calls executeRequest, which performs a blocking
 * HttpURLConnection exchange and returns an HttpResponse holding the body bytes, or null data on
 * any failure.
 */
package com.wellebex.winner.network.http;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyStore;
import java.util.Map;
import java.util.Stack;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import com.wellebex.winner.helper.StringUtils2;

public final class AsyncHttpExecutor {
	
	/**
	 * Stays null if any key or trust setup step throws; executeRequest then opens https URLs with
	 * the connection's default socket factory.
	 */
	private SSLSocketFactory sslFactory = null;
	boolean running = true;
	/**
	 * Shared with DispatchLoop; every push is done while holding lock, and lock.notify wakes a
	 * loop that is waiting for work.
	 */
	Stack<PendingRequest> requestQueue;
	Object lock = new Object();
	/**
	 * Started only at the end of the constructor, after requestQueue exists, because the loop
	 * reads the queue as soon as it runs.
	 */
	private Thread thread = new Thread(new DispatchLoop(this));
	
	public AsyncHttpExecutor() {
		try {
			KeyManagerFactory kmf = KeyManagerFactory.getInstance("X509");
			KeyStore ks = KeyStore.getInstance("BKS");
			
			InputStream in = new ByteArrayInputStream(StringUtils2.getKeyStoreBytes());
			ks.load(in, "<keystore-password>".toCharArray());
			in.close();
			
			kmf.init(ks, "<keystore-password>".toCharArray());
			KeyManager[] keyManagers = kmf.getKeyManagers();
			
			TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// A null keystore makes the factory fall back to the platform's default trusted
			// certificates.
			tmf.init((KeyStore) null);
			TrustManager[] trustManagers = tmf.getTrustManagers();
			SSLContext sslContext = SSLContext.getInstance("TLS");
			sslContext.init(keyManagers, trustManagers, null);
			sslFactory = sslContext.getSocketFactory();
		} catch(Exception e) {
			sslFactory = null;
		}
		requestQueue = new Stack<PendingRequest>();
		thread.start();
	}
	
	/**
	 * A null request is dropped without calling the callback. A null callback is accepted, and the
	 * response is then discarded.
	 */
	public final void enqueue(HttpRequest request, HttpCallback callback) {
		if(request != null) {
			synchronized (lock) {
				requestQueue.add(new PendingRequest(request, callback));
				lock.notify();
			}
		}
	}
	
	final HttpResponse executeRequest(HttpRequest req) {
		try {
			int method = req.getMethod();
			// GET takes the full URL including the query from toString, while POST uses getUrl and
			// carries its parameters in the body.
			String sUrl = method == HttpMethod.GET ? req.toString() : req.getUrl();
			// Only spaces are escaped here, so any other reserved character must already be
			// encoded by the request.
			sUrl = sUrl.replace(" ", "%20");
			URL url = new URL(sUrl);
			HttpURLConnection con = null;
			if(url.getProtocol().equals("https") && sslFactory != null) {
				HttpsURLConnection sslCon = (HttpsURLConnection) url.openConnection();
				sslCon.setSSLSocketFactory(sslFactory);
				con = sslCon;
			} else {
				con = (HttpURLConnection)url.openConnection();
			}
			// Allows up to 10 s to connect and up to 5 s between reads.
			con.setConnectTimeout(10000);
			con.setReadTimeout(5000);
			
			con.setDoOutput(method == HttpMethod.POST);
			Map<String, String> headers = req.getHeaders();
			if(headers != null) {
				for(String key : headers.keySet()) {
					String val = headers.get(key);
					con.addRequestProperty(key, val);
				}
			}
			
			con.connect();
			if(req.getMethod() == HttpMethod.POST) {
				String body = req.getBody();
				if(body != null) {
					// In form data a literal + decodes as a space, so it is escaped here; every
					// other character is sent as written.
					body = body.replace("+", "%2B");
					byte[] buf = body.getBytes("UTF-8");
					int offset = 0;
					// write the body in chunks of at most 10 KB
					while(offset < buf.length) {
						int len = Math.min(buf.length - offset, 10240);
						con.getOutputStream().write(buf, offset, len);
						offset += len;
					}
				}
			}
			
			// Any status other than 200 ends in a response with null data, which is the same
			// result an exception produces.
			if(con.getResponseCode() != 200) {
				con.connect();
				if(con.getResponseCode() != 200) {
					con.connect();
					if(con.getResponseCode() != 200) {
						return new HttpResponse(req.getState(), null);
					}
				}
			}
			InputStream in = con.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[10240];
			int count = 0;
			// Reads until end of stream, so the whole body is held in memory before it is
			// returned.
			while((count = in.read(buf)) != -1)
				out.write(buf, 0, count);
			in.close();
			return new HttpResponse(req.getState(), out.toByteArray());
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new HttpResponse(req.getState(), null);
	}
}
