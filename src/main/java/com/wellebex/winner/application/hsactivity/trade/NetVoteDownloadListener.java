/*
 * Turns every download the vote page's web view starts into a view intent for the URL. The intent
 * is launched from the client's activity, so the system chooses the app that opens it.
 */
package com.wellebex.winner.application.hsactivity.trade;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Hands a document the vote page links to over to the system viewer.
 */
final class NetVoteDownloadListener implements DownloadListener {

    final NetVoteUrlOverrideClient client;

    NetVoteDownloadListener(final NetVoteUrlOverrideClient client) {
        this.client = client;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
            long contentLength) {
        // The user agent, content disposition, MIME type and length are not used.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        // If no installed app can handle the URL, startActivity throws ActivityNotFoundException.
        this.client.activity.startActivity(intent);
    }
}
