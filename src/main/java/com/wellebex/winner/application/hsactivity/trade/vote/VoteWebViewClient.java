/*
 * Cancels the page load on any SSL certificate error, so loading does not continue over a
 * connection whose certificate failed its checks.
 */
package com.wellebex.winner.application.hsactivity.trade.vote;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class VoteWebViewClient extends WebViewClient {
	final VoteMessageHandler handler;
	VoteWebViewClient(VoteMessageHandler handler){
		this.handler = handler;
	}
	@Override
	public final void onReceivedSslError(WebView view, SslErrorHandler sslHandler,
			SslError error) {
		sslHandler.cancel() ;
	}	
}
