/*
 * Reload button handler that posts a ReloadTask onto the web view's message queue instead of
 * reloading inside the click callback.
 */
package com.wellebex.winner.CustomizedModule.HTZQ.widget;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener {
    final MyWebView webView;

    ReloadClickListener(MyWebView webView) {
        this.webView = webView;
    }

    @Override
    public final void onClick(View v) {
        webView.post(new ReloadTask(webView));
    }
}
