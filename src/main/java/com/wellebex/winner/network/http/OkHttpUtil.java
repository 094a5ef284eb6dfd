/*
 * Sends asynchronous GET, POST and PATCH requests through one shared OkHttpClient. Every request
 * method first calls ensureClient, which builds the client once with a 10-second connect timeout
 * and a TLS socket factory and trust manager taken from the platform defaults. Each method then
 * drops any URL that is not http or https, builds the okhttp Request and enqueues it, so results
 * only ever arrive through the callback. The GET helpers put parameters into the query string by
 * plain concatenation, while post and patch send them as a form body.
 */
package com.wellebex.winner.network.http;

import android.annotation.SuppressLint;
import android.webkit.URLUtil;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * All calls share one lazily built client and run asynchronously through okhttp's enqueue.
 */
public class OkHttpUtil{
	
	/**
	 * Written only inside ensureClient, and only while it is still null, so once built the same
	 * instance serves every later call.
	 */
	private static OkHttpClient client;
	/**
	 * Gives callers the same client the request methods use, building it first if no request has
	 * run yet.
	 */
	public static OkHttpClient getClient(){
		ensureClient();
		return client;
	}
	/**
	 * Double-checked creation. Because client is not volatile, another thread may see it only
	 * partly published.
	 */
	private static void ensureClient() {
		if(client == null) {
            synchronized (OkHttpUtil.class) {
                if(client == null) {
        			// If either helper returns null, build throws and no client is created.
        			client = new OkHttpClient.Builder()
        			.sslSocketFactory(createSslSocketFactory(), platformTrustManager())
        			.connectTimeout(10, TimeUnit.SECONDS)
        			.build();
                }
            }
        }
	}
	public static void get(String url, Callback callback){
		// The client is built here even when the URL check below then rejects the request.
		ensureClient();
		// Non-http(s) URLs return without ever calling the callback.
		if(!URLUtil.isNetworkUrl(url))
			return;
		// Request.Builder defaults to GET when no body method is called.
		Request request = new Request.Builder().url(url).build();
		// enqueue returns at once; okhttp runs the callback later on one of its dispatcher
		// threads, not the caller's, so UI work inside it has to be posted back to the main
		// thread.
		client.newCall(request).enqueue(callback);
	}
	public static void getWithParam(String url, String key, String value, Callback callback){
		ensureClient();
		if(!URLUtil.isNetworkUrl(url))
			return;
		// The key and value are concatenated without URL encoding.
		Request request = new Request.Builder().url(url+"?"+key+"="+value).build();
		client.newCall(request).enqueue(callback);
	}
	public static void getWithParams(String url, Map<String, String> params, Callback callback){
		ensureClient();
		if(!URLUtil.isNetworkUrl(url))
			return;
		Request.Builder builder = new Request.Builder();
		// Values are not encoded. Example: {a=1, b=2} appends "?a=1&b=2".
		if(params!=null&&params.size()>0){
			// first pair is prefixed with "?", the rest with "&"
			StringBuilder builderUrl = new StringBuilder();
			// The pair order follows the map's iterator: insertion order for a LinkedHashMap, no
			// fixed order for a HashMap.
			Iterator<Entry<String, String>> iterator = params.entrySet().iterator();
			if (iterator.hasNext()) {
				Entry<String, String> next = iterator.next();
				builderUrl.append("?"+next.getKey() + "=" + next.getValue());
			}
			while (iterator.hasNext()) {
				Entry<String, String> next = iterator.next();
				builderUrl.append("&"+next.getKey() + "=" + next.getValue());
			}
			builder.url(url+builderUrl.toString());
		}else{
			builder.url(url);
		}
		Request request = builder.build();
		client.newCall(request).enqueue(callback);
	}
	public static void getWithHeaders(String url, Map<String, String> params, Map<String, String> headers, Callback callback) {
		ensureClient();
		if(!URLUtil.isNetworkUrl(url))
			return;
		Request.Builder builder = new Request.Builder();
		// params and headers must be non-null; an empty map adds nothing.
		if(params.size()>0){
			// first pair is prefixed with "?", the rest with "&"
			StringBuilder builderUrl = new StringBuilder();
			Iterator<Entry<String, String>> iterator = params.entrySet().iterator();
			if (iterator.hasNext()) {
				Entry<String, String> next = iterator.next();
				builderUrl.append("?"+next.getKey() + "=" + next.getValue());
			}
			while (iterator.hasNext()) {
				Entry<String, String> next = iterator.next();
				builderUrl.append("&"+next.getKey() + "=" + next.getValue());
			}
			builder.url(url+builderUrl.toString());
		}else{
			builder.url(url);
		}
		if(headers.size()>0){
			for(Entry<String, String> entry : headers.entrySet()) {
				// addHeader keeps earlier values with the same name instead of replacing them, so
				// every entry is sent.
				builder.addHeader(entry.getKey(), entry.getValue());
			}
		}
		Request request = builder.build();
		client.newCall(request).enqueue(callback);
	}
	public static void post(String url, Map<String, String> params, Callback callback) {
		ensureClient();
		if(!URLUtil.isNetworkUrl(url))
			return;
		Request.Builder builder = new Request.Builder();
		// With empty params no body is set, so the request goes out as a GET.
		if(params.size() > 0) {
			// FormBody form-encodes each name and value, unlike the query strings the GET helpers
			// build.
			FormBody.Builder formBuilder = new FormBody.Builder();
			for(Entry<String, String> entry : params.entrySet()) {
				formBuilder.add(entry.getKey(), entry.getValue());
			}
			// post sets both the body and the POST method on the builder.
			builder.post(formBuilder.build());
		}
		Request request = builder.url(url).build();
		client.newCall(request).enqueue(callback);
	}
	public static void patch(String url, Map<String, String> params, Callback callback) {
		ensureClient();
		if(!URLUtil.isNetworkUrl(url))
			return;
		Request.Builder builder = new Request.Builder();
		// With empty params no body is set, so the request goes out as a GET.
		if(params.size() > 0) {
			FormBody.Builder formBuilder = new FormBody.Builder();
			for(Entry<String, String> entry : params.entrySet()) {
				formBuilder.add(entry.getKey(), entry.getValue());
			}
			// patch sets both the body and the PATCH method on the builder.
			builder.patch(formBuilder.build());
		}
		Request request = builder.url(url).build();
		client.newCall(request).enqueue(callback);
	}
	
	/**
	 * Initializing the TLS context with null key and trust managers makes it use the platform's
	 * default ones, which matches the trust manager platformTrustManager hands over alongside it.
	 */
	@SuppressLint("TrulyRandom")
	private static SSLSocketFactory createSslSocketFactory() {
		SSLContext sc;
		SSLSocketFactory fac = null;
		try {
			sc = SSLContext.getInstance("TLS");
			sc.init(null, null, new SecureRandom());
			fac = sc.getSocketFactory();
		} catch (Exception e) {
		}
		// Still null here when any step above threw, since the exception is swallowed.
		return fac;
		
	}

	/**
	 * Returns the first X509 trust manager from the platform default, or null if none is found.
	 */
	private static X509TrustManager platformTrustManager() {
		try {
			TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// A null KeyStore makes the factory load the platform's default trusted certificates.
			tmf.init((KeyStore) null);
			for (TrustManager tm : tmf.getTrustManagers()) {
				if (tm instanceof X509TrustManager) {
					return (X509TrustManager) tm;
				}
			}
		} catch (Exception e) {
		}
		return null;
	}
}
