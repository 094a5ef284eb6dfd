/*
 * Loads the document into PDFViewActivity on the UI thread, preferring the file_path intent extra
 * and falling back to the static byte buffer when the byte_data flag is set.
 */
package com.wellebex.winner.application.hsactivity.hybird;

import com.wellebex.winner.helper.StringUtils;

final class PdfRenderTask implements Runnable {
    final PdfLoadRunnable loadRunnable;

    PdfRenderTask(PdfLoadRunnable paramPdfLoadRunnable) {
        this.loadRunnable = paramPdfLoadRunnable;
    }

    @Override
    public final void run() {
        String str = this.loadRunnable.activity.intent.getStringExtra("file_path");
        // An empty or missing path without the byte_data flag loads nothing.
        if (StringUtils.isEmpty(str)) {
            if (this.loadRunnable.activity.intent.getBooleanExtra("byte_data", false)) {
                byte[] arrayOfByte = PDFViewActivity.pdfBytes;
                // The static buffer is cleared before the bytes are used; the local copy keeps the array reachable.
                PDFViewActivity.setPdfBytes(null);
                PDFViewActivity.loadFromBytes(this.loadRunnable.activity, arrayOfByte);
            }
        } else
            PDFViewActivity.loadFromFile(this.loadRunnable.activity, str);
        // The static buffer is cleared on every path, so its bytes are not left for a later
        // viewer.
        PDFViewActivity.setPdfBytes(null);
    }
}
