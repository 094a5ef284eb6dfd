/*
 * Gets a request's result on the dispatch thread. onFailure is called only when onSuccess throws.
 */
package com.wellebex.winner.network.http;

public interface HttpCallback {
	void onSuccess(HttpResponse response);
	void onFailure(Exception e);
}
