/*
 * Starts an APK download once the user confirms a dialog, handing the stored target file, URL and
 * label to an ApkFileTask.
 */
package com.wellebex.winner.application.hsactivity.hybird;

import android.content.DialogInterface;

import com.wellebex.winner.helper.ApkFileTask;

import java.io.File;

final class ApkDownloadConfirmListener implements DialogInterface.OnClickListener {
    final HtmlActivity activity;
    final ApkFileTask task;
    final File file;
    final String url;
    final String label;
    final String extension;

    ApkDownloadConfirmListener(HtmlActivity activity, ApkFileTask task, File file, String url, String label, String extension) {
        this.activity = activity;
        this.task = task;
        this.file = file;
        this.url = url;
        this.label = label;
        this.extension = extension;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The target file is set before execute so the task knows where to write; execute gets
        // four strings in a fixed order: URL, label, a file name built from the URL and extension,
        // and a tag string.
        this.task.setTargetFile(this.file);
        this.task.execute(new String[]{this.url, this.label, HtmlActivity.buildFileName(this.url, this.extension), "general_apk_file_tag"});
    }
}
