package com.wellebex.winner.application.hsactivity.hybird;

import android.content.DialogInterface;

import com.wellebex.winner.helper.ApkFileTask;

import java.io.File;

/**
 * Confirm button of the download prompt: points the task at the target file and starts the
 * download.
 */
final class ApkDownloadConfirmListener implements DialogInterface.OnClickListener {
    final HtmlActivity activity;
    final ApkFileTask task;
    final File file;
    final String url;
    final String label;
    final String extension;

    ApkDownloadConfirmListener(HtmlActivity paramHtmlActivity, ApkFileTask paramApkFileTask, File paramFile, String paramString1, String paramString2, String paramString3) {
        this.activity = paramHtmlActivity;
        this.task = paramApkFileTask;
        this.file = paramFile;
        this.url = paramString1;
        this.label = paramString2;
        this.extension = paramString3;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        // The target file must be set before execute, or the task has no path to write to.
        this.task.setTargetFile(this.file);
        // Task arguments, in order: URL, label, built file name and the tag
        // "general_apk_file_tag".
        this.task.execute(new String[]{this.url, this.label, HtmlActivity.buildFileName(this.url, this.extension), "general_apk_file_tag"});
    }
}
