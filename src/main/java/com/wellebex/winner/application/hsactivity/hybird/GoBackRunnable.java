/*
 * Runs on the UI thread for KeFuChromeClient.goToMain: steps back in the WebView history when
 * possible, otherwise finishes the activity.
 */
package com.wellebex.winner.application.hsactivity.hybird;

final class GoBackRunnable implements Runnable {
    final KeFuChromeClient chromeClient;

    GoBackRunnable(KeFuChromeClient keFuChromeClient) {
        this.chromeClient = keFuChromeClient;
    }

    @Override
    public final void run() {
        if (this.chromeClient.activity.webView.canGoBack()) {
            this.chromeClient.activity.webView.goBack();
        } else
            this.chromeClient.activity.finish();
    }
}
