/*
 * Resets the download button after a PDF download ends, reading the DownloadTag kept on the
 * progress bar and setting its state and label.
 */
package com.wellebex.winner.application.hsactivity.hybird;

import com.wellebex.winner.trades.R;

final class DownloadButtonUpdater
        implements Runnable {
    final WebViewGeneralActivity activity;

    DownloadButtonUpdater(WebViewGeneralActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The tag must already be set on the progress bar; its fileReady flag, set by
        // PdfDownloadCallback after a save, picks the branch.
        DownloadTag tag = (DownloadTag) this.activity.progressBar.getTag();
        // The state is DONE only if the file was saved; otherwise it returns to IDLE.
        tag.state = tag.fileReady ? DownloadStatus.DONE : DownloadStatus.IDLE;
        if (tag.fileReady) {
            this.activity.progressText.setText(this.activity.getString(R.string.open_file));
            this.activity.progressText.setTextColor(this.activity.getResources().getColor(R.color.white_color));
            return;
        }


        // Without a saved file the label goes back to the download text followed by the stored
        // size label.
        this.activity.progressText.setText(this.activity.getString(R.string.download_pdf) + tag.sizeLabel);
        this.activity.progressText.setTextColor(this.activity.getResources().getColor(R.color.white_color));
    }
}
