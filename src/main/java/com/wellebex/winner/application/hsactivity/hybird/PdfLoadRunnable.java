/*
 * Posts a PdfRenderTask to its PDFViewActivity's UI thread, so rendering runs there wherever this
 * runnable runs.
 */
package com.wellebex.winner.application.hsactivity.hybird;

final class PdfLoadRunnable implements Runnable {
    PdfLoadRunnable(PDFViewActivity paramPDFViewActivity) {
        this.activity = paramPDFViewActivity;
    }

    @Override
    public final void run() {
        this.activity.runOnUiThread(new PdfRenderTask(this));
    }

    final PDFViewActivity activity;
}
