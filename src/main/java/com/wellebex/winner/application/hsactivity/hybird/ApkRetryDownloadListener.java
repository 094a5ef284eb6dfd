/*
 * Dialog button handler that restarts an APK download: it removes the existing target file, then
 * runs the ApkFileTask with the same four arguments the first download uses.
 */
package com.wellebex.winner.application.hsactivity.hybird;

import android.content.DialogInterface;

import com.wellebex.winner.helper.ApkFileTask;

import java.io.File;

final class ApkRetryDownloadListener
  implements DialogInterface.OnClickListener
{
  final HtmlActivity activity;
  final File file;
  final ApkFileTask task;
  final String url;
  final String label;
  final String extension;

  ApkRetryDownloadListener(HtmlActivity activity, File file, ApkFileTask task, String url, String label, String extension)
  {
    this.activity = activity;
    this.file = file;
    this.task = task;
    this.url = url;
    this.label = label;
    this.extension = extension;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    // Deleting first clears a partial or earlier copy; the result of delete is ignored, so a
    // missing file does not stop the retry.
    this.file.delete();
    this.task.setTargetFile(this.file);
    this.task.execute(new String[] { this.url, this.label, HtmlActivity.buildFileName(this.url, this.extension), "general_apk_file_tag" });
  }
}
