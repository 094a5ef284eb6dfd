/*
 * Runnable that reloads the last normally loaded URL through loadPage, which also hides the error
 * panel.
 */
package com.wellebex.winner.CustomizedModule.HTZQ.widget;

final class ReloadTask implements Runnable {
    final MyWebView webView;

    ReloadTask(MyWebView webView) {
        this.webView = webView;
    }

    @Override
    public final void run() {
        webView.loadPage(webView.currentUrl);
    }
}
