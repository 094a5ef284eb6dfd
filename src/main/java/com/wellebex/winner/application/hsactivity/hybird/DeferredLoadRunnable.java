/*
 * Runnable posted by WinnerWebView.tryLoad; it loads the view's currentUrl through loadUrl, which
 * also hides the error layout.
 */
package com.wellebex.winner.application.hsactivity.hybird;

final class DeferredLoadRunnable implements Runnable {
	final WinnerWebView winnerWebView;

	DeferredLoadRunnable(WinnerWebView winnerWebView) {
		this.winnerWebView = winnerWebView;
	}

	@Override
	public final void run() {
		winnerWebView.loadUrl(winnerWebView.currentUrl);
	}
}
