/*
 * Sends every download the WebView starts to HtmlActivity.downloadApk with a fixed file name and
 * label; user agent, content disposition, MIME type and length are ignored.
 */
package com.wellebex.winner.application.hsactivity.hybird;

import android.webkit.DownloadListener;

final class GeneralDownloadListener implements DownloadListener {
    final HtmlActivity activity;

    GeneralDownloadListener(HtmlActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        HtmlActivity.downloadApk(this.activity, url, "kaihu.apk", "在线开户");
    }
}
