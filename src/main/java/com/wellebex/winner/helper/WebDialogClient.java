/*
 * WebViewClient that shows the given dialog once its page finishes loading, unless a load error
 * was reported first.
 */
package com.wellebex.winner.helper;

import android.app.AlertDialog;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 页面加载成功后显示对话框
 */
final class WebDialogClient extends WebViewClient {

    WebDialogClient(AlertDialog dialog) {
        this.dialog = dialog;
    }

    private boolean loadFailed;
    final AlertDialog dialog;

    @Override
    public final void onReceivedError(WebView webview, int errorCode, String description, String url) {
        super.onReceivedError(webview, errorCode, description, url);
        // The flag is never reset, so after one error no later page finish in this client shows
        // the dialog.
        loadFailed = true;
    }

    @Override
    public final void onPageFinished(WebView webview, String url) {
        super.onPageFinished(webview, url);
        if (!loadFailed)
            dialog.show();
    }
}
