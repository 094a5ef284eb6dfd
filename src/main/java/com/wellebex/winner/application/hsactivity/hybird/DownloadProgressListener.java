/*
 * Scales reported download progress to the progress bar's range and only ever moves the bar
 * forward.
 */
package com.wellebex.winner.application.hsactivity.hybird;

import com.wellebex.winner.network.http.ProgressListener;

final class DownloadProgressListener
        implements ProgressListener {
    final WebViewGeneralActivity activity;

    DownloadProgressListener(WebViewGeneralActivity paramWebViewGeneralActivity) {
        this.activity = paramWebViewGeneralActivity;
    }

    @Override
    public final void onProgress(long paramLong1, long paramLong2) {
        // Example: with max 100, 300 of 1200 bytes gives 100*300/1200 = 25; the product is
        // computed as a long before the cast.
        int i = (int) (this.activity.progressBar.getMax() * paramLong1 / paramLong2);
        // Updates happen only while a download call is set, and never lower the bar, so late
        // reports cannot move it back.
        if ((this.activity.downloadCall != null) && (this.activity.progressBar.getProgress() < i))
            this.activity.progressBar.setProgress(i);
    }
}
