/*
 * HTTP callback for a PDF download started from WebViewGeneralActivity. On success it reads the
 * whole body into memory, opens PDFViewActivity on those bytes if the user is still waiting, and
 * tries to save a copy under the app's pdf directory, recording the path in the progress bar's
 * DownloadTag. Success, HTTP error and network failure all end with onDownloadEnded, and the two
 * response paths then call the base callback.
 */
package com.wellebex.winner.application.hsactivity.hybird;

import android.content.Intent;
import android.view.View;

import com.wellebex.winner.helper.LocalConfigStore;
import com.wellebex.winner.helper.StringUtils2;
import com.wellebex.winner.userinfo.UserInfoCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

final class PdfDownloadCallback extends UserInfoCallback {
    final WebViewGeneralActivity activity;
    final String fileName;

    PdfDownloadCallback(WebViewGeneralActivity activity, String fileName) {
        this.activity = activity;
        this.fileName = fileName;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        super.onFailure(call, e);
        // A network failure skips saving, so the tag's fileReady flag stays as it was.
        WebViewGeneralActivity.onDownloadEnded(this.activity);
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        // Failed responses skip reading and saving, but still update the UI and call the base class.
        if (response.isSuccessful()) {
            if (response.isSuccessful()) {
                // The body is read once into one array that serves both the viewer and the saved
                // file.
                byte[] bytes = response.body().bytes();
                // Opens the viewer only if the user is still waiting (the bar is VISIBLE) and the
                // activity is alive.
                if ((!this.activity.isFinishing()) && (this.activity.progressBar.getVisibility() == View.VISIBLE)) {
                    Intent intent = new Intent(this.activity, PDFViewActivity.class);
                    intent.putExtra("byte_data", true);
                    // The bytes travel through a static field on PDFViewActivity while only a flag
                    // goes in the intent; PdfRenderTask later reads and clears that field.
                    PDFViewActivity.setPdfBytes(bytes);
                    this.activity.startActivity(intent);
                }
                if (StringUtils2.isStorageAvailable()) {
                    try {
                        String directory = LocalConfigStore.getAppDirectory("pdf");
                        // The path is directory, separator and fileName; for fileName "report.pdf"
                        // it ends in "/report.pdf". fileReady and filePath are set only after
                        // write and close succeed, so a failed write leaves the tag unchanged.
                        FileOutputStream out = new FileOutputStream(directory + File.separator + this.fileName);
                        out.write(bytes, 0, bytes.length);
                        out.flush();
                        out.close();
                        DownloadTag tag = (DownloadTag) this.activity.progressBar.getTag();
                        tag.fileReady = true;
                        tag.filePath = (directory + File.separator + this.fileName);
                    } catch (Exception ignored) {
                        // 保存失败时忽略
                    }
                }
            }
            WebViewGeneralActivity.onDownloadEnded(this.activity);
            super.onResponse(call, response);
        } else {
            WebViewGeneralActivity.onDownloadEnded(this.activity);
            super.onResponse(call, response);
        }
    }
}
