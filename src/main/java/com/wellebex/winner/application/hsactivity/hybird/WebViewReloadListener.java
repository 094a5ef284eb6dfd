/*
 * Click handler for WinnerWebView's reload button. It calls tryLoad, which posts a retry of
 * currentUrl instead of loading inside the click.
 */
package com.wellebex.winner.application.hsactivity.hybird;

import android.view.View;

final class WebViewReloadListener implements View.OnClickListener {
	final WinnerWebView winnerWebView;

	WebViewReloadListener(WinnerWebView winnerWebView) {
		this.winnerWebView = winnerWebView;
	}

	@Override
	public final void onClick(View v) {
		winnerWebView.tryLoad();
	}
}
