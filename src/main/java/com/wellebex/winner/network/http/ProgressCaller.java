/*
 * Starts an asynchronous OkHttp GET and reports download progress to the listener as the response
 * body is read.
 */
package com.wellebex.winner.network.http;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class ProgressCaller {
	public static Call enqueue(String url, Callback callback, ProgressListener listener) {
		Request request  = new Request.Builder().url(url).build();
		// A new client is built for each call so that its interceptor carries this call's
		// listener. The returned Call lets the caller cancel.
		OkHttpClient client = new OkHttpClient.Builder().addNetworkInterceptor(new ProgressInterceptor(listener)).build();
		Call call = client.newCall(request);
		call.enqueue(callback);
		return call;
	}
}
