/*
 * Shows a PDF with annotation rendering and a scroll handle, loaded from a file path or from bytes
 * handed over beforehand through setPdfBytes. initData sets the title, saves the launching intent
 * in a field and then starts a PdfLoadRunnable on a new thread. onDestroy recycles the PDFView.
 */
package com.wellebex.winner.application.hsactivity.hybird;

import android.content.Intent;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.wellebex.winner.trades.R;
import com.wellebex.winner.userinfo.UserInfoAbstractActivity;

import java.io.File;

public class PDFViewActivity extends UserInfoAbstractActivity {
    /**
     * Static, so bytes set by setPdfBytes outlive the call that set them and are shared by every
     * instance.
     */
    static byte[] pdfBytes;
    Intent intent;
    PDFView pdfView;

    static void loadFromFile(PDFViewActivity activity, String path) {
        File file = new File(path);
        activity.pdfView.fromFile(file).enableAnnotationRendering(true)
                .scrollHandle(new DefaultScrollHandle(activity)).load();
    }

    static void loadFromBytes(PDFViewActivity activity, byte[] data) {
        activity.pdfView.fromBytes(data).enableAnnotationRendering(true)
                .scrollHandle(new DefaultScrollHandle(activity)).load();
    }

    @Override
    protected final void initLayout() {
        setContentView(R.layout.pdf_view_layout);
        pdfView=(PDFView)findViewById(R.id.pdfView);
    }

    @Override
    protected final void initData() {
        titleText.setText("公告");
        // Assigned before the thread starts, so the runnable can read it.
        intent = getIntent();
        Thread thread = new Thread(new PdfLoadRunnable(this));
        thread.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        pdfView.recycle();
    }

    public static void setPdfBytes(byte[] data) {
        pdfBytes = data;
    }


}
