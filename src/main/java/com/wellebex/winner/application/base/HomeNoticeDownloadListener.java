/*
 * When a web view starts a download, the link is handed to an ACTION_VIEW intent through the
 * manager's activity instead of being fetched here.
 */
package com.wellebex.winner.application.base;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Hands a file the home notice links to over to the system viewer.
 */
final class HomeNoticeDownloadListener implements DownloadListener {
    final HomeNoticeManager manager;

    HomeNoticeDownloadListener(HomeNoticeManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
            long contentLength) {
        // The user agent, content headers and length are ignored; only the URL is passed on.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        this.manager.activity.startActivity(intent);
    }
}
