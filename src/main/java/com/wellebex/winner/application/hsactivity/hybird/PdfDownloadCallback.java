package com.wellebex.winner.application.hsactivity.hybird;

import android.content.Intent;

import com.wellebex.winner.helper.LocalConfigStore;
import com.wellebex.winner.helper.StringUtils2;
import com.wellebex.winner.userinfo.UserInfoCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Download callback for a PDF: shows it straight from memory, then tries to cache it on storage.
 */
final class PdfDownloadCallback extends UserInfoCallback {
    final WebViewGeneralActivity activity;
    final String fileName;

    PdfDownloadCallback(WebViewGeneralActivity paramWebViewGeneralActivity, String paramString) {
        this.activity = paramWebViewGeneralActivity;
        this.fileName = paramString;
    }

    @Override
    public final void onFailure(Call paramCall, IOException paramIOException) {
        super.onFailure(paramCall, paramIOException);
        // The progress UI is updated on failure as well, so the button does not stay stuck in
        // downloading.
        WebViewGeneralActivity.onDownloadEnded(this.activity);
    }

    @Override
    public final void onResponse(Call paramCall, Response paramResponse) throws IOException {
        // Failed responses skip reading and saving, but still update the UI and call the base class.
        if (paramResponse.isSuccessful()) {
            if (paramResponse.isSuccessful()) {
                // The whole body is read into memory; the same array feeds both the viewer and the
                // file.
                byte[] arrayOfByte = paramResponse.body().bytes();
                // Opens the viewer only if the user is still waiting (the bar is VISIBLE, which is
                // 0) and the activity is alive.
                if ((!this.activity.isFinishing()) && (this.activity.progressBar.getVisibility() == 0)) {
                    Intent localIntent = new Intent(this.activity, PDFViewActivity.class);
                    localIntent.putExtra("byte_data", true);
                    // Bytes go through a static field instead of the Intent extras, which avoids
                    // size limits on extras.
                    PDFViewActivity.setPdfBytes(arrayOfByte);
                    this.activity.startActivity(localIntent);
                }
                if (StringUtils2.isStorageAvailable()) {
                    try {
                        String str1 = LocalConfigStore.getAppDirectory("pdf");
                        // A file with the same name in the "pdf" directory is overwritten.
                        FileOutputStream localFileOutputStream = new FileOutputStream(str1 + File.separator + this.fileName);
                        localFileOutputStream.write(arrayOfByte, 0, arrayOfByte.length);
                        localFileOutputStream.flush();
                        localFileOutputStream.close();
                        // The tag is marked ready only after a full write, so a failed save leaves
                        // fileReady false.
                        DownloadTag localDownloadTag = (DownloadTag) this.activity.progressBar.getTag();
                        localDownloadTag.fileReady = true;
                        localDownloadTag.filePath = (str1 + File.separator + this.fileName);
                    } catch (Exception localException) {
                        // 保存失败时忽略
                    }
                }
            }
            // The updater then shows either "open file" or "download" again, based on fileReady.
            WebViewGeneralActivity.onDownloadEnded(this.activity);
            super.onResponse(paramCall, paramResponse);
        } else {
            WebViewGeneralActivity.onDownloadEnded(this.activity);
            super.onResponse(paramCall, paramResponse);
        }
    }
}
