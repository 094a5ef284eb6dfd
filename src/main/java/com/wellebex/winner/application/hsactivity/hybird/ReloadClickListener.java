/*
 * Reload button handler: it disables the button until ActivityWebViewClient.onPageFinished
 * re-enables it, so repeated taps don't stack reloads, then reloads the current page.
 */
package com.wellebex.winner.application.hsactivity.hybird;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener {
	final WebViewGeneralActivity activity;

	ReloadClickListener(WebViewGeneralActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.reloadButton.setClickable(false);
		activity.webView.reload();
	}
}
