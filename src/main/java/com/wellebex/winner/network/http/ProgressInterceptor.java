/*
 * OkHttp network interceptor that lets the request proceed and then swaps the response body for
 * one that counts the bytes read.
 */
package com.wellebex.winner.network.http;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

final class ProgressInterceptor implements Interceptor {
	final ProgressListener listener;
	ProgressInterceptor(ProgressListener listener) {
		this.listener = listener;
	}
	@Override
	public final Response intercept(Chain chain) throws IOException {
		Response response = chain.proceed(chain.request());
		return  response.newBuilder().body(new ProgressResponseBody(response.body(), listener)).build();
	}
}
